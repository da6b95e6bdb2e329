package app.ads;

/**
 * Marks the AdOptions constructor as the Builder's own.
 */
final class AccessMarker {
    private AccessMarker() {
    }
}
