/*
 * Empty abstract type with no members; Model's constructor takes it as second parameter.
 */
package acceleration.benchmark;

public abstract class BaseSlotN {}
