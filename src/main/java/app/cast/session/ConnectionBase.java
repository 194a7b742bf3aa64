/*
 * Declares an empty abstract type with no state or behavior.
 */
package app.cast.session;

public abstract class ConnectionBase {
}
