// Stand-in for the Google Mobile Ads SDK's MediaContent.
package app.media;

public interface MediaContent {
}
