/*
 * An immutable pair handed to deliverFontResult, which uses status to choose between
 * onTypefaceRetrieved and onTypefaceRequestFailed.
 */
package typeface;

import android.graphics.Typeface;

/**
 * A font request's result: the typeface, and status 0 for success or a failure reason.
 */
public class FontResult {
    public final Typeface typeface;
    public final int status;

    public FontResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
