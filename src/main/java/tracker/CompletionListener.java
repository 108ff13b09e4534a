/*
 * A one-method signal that some work has finished, carrying no result.
 */
package tracker;

public interface CompletionListener {
    void onComplete();
}
