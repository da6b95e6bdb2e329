// Stand-in for the Unity SCAR adapter's IScarInterstitialAdListenerWrapper.
package com.unity3d.scar.adapter.common;

public interface IScarInterstitialAdListenerWrapper {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToShow(int code, String message);

    void onAdImpression();

    void onAdOpened();

    void onAdFailedToLoad(int code, String message);

    void onAdLoaded();
}
