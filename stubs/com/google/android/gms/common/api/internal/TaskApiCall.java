// Stand-in for Play services' TaskApiCall, with its Builder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;
import gmsinternal.RemoteCall;

public final class TaskApiCall {
    private final Feature[] features;
    private final boolean autoResolveMissingFeatures;
    private final RemoteCall remoteCall;

    private TaskApiCall(Feature[] features, boolean autoResolveMissingFeatures, RemoteCall remoteCall) {
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void run(Object client, Object taskSource) {
        remoteCall.request(client, taskSource);
    }

    public static final class Builder {
        private Feature[] features;
        private boolean autoResolveMissingFeatures = true;
        private RemoteCall remoteCall;

        public Builder setFeatures(Feature[] features) {
            this.features = features;
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        /**
         * This stub builds even when `run` was never given a RemoteCall, whereas Play services'
         * Builder.build rejects a missing call with an IllegalArgumentException.
         */
        public TaskApiCall build() {
            return new TaskApiCall(features, autoResolveMissingFeatures, remoteCall);
        }
    }
}
