// Stand-in for Play services' GmsClient.
package gmsclient;

import android.content.Context;
import android.os.Looper;

import gmsinternal.ClientCallbacks;
import gmsinternal.ClientFailureListener;

public abstract class ServiceClient extends BaseServiceClient {
    protected ServiceClient(Context context, Looper looper, int serviceId, ServiceClientSettings clientSettings,
            ClientCallbacks callbacks, ClientFailureListener failureListener) {
        // Unlike GmsClient, this ignores everything but context and callbacks.
        super(context, callbacks);
    }
}
