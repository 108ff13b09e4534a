package androidx.fragment.app;

import app.analytics.ServiceBridge;

/**
 * Stand-in for the fragment library's FragmentManager, which no registry here serves: its host,
 * its parent fragment and its lifecycle dispatcher.
 */
public class FragmentManager {
    /** The parent fragment, null at the root. */
    public Fragment parent;
    public FragmentHostCallback host;
    public ServiceBridge lifecycleDispatcher;

    public FragmentManager(FragmentHostCallback host, Fragment parent) {
        this.host = host;
        this.parent = parent;
        // The fragment library keeps a FragmentLifecycleCallbacksDispatcher here; this stub builds
        // a ServiceBridge around the manager instead.
        lifecycleDispatcher = new ServiceBridge(this);
    }
}
