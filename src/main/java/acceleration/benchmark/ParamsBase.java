/*
 * Empty abstract type with no members; DetectorOptions' constructor takes it as second parameter.
 */
package acceleration.benchmark;

public abstract class ParamsBase {}
