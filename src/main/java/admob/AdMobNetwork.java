package admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;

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
     * Set when an ad loads; cleared when a load or a show fails, or when the shown ad is closed.
     */
    private boolean
            interstitialReady = false,
            rewardedReady = false;

    private InterstitialAdapter interstitialAdapter;
    private RewardedAdapter rewardedAdapter;

    /**
     * Set by showRewarded and used when the user earns the reward.
     */
    private AdRewardCallback rewardCallback;

    // A show with no loaded ad ends here.
    private final d_2 errorHandler = error -> Log.e(TAG, error.toString());

    private final g_2 interstitialListener = new g_2() {
        @Override
        public void onAdClicked() {
            Log.v(TAG, "interstitial clicked");
        }

        @Override
        public void onAdClosed() {
            interstitialReady = false;
        }

        @Override
        public void onAdFailedToShow(int code, String message) {
            Log.e(TAG, "interstitial failed to show: [" + code + "] " + message);
            interstitialReady = false;
        }

        @Override
        public void onAdImpression() {
            Log.v(TAG, "interstitial impression");
        }

        @Override
        public void onAdOpened() {
            Log.v(TAG, "interstitial opened");
        }

        @Override
        public void onAdFailedToLoad(int code, String message) {
            Log.e(TAG, "interstitial failed to load: [" + code + "] " + message);
            interstitialReady = false;
        }

        @Override
        public void onAdLoaded() {
            interstitialReady = true;
        }
    };

    private final h_2 rewardedListener = new h_2() {
        @Override
        public void onAdClicked() {
            Log.v(TAG, "rewarded clicked");
        }

        @Override
        public void onAdClosed() {
            rewardedReady = false;
        }

        @Override
        public void onAdFailedToShow(int code, String message) {
            Log.e(TAG, "rewarded failed to show: [" + code + "] " + message);
            rewardedReady = false;
        }

        @Override
        public void onAdImpression() {
            Log.v(TAG, "rewarded impression");
        }

        @Override
        public void onAdOpened() {
            Log.v(TAG, "rewarded opened");
        }

        @Override
        public void onAdFailedToLoad(int code, String message) {
            Log.e(TAG, "rewarded failed to load: [" + code + "] " + message);
            rewardedReady = false;
        }

        @Override
        public void onAdLoaded() {
            rewardedReady = true;
        }

        @Override
        public void onUserEarnedReward() {
            // Does nothing when no AdManager is registered.
            AdManager adManager = ServiceLocator.getInstance().get(AdManager.class);
            if (adManager != null) {
                adManager.onRewardEarned(rewardCallback);
            }
        }
    };

    public AdMobNetwork(String key) {
        super(key);
    }

    @Override
    public void initialize() {
        AdRequestFactory requestFactory = new AdRequestFactory();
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
        return interstitialReady;
    }

    @Override
    public void loadRewarded() {
        rewardedAdapter.load(null);
    }

    @Override
    public void showRewarded(AdRewardCallback rewardCallback) {
        this.rewardCallback = rewardCallback;
        rewardedAdapter.show((Activity) context);
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedReady;
    }
}
