package app.ui.longpress;

/**
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
public abstract class BaseClickTarget {
}
