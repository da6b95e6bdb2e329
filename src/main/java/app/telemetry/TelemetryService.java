/*
 * Binds to a remote telemetry service over Binder and supplies what the ServiceClient base asks
 * for: descriptor, start action, minimum version, features and connection arguments. The settings
 * passed in are kept only to become the Bundle returned by getServiceArguments.
 * createServiceInterface makes the TelemetryServiceProxy, the type ServiceCallback casts
 * getService() to when it sends a request.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import gmsclient.ServiceClient;
import gmsclient.ServiceClientSettings;
import gmsclient.TelemetrySettings;
import com.google.android.gms.common.Feature;
import gmsfeatures.Features;
import gmsinternal.ClientCallbacks;
import gmsinternal.ClientFailureListener;

public final class TelemetryService extends ServiceClient {
    private final TelemetrySettings settings;

    public TelemetryService(Context context, Looper looper, ServiceClientSettings clientSettings, TelemetrySettings settings, ClientCallbacks callback, ClientFailureListener failureListener) {
        super(context, looper, 270, clientSettings, callback, failureListener);
        this.settings = settings;
    }

    @Override
    protected final String getServiceDescriptor() {
        // This descriptor must be the same string that createServiceInterface passes to
        // queryLocalInterface, or the local lookup there would never match.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    /**
     * Null binder gives null. Within the same process the local object is returned directly;
     * otherwise the binder is wrapped in a TelemetryServiceProxy.
     */
    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder != null) {
            // A local object is returned only if it is already a TelemetryServiceProxy; anything
            // else, including null, leads to a new proxy around the binder.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            return localInterface instanceof TelemetryServiceProxy ? localInterface : new TelemetryServiceProxy(iBinder);
        }
        return null;
    }

    @Override
    public final int getMinimumVersion() {
        return 203400000;
    }

    @Override
    public final Feature[] getFeatures() {
        return Features.API_FEATURES;
    }

    @Override
    protected final boolean useDynamicLookup() {
        return true;
    }

    @Override
    protected final Bundle getServiceArguments() {
        // Built from settings each time the base asks for it, rather than cached.
        return settings.toBundle();
    }
}
