/*
 * Binds the handler to the main looper, so its messages run on the main thread.
 */
package tracker;

import android.os.Handler;
import android.os.Looper;

/**
 * The analytics service's handler, on the main looper.
 */
public class ServiceHandler extends Handler {
    public ServiceHandler() {
        super(Looper.getMainLooper());
    }
}
