/*
 * Serves AdMob interstitial and rewarded ads through two SCAR adapters, each with its own
 * listener. AdProvider's init stores the host and then calls initialize, which builds both
 * adapters from it, so init must come before any load or show. Each listener's ready flag answers
 * the isReady queries. showRewarded stores the reward kind, and the rewarded listener hands that
 * kind to the registered AdManager once the reward is earned.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import adapi.AdConfig;
import adcallbacks.AdCallbacks.AdRewardCallback;
import aditems.InterstitialItem;
import aditems.RewardedItem;
import adrequest.AdRequestFactory;
import ads.AdManager;
import adtypes.AdProvider;
import app.ads.adapter.InterstitialAdapter;
import app.ads.adapter.RewardedAdapter;
import services.ServiceLocator;

/**
 * AdMob integration through the SCAR adapters.
 */
public class AdMobNetwork extends AdProvider implements InterstitialItem, RewardedItem {
    private static final String TAG = "AdMobNetwork";

    /**
     * Set by showRewarded and used when the user earns the reward.
     */
    private AdRewardCallback rewardCallback;

    // A show with no loaded ad ends here.
    private final IAdsErrorHandler errorHandler = error -> Log.e(TAG, error.toString());

    /**
     * Tracks one ad's readiness: set when it loads; cleared when a load or a show fails, or when
     * the shown ad is closed. Only the rewarded adapter reports an earned reward.
     */
    private class ReadyListener implements IScarRewardedAdListenerWrapper {
        private final String kind;
        /**
         * Read directly by the outer isReady methods. It starts false, so neither ad counts as
         * ready before its first successful load.
         */
        private boolean ready = false;

        ReadyListener(String kind) {
            this.kind = kind;
        }

        @Override
        public void onAdClicked() {
            Log.v(TAG, kind + " clicked");
        }

        @Override
        public void onAdClosed() {
            // A closed ad is used up, so the next show needs a new load first.
            ready = false;
        }

        @Override
        public void onAdFailedToShow(int code, String message) {
            Log.e(TAG, kind + " failed to show: [" + code + "] " + message);
            ready = false;
        }

        @Override
        public void onAdImpression() {
            Log.v(TAG, kind + " impression");
        }

        @Override
        public void onAdOpened() {
            Log.v(TAG, kind + " opened");
        }

        @Override
        public void onAdFailedToLoad(int code, String message) {
            Log.e(TAG, kind + " failed to load: [" + code + "] " + message);
            ready = false;
        }

        @Override
        public void onAdLoaded() {
            ready = true;
        }

        @Override
        public void onUserEarnedReward() {
            // Does nothing when no AdManager is registered.
            AdManager adManager = ServiceLocator.getInstance().get(AdManager.class);
            if (adManager != null) {
                // Passes the kind stored by the latest showRewarded. The AdManager then runs the
                // payout on the render thread.
                adManager.onRewardEarned(rewardCallback);
            }
        }
    }

    /**
     * One listener per adapter keeps interstitial and rewarded readiness apart. The kind string
     * only prefixes the log lines.
     */
    private final ReadyListener interstitialListener = new ReadyListener("interstitial");
    private final ReadyListener rewardedListener = new ReadyListener("rewarded");

    private InterstitialAdapter interstitialAdapter;
    private RewardedAdapter rewardedAdapter;

    public AdMobNetwork(String key) {
        super(key);
    }

    @Override
    public void initialize() {
        AdRequestFactory requestFactory = new AdRequestFactory();
        // The host is cast to Context here and to Activity when an ad is shown, so init needs a
        // host that is an Activity.
        interstitialAdapter = new InterstitialAdapter((Context) context, requestFactory,
                new AdConfig("YOUR_ADMOB_INTERSTITIAL_ID", null), errorHandler, interstitialListener);
        rewardedAdapter = new RewardedAdapter((Context) context, requestFactory,
                new AdConfig("YOUR_ADMOB_REWARDED_ID", null), errorHandler, rewardedListener);
    }

    @Override
    public void loadInterstitial() {
        interstitialAdapter.load(null);
    }

    @Override
    public void showInterstitial() {
        interstitialAdapter.show((Activity) context);
    }

    @Override
    public boolean isInterstitialReady() {
        // Reflects the last load, failure or close event. Calling show does not clear it; only
        // onAdClosed or onAdFailedToShow does.
        return interstitialListener.ready;
    }

    @Override
    public void loadRewarded() {
        rewardedAdapter.load(null);
    }

    @Override
    public void showRewarded(AdRewardCallback rewardCallback) {
        // Stored before show, so the kind is already set when onUserEarnedReward fires. A later
        // showRewarded replaces it, also for an ad still on screen.
        this.rewardCallback = rewardCallback;
        rewardedAdapter.show((Activity) context);
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedListener.ready;
    }
}
