package core;

import app.ads2.AppBridge;

/**
 * The platform's store, share and ad calls; null where the platform has none (desktop).
 */
public abstract class PlatformBridge {
    public static AppBridge appBridge;
}
