/*
 * Every read goes through take, which checks bounds and advances position before any byte is
 * touched, so a take that throws leaves position where it was. Positions count from source.offset.
 */
package store;

import errors.DecodeException;

import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian values from the window of a ByteSource, with its own position.
 */
public final class ByteReader {
    public final ByteSource source;
    public int position;

    public ByteReader(ByteSource source) {
        this.source = source;
    }

    /**
     * Sets the position back to the start, so the next read begins at the source's offset.
     */
    public void reset() {
        position = 0;
    }

    public byte readByte() throws DecodeException {
        return source.buffer[take(1)];
    }

    public int readInt() throws DecodeException {
        int at = take(4);
        byte[] buf = source.buffer;
        // Masking with 0xff stops sign extension; bytes 01 02 03 04 read as 0x01020304.
        return (buf[at] & 0xff) << 24 | (buf[at + 1] & 0xff) << 16 | (buf[at + 2] & 0xff) << 8 | buf[at + 3] & 0xff;
    }

    /**
     * An int length, then that many UTF-8 bytes.
     */
    public String readString() throws DecodeException {
        int length = readInt();
        // take runs before the String is built, so a negative or too large length throws
        // DecodeException rather than an index error.
        return new String(source.buffer, take(length), length, StandardCharsets.UTF_8);
    }

    // Returns the index of the next count bytes and moves past them.
    private int take(int count) throws DecodeException {
        int at = source.offset + position;
        // Comparing against limit minus at avoids overflow of at plus count. With offset 2,
        // position 3 and limit 8, at is 5, so a read of 4 bytes fails.
        if (count < 0 || count > source.limit - at) {
            throw new DecodeException("Read of " + count + " bytes at " + at + " passes the limit " + source.limit);
        }
        position += count;
        return at;
    }
}
