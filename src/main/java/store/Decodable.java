/*
 * Implementations pull their fields in order from the reader and pass DecodeException on.
 */
package store;

import errors.DecodeException;

/**
 * A message that reads its fields from a reader.
 */
public interface Decodable {
    void readFrom(ByteReader reader) throws DecodeException;
}
