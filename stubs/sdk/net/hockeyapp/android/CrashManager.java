// Stand-in for the crash SDK's CrashManager: its service is gone, and the SDK that the registry
// serves throws on the placeholder app id that the code passes. register checks nothing and
// reports nowhere.
package net.hockeyapp.android;

import android.content.Context;

public class CrashManager {

	public static void register(Context context, String appIdentifier) {
	}
}
