// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback; like the SDK's, each hook does nothing until overridden.
package f1;

import a1.LoadAdError;

public class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
