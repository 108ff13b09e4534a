/*
 * One Runnable whose role is picked by the constructor used. The font form reports status to the
 * callback as a failure. The service form logs the start id and asks the Service held in
 * bridge.secondary to stop for that id.
 */
package tasks;

import android.app.Service;

import app.analytics.ServiceBridge;

import fonts.FontRequestCallback;

import tracker.Logger;

/**
 * Two roles: stops the analytics service after a dispatch, or reports a failed font request.
 */
public class BridgeTask implements Runnable {
    public final ServiceBridge bridge;
    public int startId;
    public Logger logger;
    public FontRequestCallback callback;
    public int status;

    /**
     * service is the kind-16 bridge, whose secondary is the Service.
     */
    public BridgeTask(ServiceBridge service, int startId, Logger logger) {
        this.bridge = service;
        this.startId = startId;
        this.logger = logger;
    }

    public BridgeTask(ServiceBridge bridge, FontRequestCallback callback, int status) {
        this.bridge = bridge;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        // A non-null callback picks the font role; the service constructor leaves callback null.
        if (callback != null) {
            callback.onTypefaceRequestFailed(status);
            return;
        }
        logger.log(2, "Dispatch request processed, stopping service. startId", startId, null, null);
        ((Service) bridge.secondary).stopSelfResult(startId);
    }
}
