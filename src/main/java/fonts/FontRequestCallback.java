/*
 * The two outcomes of a font request: a typeface on success, or an int reason on failure.
 */
package fonts;

import android.graphics.Typeface;

/**
 * Told the result of a font request. The caller hands it in.
 */
public interface FontRequestCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
