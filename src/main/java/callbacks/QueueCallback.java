/*
 * Holds the bridge that a ConfigQueue's listener reports to and adds no behaviour of its own.
 */
package callbacks;

import app.analytics.ServiceBridge;

/**
 * The listener of a ConfigQueue, bound to a kind-28 bridge.
 */
public class QueueCallback {
    public final ServiceBridge bridge;

    public QueueCallback(ServiceBridge bridge) {
        this.bridge = bridge;
    }
}
