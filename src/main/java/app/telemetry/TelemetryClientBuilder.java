/*
 * Creates the telemetry client when the API asks for one: buildClient passes its arguments on to a
 * new TelemetryService, with the options cast to TelemetrySettings.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import gmsapi.Api;
import gmsclient.BaseServiceClient;
import gmsclient.ServiceClientSettings;
import gmsclient.TelemetrySettings;
import gmsinternal.ClientCallbacks;
import gmsinternal.ClientFailureListener;

/**
 * Builds the TelemetryService client for the "ClientTelemetry.API"; the options are its settings.
 */
final class TelemetryClientBuilder extends Api.ClientBuilder {
    @Override
    public BaseServiceClient buildClient(Context context, Looper looper, ServiceClientSettings clientSettings,
            Object options, ClientCallbacks callbacks, ClientFailureListener failureListener) {
        // Options of another type throw ClassCastException here, while null passes the cast
        // unchanged.
        return new TelemetryService(context, looper, clientSettings, (TelemetrySettings) options, callbacks, failureListener);
    }
}
