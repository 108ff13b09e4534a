package androidx.fragment.app;

import android.content.Context;

/**
 * Stand-in for the fragment library's host, which no registry here serves: its Context.
 */
public class FragmentHostCallback {
    public final Context context;

    /**
     * Takes only a Context, unlike the fragment library's abstract host, whose constructor also
     * takes a Handler.
     */
    public FragmentHostCallback(Context context) {
        this.context = context;
    }
}
