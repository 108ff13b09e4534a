/*
 * A static null guard whose NullPointerException names the parameter, as in "...is null: parameter
 * f"; the private constructor stops instances.
 */
package checks;

/**
 * Null checks of named parameters.
 */
public final class ParameterChecks {
    private ParameterChecks() {
    }

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
