// Stand-in for the Unity SCAR adapter's GMAAdsError.
package com.unity3d.scar.adapter.common;

import adapi.AdConfig;

public final class GMAAdsError {
    private final String message;

    private GMAAdsError(String message) {
        this.message = message;
    }

    // The error for a show with no loaded ad.
    public static GMAAdsError adNotLoadedError(AdConfig config) {
        return new GMAAdsError("Cannot show ad that is not loaded for ad unit " + config.getAdUnitId());
    }

    @Override
    public String toString() {
        return message;
    }
}
