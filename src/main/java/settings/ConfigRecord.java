/*
 * An immutable record of which configuration generation was sent, kept until acknowledged.
 */
package settings;

/**
 * One sent configuration, waiting for its acknowledgement.
 */
public class ConfigRecord {
    public final int generation;

    public ConfigRecord(int generation) {
        this.generation = generation;
    }
}
