// Stand-in for the Google Mobile Ads SDK's RewardItem.
package l1;

public class RewardItem {
}
