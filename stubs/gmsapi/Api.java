// Stand-in for Play services' Api, with its ClientKey and AbstractClientBuilder.
package gmsapi;

import android.content.Context;
import android.os.Looper;

import gmsclient.BaseServiceClient;
import gmsclient.ServiceClientSettings;
import gmsinternal.ClientCallbacks;
import gmsinternal.ClientFailureListener;

public final class Api {
    private final String name;
    final ClientBuilder builder;
    private final ClientKey key;

    public Api(String name, ClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /**
     * Play services' ClientKey is generic over the client type; this stub takes no type parameter.
     */
    public static final class ClientKey {
    }

    public abstract static class ClientBuilder {
        public abstract BaseServiceClient buildClient(Context context, Looper looper, ServiceClientSettings clientSettings,
                Object options, ClientCallbacks callbacks, ClientFailureListener failureListener);
    }
}
