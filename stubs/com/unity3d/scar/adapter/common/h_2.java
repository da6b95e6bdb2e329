// Stand-in for the Unity SCAR adapter's IScarRewardedAdListenerWrapper.
package com.unity3d.scar.adapter.common;

public interface h_2 extends g_2 {
    void onUserEarnedReward();
}
