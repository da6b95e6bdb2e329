package app.ads.adapter;

import a1.j_2;
import a1.k_2;
import a1.o_2;

import com.unity3d.scar.adapter.common.h_2;

import l1.RewardedAdLoadCallback;

/**
 * Forwards ad events to listener3, which is fixed at construction, and load success also to the
 * per-load listener.
 */
public class RewardedCallbacks extends AdListenerHolder {

    private final h_2 listener3;
    private final RewardedAdapter adapter;

    public RewardedCallbacks(
            h_2 listener,
            RewardedAdapter adapter) {
        this.listener3 = listener;
        this.adapter = adapter;
    }

    /**
     * The only path to onUserEarnedReward; the reward item itself is not passed on.
     */
    private final o_2 rewardCallback = new o_2() {
        @Override
        public void a(l1.a_2 rewardItem) {
            listener3.onUserEarnedReward();
        }
    };

    /**
     * Each override calls the superclass first, then passes the event to listener3 under the
     * matching name.
     */
    private final j_2 showCallback = new j_2() {
        @Override
        public void a() {
            super.a();
            listener3.onAdClicked();
        }

        @Override
        public void b() {
            super.b();
            listener3.onAdClosed();
        }

        @Override
        public void c(a1.a_2 error) {
            super.c(error);
            listener3.onAdFailedToShow(error.a(), error.toString());
        }

        @Override
        public void d() {
            super.d();
            listener3.onAdImpression();
        }

        @Override
        public void e() {
            super.e();
            listener3.onAdOpened();
        }
    };

    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void a(k_2 error) {
            super.a(error);
            listener3.onAdFailedToLoad(error.a(), error.toString());
        }

        @Override
        public void b(l1.b_2 rewardedAd) {
            super.b(rewardedAd);
            listener3.onAdLoaded();
            // The show callback is attached before the ad is stored, so events from a later show
            // reach listener3.
            rewardedAd.b(showCallback);
            adapter.setAd(rewardedAd);
            // This is the holder's per-load listener, not listener3. It is null if load was given
            // none.
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public o_2 getRewardCallback() {
        return rewardCallback;
    }
}
