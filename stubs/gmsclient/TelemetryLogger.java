// Stand-in for Play services' TelemetryLoggingClient.
package gmsclient;

import com.google.android.gms.tasks.Task;

public interface TelemetryLogger {
    Task requestTelemetry(TelemetryRequest request);
}
