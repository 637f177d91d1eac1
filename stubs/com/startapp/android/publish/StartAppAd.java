// Stand-in for the StartApp ad SDK: the full-screen ad. No ad service is called; showAd prints that the ad
// was shown and closes it at once, as a player who closes the ad would.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd extends Ad {
	public enum AdMode { AUTOMATIC }

	private AdMode mode;

	public StartAppAd(Context context) {
	}

	public void loadAd(AdMode adMode) {
		mode = adMode;
	}

	public void showAd(AdDisplayListener listener) {
		System.out.println("ad: full-screen ad shown, then closed");
		listener.adDisplayed(this);
		listener.adHidden(this);
	}

	public void onPause() {
		Log.d("StartAppAd", "onPause");
	}

	public void onResume() {
		Log.d("StartAppAd", "onResume");
	}
}
