/*
 * Empty abstract type with no members; Score's constructor takes it as second parameter.
 */
package acceleration.benchmark;

public abstract class SpecBaseA {}
