// Stand-in for the Google Mobile Ads SDK's VideoController.
package app.media;

public final class VideoController {
}
