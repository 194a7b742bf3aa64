/*
 * Empty abstract type with no members; Spec's constructor takes it as second parameter.
 */
package acceleration.benchmark;

public abstract class MarkerBase {}
