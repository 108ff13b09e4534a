/*
 * A one-method sink for an encoded reply; ResponseSink extends it, and its respond forwards here.
 */
package messaging;

import java.nio.ByteBuffer;

public interface ReplyTarget {
    void send(ByteBuffer reply);
}
