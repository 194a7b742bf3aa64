/*
 * Empty abstract type with no members; TimingData's constructor takes it as second parameter.
 */
package acceleration.benchmark;

public abstract class ConfigBase {}
