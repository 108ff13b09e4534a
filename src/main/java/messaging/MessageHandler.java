/*
 * Receives raw message bytes together with the ResponseSink that its reply goes to.
 */
package messaging;

import engine.ResponseSink;

import java.nio.ByteBuffer;

/**
 * Takes the bytes of one message and the sink for its reply.
 */
public interface MessageHandler {
    void onMessage(ByteBuffer message, ResponseSink sink);
}
