/*
 * The started flag is volatile, so other threads see it once the package-private start has set it.
 * Nothing shown here clears it; isStarted and checkInitialized read it.
 */
package tracker;

/**
 * The started state shared by the parts of an AnalyticsContext.
 */
public abstract class TrackerComponent {
    private volatile boolean started;

    void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Throws IllegalStateException when this part was not started.
     */
    public void checkInitialized() {
        if (!started) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
