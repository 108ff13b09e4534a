/*
 * A mutable holder for one string; the tests read list items through value.
 */
package store;

/**
 * One trimmed part of a comma list.
 */
public final class Entry {
    public String value;

    public Entry(String value) {
        this.value = value;
    }
}
