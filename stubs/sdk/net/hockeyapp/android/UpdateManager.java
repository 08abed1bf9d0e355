// Stand-in for the update SDK's UpdateManager: its service is gone, and the SDK that the registry
// serves throws on the placeholder app id that the code passes. register checks nothing.
package net.hockeyapp.android;

import android.app.Activity;

public class UpdateManager {

	public static void register(Activity activity, String appIdentifier) {
	}
}
