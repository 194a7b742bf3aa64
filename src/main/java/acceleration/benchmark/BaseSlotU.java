/*
 * Empty abstract class; it declares no fields, constructors or methods.
 */
package acceleration.benchmark;

public abstract class BaseSlotU {}
