/*
 * Ad manager with two providers added by name, showing interstitials on the host activity's UI
 * thread.
 */
package app.ads2;

import launcher.GameActivity;
import admob.AdMobNetwork;
import app.ads3.UnityAdsProvider;

public class MediatedAdManager extends AdManager {
	@Override
	protected void loadAds() {
		this.items.add(new AdMobNetwork("admob"));
		this.items.add(new UnityAdsProvider("unity"));
	}

	@Override
	public void displayInterstitial() {
		try {
			// The host must be a GameActivity; otherwise the cast throws, the exception is only
			// printed, and no interstitial shows.
			GameActivity act = (GameActivity)this.host;
			act.runOnUiThread(() -> {
				this.showInterstitialNow();
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public MediatedAdManager(GameActivity gameActivity) {
		super(gameActivity);
	}

	private void showInterstitialNow() {
		super.showInterstitial();
	}
}
