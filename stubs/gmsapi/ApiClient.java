// Stand-in for Play services' GoogleApi: each call builds the client through the Api's builder, connects it to its service and runs the call on it once connected.
package gmsapi;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import gmsclient.BaseServiceClient;
import gmsclient.ServiceClientSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiClient {
    private final Context context;
    private final Api api;
    private final Object options;

    protected ApiClient(Context context, Api api, Object options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    // The Task completes when the call sets its result; a service that cannot be bound leaves it open.
    protected Task integrate(TaskApiCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        BaseServiceClient[] client = new BaseServiceClient[1];
        client[0] = api.builder.buildClient(context, context.getMainLooper(), new ServiceClientSettings(), options,
                () -> call.run(client[0], source), null);
        client[0].connect();
        return source.getTask();
    }

    public static final class Settings {
        public static final Settings DEFAULT = new Settings();
    }
}
