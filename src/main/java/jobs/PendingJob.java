/*
 * A one-method job; a bridge built around one calls complete from completePending.
 */
package jobs;

/**
 * A job waiting to be completed. The caller hands it in.
 */
public interface PendingJob {
    void complete();
}
