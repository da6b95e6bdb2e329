// Stand-in for the Unity SCAR adapter's GMAAdsError.
package com.unity3d.scar.adapter.common;

import adapi.AdConfig;

public final class b_2 {
    private final String message;

    private b_2(String message) {
        this.message = message;
    }

    // The error for a show with no loaded ad.
    public static b_2 a(AdConfig config) {
        return new b_2("Cannot show ad that is not loaded for ad unit " + config.getAdUnitId());
    }

    @Override
    public String toString() {
        return message;
    }
}
