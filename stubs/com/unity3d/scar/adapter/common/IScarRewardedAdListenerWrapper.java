// Stand-in for the Unity SCAR adapter's IScarRewardedAdListenerWrapper.
package com.unity3d.scar.adapter.common;

public interface IScarRewardedAdListenerWrapper extends IScarInterstitialAdListenerWrapper {
    void onUserEarnedReward();
}
