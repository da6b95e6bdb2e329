/*
 * Sends telemetry requests as Tasks through one Api definition built once in the static block and
 * shared by every instance. requestTelemetry wraps the request in a ServiceCallback, which runs
 * against the connected service and completes the Task that is returned.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import gmsapi.Api;
import gmsapi.ApiClient;
import gmsclient.TelemetryLogger;
import gmsclient.TelemetryRequest;
import gmsclient.TelemetrySettings;
import gmsfeatures.Features;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends ApiClient implements TelemetryLogger {
    public static final int DEFAULT_FLAGS;
    private static final Api.ClientKey CLIENT_KEY;
    private static final Api.ClientBuilder BUILDER;
    private static final Api API;

    static {
        DEFAULT_FLAGS=0;
        CLIENT_KEY = new Api.ClientKey();
        BUILDER = new TelemetryClientBuilder();
        // The client key and builder are bound into this single static Api, so every client built
        // from it shares them.
        API = new Api("ClientTelemetry.API", BUILDER, CLIENT_KEY);
    }

    public TelemetryClient(Context context, TelemetrySettings settings) {
        super(context, API, settings, ApiClient.Settings.DEFAULT);
    }

    @Override
    public final Task requestTelemetry(TelemetryRequest request) {
        // Auto-resolution of missing features is off, and the call declares CALL_FEATURES as the
        // features it needs.
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(Features.CALL_FEATURES);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new ServiceCallback(request));
        return integrate(builder.build());
    }
}
