/*
 * The two outcomes of a database call: a Serializable result, or a message with a details map.
 */
package sqlite;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Receives the result of a database call.
 */
public interface ResultSink {
    void onSuccess(Serializable result);

    void onError(String message, HashMap details);
}
