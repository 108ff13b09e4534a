/*
 * Two-way conversion between message objects and ByteBuffers, used by MessageChannel.
 */
package messaging;

import java.nio.ByteBuffer;

/**
 * Turns messages into bytes and back. The caller hands it in.
 */
public interface Codec {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer bytes);
}
