/*
 * Carries out the game's platform requests on an Android activity. Rating and sharing build store
 * intents from the package name, while ad calls go to the AdManager, with interstitial requests
 * throttled by a counter.
 */
package app.ads2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import launcher.GameActivity;
import adcallbacks.AdCallbacks.AdRewardCallback;

public class AppBridgeImpl implements AppBridge {
	private Activity activity;
	private AdManager adManager;
	private int interstitialCount = 0;

	public AppBridgeImpl(GameActivity gameActivity, AdManager adManager) {
		this.activity = gameActivity;
		this.adManager = adManager;
	}

	public void rateApp() {
		try {
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
		}

	}

	public void shareApp() {
		String appPackageName = this.activity.getPackageName();
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appPackageName);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "This game is so much fun!");
		// createChooser shows the system picker each time rather than sending to one default share
		// target.
		this.activity.startActivity(Intent.createChooser(sendIntent, "Share"));
	}

	// Only every third request actually shows an interstitial.
	public void showInterstitial() {
		// Requests 1 and 2 show nothing and request 3 shows an ad; the same happens at 6, 9 and so
		// on.
		++this.interstitialCount;
		if (this.interstitialCount != 0 && this.interstitialCount % 3 == 0) {
			this.adManager.displayInterstitial();
		}

	}

	public void setBannerVisible(boolean value) {
		adManager.setBannerVisible(value);
	}

	@Override
	public void showRewarded(AdRewardCallback rewardCallback) {
		adManager.showRewarded(rewardCallback);
	}

	@Override
	public void loadRewarded() {
		this.adManager.loadRewarded();
	}

	@Override
	public boolean checkRewardedReady() {
		return this.adManager.checkRewardedReady();
	}
}
