// Stand-in for Play services' TelemetryLoggingOptions.
package gmsclient;

import android.os.Bundle;

public final class TelemetrySettings {
    private final String api;

    public TelemetrySettings(String api) {
        this.api = api;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("api", api);
        return bundle;
    }
}
