package app.ads.adapter;

import a1.AdError;
import a1.FullScreenContentCallback;
import a1.LoadAdError;
import a1.OnUserEarnedRewardListener;

import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import l1.RewardItem;
import l1.RewardedAd;
import l1.RewardedAdLoadCallback;

/**
 * Forwards ad events to adListener, which is fixed at construction, and load success also to the
 * per-load listener.
 */
public class RewardedCallbacks extends AdListenerHolder {

    private final IScarRewardedAdListenerWrapper adListener;
    private final RewardedAdapter adapter;

    public RewardedCallbacks(
            IScarRewardedAdListenerWrapper listener,
            RewardedAdapter adapter) {
        this.adListener = listener;
        this.adapter = adapter;
    }

    /**
     * The only path to onUserEarnedReward; the reward item itself is not passed on.
     */
    private final OnUserEarnedRewardListener rewardCallback = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            adListener.onUserEarnedReward();
        }
    };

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

    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            super.onAdFailedToLoad(error);
            adListener.onAdFailedToLoad(error.getCode(), error.toString());
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            adListener.onAdLoaded();
            // The show callback is attached before the ad is stored, so events from a later show
            // reach adListener.
            rewardedAd.setFullScreenContentCallback(showCallback);
            adapter.setAd(rewardedAd);
            // This is the holder's per-load listener, not adListener. It is null if load was given
            // none.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public OnUserEarnedRewardListener getRewardCallback() {
        return rewardCallback;
    }
}
