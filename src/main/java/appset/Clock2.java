/*
 * Empty abstract base; it declares no members for subclasses to use.
 */
package appset;

public abstract class Clock2 {
}
