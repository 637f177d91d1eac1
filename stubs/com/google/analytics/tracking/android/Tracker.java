// Stand-in for Google Analytics v2: the tracker. Nothing is sent anywhere; each call is logged.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	public void trackEvent(String category, String action, String label, Long value) {
		Log.d("Tracker", "event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void trackView(String appScreen) {
		Log.d("Tracker", "view " + appScreen);
	}
}
