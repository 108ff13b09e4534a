/*
 * Plain mutable fields that ByteReader reads directly on every call, so changes show at once.
 */
package store;

/**
 * The window of bytes that a reader reads: from offset up to limit in buffer.
 */
public final class ByteSource {
    public byte[] buffer;
    public int offset;
    public int limit;
}
