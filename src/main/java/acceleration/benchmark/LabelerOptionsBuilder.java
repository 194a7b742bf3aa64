/*
 * Setters return the builder for chaining; DefaultLabelerOptionsBuilder implements them, and its
 * build throws when properties are missing.
 */
package acceleration.benchmark;

/**
 * Abstract builder for LabelerOptions.
 */
public abstract class LabelerOptionsBuilder {

    public abstract LabelerOptionsBuilder setEnableFirelog(boolean enableFirelog);

    public abstract LabelerOptionsBuilder setFirelogEventType(int firelogEventType);

    public abstract LabelerOptions build();
}
