// Stand-in for the Unity SCAR adapter's IScarAd.
package adapi;

import android.app.Activity;

public interface AdAdapter {
    void load(AdLoadListener listener);

    void show(Activity activity);
}
