/*
 * Checks the emoji support that ServiceBridge adds to an EditText. The emojiCompatEnabled
 * attribute switches the helper held in bridge.secondary on and off. Key listeners are wrapped
 * unless they are number listeners. Input connections are wrapped so that edits still reach the
 * original connection. The runner builds a fresh EditText and bridge for each test.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import emoji.EmojiTextHelper;
import helpers.EditTextHelperBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiEditTextTest {
    private final EditText editText = new EditText(RuntimeEnvironment.getApplication());
    private final ServiceBridge bridge = new ServiceBridge(editText);

    @Test
    public void emojiCompatEnabledAttributeTurnsTheHelperOnAndOff() {
        // The helper is read once, and the later asserts see this same object change, so
        // applyStyledAttributes updates its flag rather than replacing the helper.
        EditTextHelperBase helper = ((EmojiTextHelper) bridge.secondary).impl;
        bridge.applyStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.emojiCompatEnabled, "false").build(), 0);
        assertFalse(helper.enabled);
        bridge.applyStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.emojiCompatEnabled, "true").build(), 0);
        assertTrue(helper.enabled);
        helper.setEnabled(false);
        // The helper was just disabled by hand, yet a style with no emojiCompatEnabled attribute
        // turns it back on, so a missing attribute counts as true rather than leaving the flag as
        // it was.
        bridge.applyStyledAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertTrue(helper.enabled);
    }

    @Test
    public void keyListenersAreWrappedExceptNumberOnes() {
        KeyListener digits = DigitsKeyListener.getInstance("0123");
        // DigitsKeyListener is a NumberKeyListener, and the bridge returns such listeners
        // unchanged.
        assertSame(digits, bridge.filterKeyListener(digits));
        KeyListener text = TextKeyListener.getInstance(true, TextKeyListener.Capitalize.WORDS);
        KeyListener wrapped = bridge.filterKeyListener(text);
        assertNotSame(text, wrapped);
        // The wrapper reports the wrapped listener's input type, so the keyboard type the view
        // asks for stays the same.
        assertEquals(text.getInputType(), wrapped.getInputType());
        assertNull(bridge.filterKeyListener(null));
    }

    @Test
    public void inputConnectionsAreWrapped() {
        assertNull(bridge.createInputConnection(null, new EditorInfo()));
        BaseInputConnection connection = new BaseInputConnection(editText, true);
        InputConnection wrapped = bridge.createInputConnection(connection, new EditorInfo());
        assertTrue(wrapped instanceof InputConnectionWrapper);
        // Text committed through the wrapper must reach the BaseInputConnection, whose editable is
        // the EditText's own text, which is why "ok" shows up there.
        wrapped.commitText("ok", 1);
        assertEquals("ok", connection.getEditable().toString());
    }
}
