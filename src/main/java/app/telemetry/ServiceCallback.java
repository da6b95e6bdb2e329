package app.telemetry;

import gmsclient.BaseServiceClient;
import gmsclient.TelemetryRequest;
import gmsinternal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * RemoteCall that forwards one telemetry request to the bound service.
 */
public final class ServiceCallback implements RemoteCall {
    public final TelemetryRequest request;

    public ServiceCallback(TelemetryRequest request) {
        this.request = request;
    }

    /**
     * obj must be the service client and obj2 its TaskCompletionSource. The result is set only
     * after sendTelemetry returns without throwing.
     */
    @Override
    public final void request(Object obj, Object obj2) {
        BaseServiceClient telemetryService = (TelemetryService) obj;
        TaskCompletionSource taskSource = (TaskCompletionSource) obj2;
        ((TelemetryServiceProxy) telemetryService.getService()).sendTelemetry(this.request);
        taskSource.setResult(null);
    }
}
