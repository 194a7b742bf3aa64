/*
 * Empty abstract base type with no members; subclasses supply everything.
 */
package app.callback;

public abstract class BaseCallback {
}
