package app.ads.adapter;

import a1.AdError;
import a1.FullScreenContentCallback;
import a1.LoadAdError;

import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

import f1.InterstitialAd;
import f1.InterstitialAdLoadCallback;

/**
 * Forwards ad events to adListener, which is fixed at construction, and load success also to the
 * per-load listener.
 */
public class InterstitialCallbacks extends AdListenerHolder {

    private final IScarInterstitialAdListenerWrapper adListener;
    private final InterstitialAdapter adapter;

    public InterstitialCallbacks(
            IScarInterstitialAdListenerWrapper listener,
            InterstitialAdapter adapter) {
        this.adListener = listener;
        this.adapter = adapter;
    }

    /**
     * Each override calls the superclass first, then passes the event to adListener under the
     * matching name.
     */
    private final FullScreenContentCallback showCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            adListener.onAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            adListener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            super.onAdFailedToShowFullScreenContent(error);
            adListener.onAdFailedToShow(error.getCode(), error.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            adListener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            adListener.onAdOpened();
        }
    };

    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            super.onAdFailedToLoad(error);
            adListener.onAdFailedToLoad(error.getCode(), error.toString());
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            adListener.onAdLoaded();
            // The show callback is attached before the ad is stored, so events from a later show
            // reach adListener.
            interstitialAd.setFullScreenContentCallback(showCallback);
            adapter.setAd(interstitialAd);
            // This is the holder's per-load listener, not adListener. It is null if load was given
            // none.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    public InterstitialAdLoadCallback getLoadCallback() {
        return loadCallback;
    }
}
