package store;

import androidx.fragment.app.l_2;

import errors.DecodeException;

/**
 * A message that reads its fields from a reader.
 */
public interface Decodable {
    void readFrom(l_2 reader) throws DecodeException;
}
