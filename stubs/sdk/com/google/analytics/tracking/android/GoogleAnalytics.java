// Stand-in for the analytics SDK v2's GoogleAnalytics (no registry serves that SDK): hands out
// a Tracker that keeps what it is sent.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
	private final Tracker tracker = new Tracker();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker getTracker(String trackingId) {
		return tracker;
	}
}
