// Stand-in for Play services' ConnectionCallbacks.
package gmsinternal;

public interface ClientCallbacks {
    void onConnected();
}
