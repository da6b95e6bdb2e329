// Stand-in for Play services' BaseGmsClient: connect binds to the Play services service named by the start action and hands its binder to createServiceInterface.
package gmsclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.Feature;
import gmsinternal.ClientCallbacks;

public abstract class BaseServiceClient {
    private final Context context;
    private final ClientCallbacks callbacks;
    private IInterface service;

    protected BaseServiceClient(Context context, ClientCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    protected abstract IInterface createServiceInterface(IBinder binder);

    public abstract int getMinimumVersion();

    public abstract Feature[] getFeatures();

    protected abstract boolean useDynamicLookup();

    protected abstract Bundle getServiceArguments();

    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms").putExtras(getServiceArguments());
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                callbacks.onConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // This stub only clears the service here, whereas Play services' BaseGmsClient
                // also reports the suspension to its connection callbacks.
                service = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public IInterface getService() {
        return service;
    }
}
