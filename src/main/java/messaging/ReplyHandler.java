/*
 * A one-method sink for a decoded reply object; MessageListener answers through it.
 */
package messaging;

public interface ReplyHandler {
    void handle(Object reply);
}
