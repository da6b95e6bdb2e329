// Stand-in for Play services' table of client telemetry features.
package gmsfeatures;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature[] API_FEATURES = {new Feature("CLIENT_TELEMETRY", 1L)};
    public static final Feature[] CALL_FEATURES = API_FEATURES;
}
