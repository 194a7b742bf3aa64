/*
 * Empty abstract type with no members; LabelFilter's constructor takes it as second parameter.
 */
package acceleration.benchmark;

public abstract class MetaBase {}
