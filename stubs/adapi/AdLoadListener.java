// Stand-in for the Unity SCAR adapter's IScarLoadListener.
package adapi;

public interface AdLoadListener {
    void onAdLoaded();
}
