package androidx.fragment.app;

import app.analytics.ServiceBridge;

/**
 * Stand-in for the fragment library's FragmentManager, which no registry here serves: its host,
 * its parent fragment and its lifecycle dispatcher.
 */
public class FragmentManager {
    /** The parent fragment, null at the root. */
    public Fragment x;
    /** The host. */
    public FragmentHostCallback v;
    /** The lifecycle dispatcher. */
    public ServiceBridge n;

    public FragmentManager(FragmentHostCallback host, Fragment parent) {
        v = host;
        x = parent;
        n = new ServiceBridge(this);
    }
}
