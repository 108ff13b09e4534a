package store;

import androidx.fragment.app.l_2;

/**
 * Makes the reader that a decoding bridge keeps over its ByteSource.
 */
public interface ReaderFactory {
    l_2 createReader(ByteSource source);
}
