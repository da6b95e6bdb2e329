// Stand-in for Play services' TelemetryLoggingClient.
package gmsclient;

import gmstasks.Task;

public interface TelemetryLogger {
    Task requestTelemetry(TelemetryRequest request);
}
