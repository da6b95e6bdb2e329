// Stand-in for the Google Mobile Ads SDK's AdRequest.
package a1;

public final class AdRequest {
    public final String adString;

    public AdRequest(String adString) {
        this.adString = adString;
    }
}
