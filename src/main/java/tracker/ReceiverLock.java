/*
 * A static slot for the receiver's wake lock, beside a final Object that can serve as its monitor.
 */
package tracker;

import wakelock.WakeLockHolder;

/**
 * The wake lock that a receiver holds until the analytics service starts.
 */
public final class ReceiverLock {
    public static final Object lock = new Object();
    public static WakeLockHolder wakeLock;

    private ReceiverLock() {
    }
}
