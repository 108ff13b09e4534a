/*
 * Pairs a channel name with the codec for its messages; both are final and set once.
 */
package channel;

import messaging.Codec;

/**
 * A named channel and the codec of its messages.
 */
public class MessageChannel {
    public final String name;
    public final Codec codec;

    public MessageChannel(String name, Codec codec) {
        this.name = name;
        this.codec = codec;
    }
}
