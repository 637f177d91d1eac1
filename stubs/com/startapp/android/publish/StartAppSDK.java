// Stand-in for the StartApp ad SDK: keeps the ids it is started with. No ad service is called.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	private static String sDeveloperId, sAppId;

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
		sDeveloperId = developerId;
		sAppId = appId;
	}
}
