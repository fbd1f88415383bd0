package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the interstitial ad SDK: no ad content, each call is logged.
 */
public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
		Log.i("StartAppAd", "init " + appId);
	}

	public void loadAd() {
		Log.i("StartAppAd", "loadAd");
	}

	public void showAd() {
		Log.i("StartAppAd", "showAd");
	}

	public void onResume() {
		Log.i("StartAppAd", "onResume");
	}

	public void onPause() {
		Log.i("StartAppAd", "onPause");
	}
}
