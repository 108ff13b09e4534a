/*
 * The field initializer runs when the class is first touched, so a context set after that has no
 * effect on the helper.
 */
package store;

/**
 * Makes the shared helper on first touch, after initialize has set its context.
 */
public final class HelperHolder {
    public static final StoreDatabaseHelper helper = new StoreDatabaseHelper();

    private HelperHolder() {
    }
}
