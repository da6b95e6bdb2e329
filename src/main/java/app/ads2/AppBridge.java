/*
 * Actions the game can ask of the platform: rating, sharing and ad display.
 */
package app.ads2;

import adcallbacks.AdCallbacks.AdRewardCallback;

public interface AppBridge {
	void rateApp();
	void shareApp();
	void showInterstitial();
	void setBannerVisible(boolean visible);
	void showRewarded(AdRewardCallback adRewardCallback);

	void loadRewarded();

	boolean checkRewardedReady();
}
