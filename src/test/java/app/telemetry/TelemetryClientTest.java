/*
 * Binds a TelemetryClient to an in-process TelemetryServiceBinder registered with Robolectric
 * under the gms component name, sends one request of version 7 and, once the main looper has run,
 * checks that the task completed and the service got exactly that request.
 */
package app.telemetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gmsclient.TelemetryRequest;
import gmsclient.TelemetrySettings;
import gmsservice.TelemetryServiceBinder;
import com.google.android.gms.tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    @Test
    public void requestReachesTheServiceAndTheTaskCompletes() {
        Application app = RuntimeEnvironment.getApplication();
        TelemetryServiceBinder service = new TelemetryServiceBinder();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "TelemetryService"), service);

        Task task = new TelemetryClient(app, new TelemetrySettings("ads")).requestTelemetry(new TelemetryRequest(7));
        // Robolectric delivers the bind and its callbacks on the main looper, so it is idled
        // before the task is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.isComplete());
        assertEquals(1, service.received.size());
        assertEquals(7, service.received.get(0).version);
    }
}
