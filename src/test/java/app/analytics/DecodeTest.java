/*
 * Checks that ServiceBridge.decodeInto fills a Decodable from a byte array, read as a byte, a
 * big-endian int and a length-prefixed string, that each call starts at the array's first byte,
 * and that the source's buffer reference is cleared after both success and failure.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import errors.DecodeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.ByteReader;
import store.ByteSource;
import store.Decodable;

@RunWith(RobolectricTestRunner.class)
public class DecodeTest {
    /**
     * The fields are read in declaration order, so each test array is laid out as flag, then int,
     * then string.
     */
    static final class Message implements Decodable {
        byte flag;
        int number;
        String text;

        @Override
        public void readFrom(ByteReader reader) throws DecodeException {
            flag = reader.readByte();
            number = reader.readInt();
            text = reader.readString();
        }
    }

    /**
     * One bridge serves both decodes in a test, so it must not carry a read position from one call
     * into the next.
     */
    private final ServiceBridge bridge = new ServiceBridge(22, null);

    @Test
    public void eachDecodeReadsItsArrayFromTheStart() throws Exception {
        Message first = new Message();
        // Bytes 0,0,1,2 form the int 258 (1*256+2), and 0,0,0,2 is the string length, so 'h','i'
        // becomes the text.
        bridge.decodeInto(first, new byte[]{7, 0, 0, 1, 2, 0, 0, 0, 2, 'h', 'i'});
        assertEquals(7, first.flag);
        assertEquals(258, first.number);
        assertEquals("hi", first.text);

        Message second = new Message();
        // Read as one int, -1,-1,-1,-2 is 0xFFFFFFFE, which is -2; a zero length gives the empty
        // string.
        bridge.decodeInto(second, new byte[]{-1, -1, -1, -1, -2, 0, 0, 0, 0});
        assertEquals(-1, second.flag);
        assertEquals(-2, second.number);
        assertEquals("", second.text);
        assertNull(((ByteSource) bridge.secondary).buffer);
    }

    @Test
    public void truncatedInputThrowsAndDropsTheArray() {
        // The flag and the int 5 use five bytes, which leaves only 'a', too few for the string's
        // length prefix.
        assertThrows(DecodeException.class, () -> bridge.decodeInto(new Message(), new byte[]{1, 0, 0, 0, 5, 'a'}));
        // Only two bytes follow the flag, short of the four the int needs.
        assertThrows(DecodeException.class, () -> bridge.decodeInto(new Message(), new byte[]{1, 0, 0}));
        assertNull(((ByteSource) bridge.secondary).buffer);
    }
}
