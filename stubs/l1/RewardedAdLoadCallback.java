// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback (a: failed, b: loaded); like the SDK's, each hook does nothing until overridden.
package l1;

import a1.k_2;

public class RewardedAdLoadCallback {
    public void a(k_2 error) {
    }

    public void b(b_2 rewardedAd) {
    }
}
