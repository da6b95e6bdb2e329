// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener.
package a1;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(l1.RewardItem rewardItem);
}
