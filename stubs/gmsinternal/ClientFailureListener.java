// Stand-in for Play services' OnConnectionFailedListener.
package gmsinternal;

public interface ClientFailureListener {
}
