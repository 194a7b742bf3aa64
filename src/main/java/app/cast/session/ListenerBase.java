/*
 * Empty abstract type; SessionEventBroadcaster's constructor accepts one and ignores it.
 */
package app.cast.session;

public abstract class ListenerBase {
}
