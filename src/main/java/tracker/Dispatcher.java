/*
 * Owns one single-thread executor, created with the Dispatcher. Its thread, named
 * analytics-dispatch, runs submitted tasks one at a time in submission order.
 */
package tracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs dispatch work on one background thread.
 */
public class Dispatcher extends TrackerComponent {
    private final DispatchExecutors executors = new DispatchExecutors();

    public DispatchExecutors getExecutors() {
        return executors;
    }

    public static final class DispatchExecutors {
        public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "analytics-dispatch");
            // A daemon thread does not keep the JVM alive at exit.
            thread.setDaemon(true);
            return thread;
        });
    }
}
