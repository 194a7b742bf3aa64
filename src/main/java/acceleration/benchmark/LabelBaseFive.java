/*
 * Empty abstract class: no fields or methods, and no direct instances.
 */
package acceleration.benchmark;

public abstract class LabelBaseFive {
}
