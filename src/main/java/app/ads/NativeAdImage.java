package app.ads;

/**
 * An image of a native ad, such as its icon.
 */
public abstract class NativeAdImage {
}
