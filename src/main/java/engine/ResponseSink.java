/*
 * respond by default just forwards the reply bytes to ReplyTarget.send.
 */
package engine;

import java.nio.ByteBuffer;

import messaging.ReplyTarget;

/**
 * Where the engine takes a message's reply; responding is sending.
 */
public interface ResponseSink extends ReplyTarget {
    default void respond(ByteBuffer reply) {
        send(reply);
    }
}
