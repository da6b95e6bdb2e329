// Stand-in for the Google Mobile Ads SDK's LoadAdError.
package a1;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
