// Stand-in for the Unity SCAR adapter's ScarAdMetadata.
package adapi;

public class AdConfig {
    private final String adUnitId;
    private final String requestInfo;

    public AdConfig(String adUnitId, String requestInfo) {
        this.adUnitId = adUnitId;
        this.requestInfo = requestInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getRequestInfo() {
        return requestInfo;
    }
}
