// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback; like the SDK's, each hook does nothing until overridden.
package l1;

import a1.LoadAdError;

public class RewardedAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
