/*
 * Lets a bridge choose how a ByteReader is built for a given source.
 */
package store;

/**
 * Makes the reader that a decoding bridge keeps over its ByteSource.
 */
public interface ReaderFactory {
    ByteReader createReader(ByteSource source);
}
