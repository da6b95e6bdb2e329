// Stand-in for Play services' client telemetry service: a binder that records the requests it receives.
package gmsservice;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import gmsclient.TelemetryRequest;

public final class TelemetryServiceBinder extends Binder {
    public final List<TelemetryRequest> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        received.add(data.readTypedObject(TelemetryRequest.CREATOR));
        reply.writeNoException();
        return true;
    }
}
