// Stand-in for Play services' ClientSettings.
package gmsclient;

public final class ServiceClientSettings {
}
