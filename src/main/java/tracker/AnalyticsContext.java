/*
 * getInstance lazily builds one process-wide instance under the class lock, always from the
 * application context, so callers with any context get the same object. Construction starts the
 * logger and the dispatcher, so both pass ensureInitialized and checkInitialized afterwards.
 */
package tracker;

import android.content.Context;

/**
 * One per process, built on the application context, with its logger and dispatcher started.
 */
public final class AnalyticsContext {
    private static AnalyticsContext instance;

    private final Context context;
    public final Logger logger;
    public final Dispatcher dispatcher;

    private AnalyticsContext(Context context) {
        this.context = context;
        logger = new Logger();
        logger.start();
        dispatcher = new Dispatcher();
        dispatcher.start();
    }

    public static synchronized AnalyticsContext getInstance(Context context) {
        if (instance == null) {
            // Only the first call uses context; later calls ignore the argument, even when it is
            // null.
            instance = new AnalyticsContext(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Throws IllegalArgumentException when the component is null or not started.
     */
    public static void ensureInitialized(TrackerComponent component) {
        if (component == null) {
            throw new IllegalArgumentException("Analytics component is null");
        }
        if (!component.isStarted()) {
            throw new IllegalArgumentException("Analytics component not initialized");
        }
    }
}
