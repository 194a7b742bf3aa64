/*
 * Empty abstract type with no members; Config's constructor takes it as second parameter.
 */
package acceleration.benchmark;

public abstract class FilterBase {}
