/*
 * A partial wake lock keeps the CPU running while the screen may turn off. Callers acquire it
 * themselves and release it through this holder.
 */
package wakelock;

import android.content.Context;
import android.os.PowerManager;

/**
 * A partial wake lock, made but not acquired.
 */
public class WakeLockHolder {
    public final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Context context, String tag) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    }

    public void release() {
        wakeLock.release();
    }
}
