/*
 * Static null checks that return their argument, so a check can wrap an assignment; the
 * two-argument form puts String.valueOf(message) in the exception.
 */
package common;

/**
 * Argument checks shared by the bridge's roles.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T ref) {
        if (ref == null) {
            throw new NullPointerException();
        }
        return ref;
    }

    public static <T> T checkNotNull(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }
}
