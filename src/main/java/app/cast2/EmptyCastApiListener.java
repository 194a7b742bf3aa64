/*
 * Implements CastApi.CastEventListener and adds no members of its own.
 */
package app.cast2;

public final class EmptyCastApiListener implements CastApi.CastEventListener {
}
