/*
 * Works on decoded objects, unlike MessageHandler, which gets raw bytes.
 */
package messaging;

/**
 * Receives a decoded message and answers through the reply handler. The caller hands it in.
 */
public interface MessageListener {
    void receive(Object message, ReplyHandler reply);
}
