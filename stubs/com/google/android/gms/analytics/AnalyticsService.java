package com.google.android.gms.analytics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.analytics.ServiceBridge;

/**
 * Stand-in for the analytics library's service, which no registry here serves: the start that
 * the host calls. It hands its lifecycle to a kind-16 ServiceBridge.
 */
public class AnalyticsService extends Service {
    private ServiceBridge bridge;

    @Override
    public void onCreate() {
        super.onCreate();
        bridge = new ServiceBridge(this, 16);
        bridge.startLocalService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bridge.onServiceStartCommand(intent, startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
