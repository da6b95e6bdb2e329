package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.RemoteProxy;
import gmsclient.TelemetryRequest;

/**
 * Proxy to the telemetry service's binder, under the descriptor TelemetryService names.
 */
final class TelemetryServiceProxy extends RemoteProxy {
    TelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    /**
     * Sends the request as call 1. A failed transaction is thrown unchecked.
     */
    public void sendTelemetry(TelemetryRequest request) {
        Parcel data = obtainParcelWithToken();
        data.writeTypedObject(request, 0);
        try {
            transactForResult(1, data).recycle();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
