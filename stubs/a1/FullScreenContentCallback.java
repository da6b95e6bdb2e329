// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback; like the SDK's, each hook does nothing until overridden.
package a1;

public class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
