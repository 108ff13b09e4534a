/*
 * run checks kind on whatever thread runs it. For 5 it calls onComplete on the completion bridge;
 * any other kind does nothing. All three fields are final and fixed at construction.
 */
package runners;

import app.analytics.ServiceBridge;

import tracker.Dispatcher;

/**
 * Runs on the dispatcher's executor. Kind 5 tells the completion bridge; no hits are stored, so
 * there is nothing else to send, and the caller has checked the dispatcher before submitting.
 */
public class DispatchTask implements Runnable {
    public final Dispatcher dispatcher;
    public final int kind;
    public final ServiceBridge completion;

    public DispatchTask(Dispatcher dispatcher, int kind, ServiceBridge completion) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.completion = completion;
    }

    @Override
    public void run() {
        if (kind == 5) {
            completion.onComplete();
        }
    }
}
