package com.pjjdgvpifb.mchichnlum176683;

/**
 * Stand-in for the smart-wall ad SDK's listener: only what MainActivity overrides.
 */
public interface AdListener {
	public enum AdType {
		SMARTWALL
	}

	public void noAdAvailableListener();

	public void onAdError(String message);

	public void onAdCached(AdType adType);

	public void onSDKIntegrationError(String message);

	public void onSmartWallAdClosed();

	public void onSmartWallAdShowing();
}
