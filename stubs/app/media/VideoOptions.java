// Stand-in for the Google Mobile Ads SDK's VideoOptions.
package app.media;

public final class VideoOptions {
}
