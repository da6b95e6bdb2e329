// Stand-in for the Google Mobile Ads SDK's LoadAdError.
package a1;

public class k_2 extends a_2 {
    public k_2(int code, String message) {
        super(code, message);
    }
}
