/*
 * Empty abstract type; SessionProviderAdapter takes one as a constructor argument and ignores it.
 */
package app.cast.session;

public abstract class SessionProviderBase {
}
