/*
 * All fields are fixed at construction, and run does nothing for any kind but 0, so the kind
 * chosen when it is built decides whether the callback hears the typeface at all.
 */
package typeface;

import android.graphics.Typeface;

import app.analytics.ServiceBridge;

import fonts.FontRequestCallback;

/**
 * Kind 0 hands the typeface to the callback's onTypefaceRetrieved.
 */
public class SuccessTask implements Runnable {
    public final ServiceBridge bridge;
    public final FontRequestCallback callback;
    public final Typeface typeface;
    public final int kind;

    public SuccessTask(ServiceBridge bridge, FontRequestCallback callback, Typeface typeface, int kind) {
        this.bridge = bridge;
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            callback.onTypefaceRetrieved(typeface);
        }
    }
}
