// Stand-in for Play services' RemoteCall.
package gmsinternal;

public interface RemoteCall {
    void request(Object client, Object taskSource);
}
