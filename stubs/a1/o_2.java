// Stand-in for the Google Mobile Ads SDK's OnUserEarnedRewardListener.
package a1;

public interface o_2 {
    void a(l1.a_2 rewardItem);
}
