// Stand-in for Play services' TaskApiCall, with its Builder (a_2: d features, c auto-resolve, b run, a build).
package com.google.android.gms.common.api.internal;

import gmscommon.Feature;
import gmsinternal.RemoteCall;

public final class c_2 {
    private final Feature[] features;
    private final boolean autoResolveMissingFeatures;
    private final RemoteCall remoteCall;

    private c_2(Feature[] features, boolean autoResolveMissingFeatures, RemoteCall remoteCall) {
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.remoteCall = remoteCall;
    }

    public static a_2 a() {
        return new a_2();
    }

    public void run(Object client, Object taskSource) {
        remoteCall.request(client, taskSource);
    }

    public static final class a_2 {
        private Feature[] features;
        private boolean autoResolveMissingFeatures = true;
        private RemoteCall remoteCall;

        public a_2 d(Feature[] features) {
            this.features = features;
            return this;
        }

        public a_2 c(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        public a_2 b(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public c_2 a() {
            return new c_2(features, autoResolveMissingFeatures, remoteCall);
        }
    }
}
