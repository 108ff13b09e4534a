/*
 * A mutable single-value box whose field is read and replaced directly.
 */
package values;

/**
 * Holds one value, the second of a pair bridge.
 */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
