/*
 * Returning the application context avoids holding a shorter-lived context such as an Activity; a
 * null argument throws NullPointerException from getApplicationContext.
 */
package sqlite;

import android.content.Context;

/**
 * Chooses the context that named databases live under.
 */
public final class DatabaseContexts {
    private DatabaseContexts() {
    }

    /**
     * The application context, or the given one when that is null.
     */
    public static Context resolve(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
