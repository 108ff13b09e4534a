/*
 * A checked exception carrying only a message, thrown by ByteReader on out-of-window reads.
 */
package errors;

/**
 * Thrown when bytes cannot be decoded, for example when a read passes the end.
 */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
