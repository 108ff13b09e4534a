package store;

import androidx.fragment.app.l_2;

public final class DefaultReaderFactory implements ReaderFactory {
    @Override
    public l_2 createReader(ByteSource source) {
        return new l_2(source);
    }
}
