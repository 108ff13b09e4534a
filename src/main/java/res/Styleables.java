/*
 * obtainStyledAttributes needs these arrays sorted by id, and each attribute's position in an
 * array is the index used to read it from the TypedArray. Adding an attribute therefore means
 * keeping that order and shifting every later index that readers use.
 */
package res;

import app.analytics.R;

/**
 * Attribute sets read with obtainStyledAttributes, ids ascending.
 */
public final class Styleables {
    /**
     * Fourteen text attributes of the framework, then emojiCompatEnabled at index 14.
     */
    public static final int[] textViewAttrs = {
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHighlight,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.text,
            android.R.attr.hint,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            R.attr.emojiCompatEnabled,
    };

    private Styleables() {
    }
}
