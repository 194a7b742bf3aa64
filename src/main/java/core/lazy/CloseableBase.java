/*
 * Public subclass of AbstractCloseable that still leaves close abstract.
 */
package core.lazy;

public abstract class CloseableBase extends AbstractCloseable {
}
