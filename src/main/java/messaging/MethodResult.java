/*
 * Reports success with a value, or an error with a code, message and details.
 */
package messaging;

/**
 * The result of a method call. The caller hands it in.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
