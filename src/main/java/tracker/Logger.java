/*
 * Writes through android.util.Log under the tag Analytics; log joins a message with up to three
 * values into one line at the given priority.
 */
package tracker;

import android.util.Log;

/**
 * Writes through android.util.Log under one tag.
 */
public class Logger extends TrackerComponent {
    public static final String TAG = "Analytics";

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public void warnValue(Object value, String message) {
        Log.w(TAG, message + ": " + value);
    }

    /**
     * The message, then the values that are not null.
     */
    public void log(int level, String message, Object a, Object b, Object c) {
        StringBuilder text = new StringBuilder(message);
        String separator = ": ";
        // Null values are skipped, and the separator switches after the first printed value:
        // message M with a=7, b=null and c=x gives "M: 7, x".
        for (Object value : new Object[]{a, b, c}) {
            if (value != null) {
                text.append(separator).append(value);
                separator = ", ";
            }
        }
        Log.println(level, TAG, text.toString());
    }
}
