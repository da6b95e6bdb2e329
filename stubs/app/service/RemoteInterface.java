// Stand-in for Play services' IObjectWrapper.
package app.service;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
