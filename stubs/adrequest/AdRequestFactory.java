// Stand-in for the Unity SCAR adapter's AdRequestFactory.
package adrequest;

import a1.AdRequest;

public class AdRequestFactory {
    public AdRequest createRequest(String requestInfo) {
        return new AdRequest(requestInfo);
    }
}
