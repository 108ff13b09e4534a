/*
 * Mutable fields set by the bridge's xml config setters; dryRun holds 1 for true and 0 for false.
 */
package tracker;

/**
 * Values read from the XML configuration; the ints are -1 until set.
 */
public class XmlConfig {
    public int dryRun = -1;
    public int dispatchPeriod = -1;
    public String appName;
    public String appVersion;
    public String logLevel;
}
