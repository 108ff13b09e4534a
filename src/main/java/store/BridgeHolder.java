/*
 * Built once with the no-argument constructor when the class is first loaded, and shared by every
 * caller.
 */
package store;

import app.analytics.ServiceBridge;

/**
 * The kind-23 bridge that counts users of the shared store database.
 */
public final class BridgeHolder {
    public static final ServiceBridge bridge = new ServiceBridge();

    private BridgeHolder() {
    }
}
