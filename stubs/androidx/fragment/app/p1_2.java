package androidx.fragment.app;

/**
 * Stand-in for a helper of the fragment library, which no registry here serves. It does nothing.
 */
public final class p1_2 {
    private p1_2() {
    }

    public static void w(Object value) {
    }
}
