package com.pjjdgvpifb.mchichnlum176683;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the smart-wall ad SDK: it has no ads, logs each call and tells its listener so.
 */
public class MA {
	private AdListener listener;

	public MA(Activity activity, AdListener listener, boolean caching) {
		this.listener = listener;
		Log.i("MA", "created");
	}

	public void callSmartWallAd() {
		Log.i("MA", "callSmartWallAd");
		listener.noAdAvailableListener();
	}
}
