// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (a: clicked, b: dismissed, c: failed to show, d: impression, e: shown); like the SDK's, each hook does nothing until overridden.
package a1;

public class j_2 {
    public void a() {
    }

    public void b() {
    }

    public void c(a_2 error) {
    }

    public void d() {
    }

    public void e() {
    }
}
