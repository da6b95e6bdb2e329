/*
 * An ad item that loads a rewarded video, reports when it is ready, and shows it.
 */
package aditems;

import adcallbacks.AdCallbacks.AdRewardCallback;

public interface RewardedItem extends AdItem {
    void loadRewarded();

    /**
     * The callback says what the reward pays out.
     */
    void showRewarded(AdRewardCallback rewardCallback);

    boolean isRewardedReady();
}
