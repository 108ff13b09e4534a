/*
 * Creates an EditTextHelperBase for the given EditText at construction and exposes it as the final
 * impl.
 */
package emoji;

import android.widget.EditText;

import helpers.EditTextHelperBase;

/**
 * Emoji handling of one EditText.
 */
public final class EmojiTextHelper {
    public final EditTextHelperBase impl;

    public EmojiTextHelper(EditText editText) {
        impl = new EditTextHelperBase(editText);
    }
}
