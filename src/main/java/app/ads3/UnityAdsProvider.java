/*
 * Wraps the UnityAds SDK for two fixed placements, "Interstitial_Android" and "Rewarded_Android",
 * and keeps one readiness flag per placement. Loads report through loadListener, which sets or
 * clears the flag for the matching placement id. Shows report through showListener, which clears
 * the flag on a NOT_READY failure or whenever a show ends, so a new load must succeed before the
 * flag reads true again. A rewarded show that ends COMPLETED passes the callback saved by
 * showRewarded to the AdManager looked up in the ServiceLocator. Shows cast the inherited context
 * to Activity, while initialize casts it to Context.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import services.ServiceLocator;

import adcallbacks.AdCallbacks;

import adtypes.AdProvider;
import aditems.InterstitialItem;
import aditems.RewardedItem;

import ads.AdManager;

/**
 * Unity Ads integration.
 */
public class UnityAdsProvider extends AdProvider implements InterstitialItem, RewardedItem  {
    /**
     * Per-placement readiness. It is set on a load success and cleared on a load failure, on a
     * NOT_READY show failure, or when a show ends, completed or not.
     */
    private boolean
            interstitialReady = false,
            rewardedReady = false;

    /**
     * Success does nothing and failure is only logged, so both flags stay false until a load
     * succeeds.
     */
    private IUnityAdsInitializationListener initListener =  new IUnityAdsInitializationListener() {
        @Override
        public void onInitializationComplete() {
        }

        @Override
        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + error + "] " + message);
        }
    };

    /**
     * Placement ids are matched by exact string, so a callback for any other id leaves both flags
     * unchanged.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            if(placementId.equals("Interstitial_Android")) {
                interstitialReady = true;
            } else if(placementId.equals("Rewarded_Android")) {
                rewardedReady = true;
            }
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
            if(placementId.equals("Interstitial_Android")) {
                interstitialReady = false;
            } else if(placementId.equals("Rewarded_Android")) {
                rewardedReady = false;
            }
        }
    };

    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);

            // Only NOT_READY clears the flag; any other show error leaves readiness as it was.
            if(error==UnityAds.UnityAdsShowError.NOT_READY) {
                if (placementId.equals("Interstitial_Android")) {
                    interstitialReady = false;
                } else if (placementId.equals("Rewarded_Android")) {
                    rewardedReady = false;
                }
            }
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }
        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);

            // Any ending uses the ad up, so the flag is cleared; only COMPLETED grants the reward.
            if (placementId.equals("Interstitial_Android")) {
                interstitialReady = false;
            } else if (placementId.equals("Rewarded_Android")) {
                if(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) grantReward();
                rewardedReady = false;
            }
        }
    };

    /**
     * Holds the callback from the latest showRewarded call, so a second call before the first show
     * completes replaces it.
     */
    private AdCallbacks.AdRewardCallback rewardCallback;

    public UnityAdsProvider(String key) {
        super(key);
    }

    /**
     * AdManager is looked up at reward time; if none is registered, the reward is dropped without
     * a log line.
     */
    private void grantReward() {
        AdManager adManager = ServiceLocator.getInstance().get(AdManager.class);
        if(adManager!=null) {
            adManager.onRewardEarned(rewardCallback);
        }
    }

    /**
     * Display the rewarded video ad, requesting a load first if none is ready.
     */
    @Override
    public void showRewarded(AdCallbacks.AdRewardCallback rewardCallback) {
        // Saved before the show so that onUnityAdsShowComplete can pass it on through grantReward.
        this.rewardCallback = rewardCallback;
        // The load is only requested here; the show call on the next line does not wait for
        // loadListener, and its outcome arrives through showListener.
        if(!rewardedReady) loadRewarded();
        UnityAds.show((Activity) context, "Rewarded_Android", showListener);
    }

    /**
     * Load rewarded video ad.
     */
    @Override
    public void loadRewarded() {
        UnityAds.load("Rewarded_Android", loadListener);
    }

    /**
     * Load interstitial ad.
     */
    @Override
    public void loadInterstitial() {
        UnityAds.load("Interstitial_Android", loadListener);
    }

    /**
     * Display loaded interstitial ad.
     */
    @Override
    public void showInterstitial() {
        // Does not check interstitialReady; callers can use isInterstitialReady first, and a show
        // failure comes back through showListener.
        UnityAds.show((Activity) context, "Interstitial_Android", showListener);
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedReady;
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Initializes Unity Ads.
     */
    @Override
    public void initialize() {
        // The third argument turns test mode off; failure is reported only to initListener's log.
        UnityAds.initialize((Context) context, "YOUR_UNITY_GAME_ID", false, initListener);
    }
}
