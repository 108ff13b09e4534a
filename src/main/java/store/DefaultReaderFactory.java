/*
 * The default ReaderFactory: a fresh ByteReader at position zero for each source.
 */
package store;

public final class DefaultReaderFactory implements ReaderFactory {
    @Override
    public ByteReader createReader(ByteSource source) {
        return new ByteReader(source);
    }
}
