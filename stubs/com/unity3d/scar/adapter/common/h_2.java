// Stand-in for the Unity SCAR adapter's IScarRewardedAdListenerWrapper.
package com.unity3d.scar.adapter.common;

public interface h_2 {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToShow(int code, String message);

    void onAdImpression();

    void onAdOpened();

    void onAdFailedToLoad(int code, String message);

    void onAdLoaded();

    void onUserEarnedReward();
}
