/*
 * Empty abstract class used as the type of the second LabelRequest constructor parameter.
 */
package acceleration.benchmark;

public abstract class LabelBaseSix {
}
