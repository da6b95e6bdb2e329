// Stand-in for the Google Mobile Ads SDK's AdError.
package a1;

public class a_2 {
    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    @Override
    public String toString() {
        return "Code: " + code + " Message: " + message;
    }
}
