/*
 * Empty final class implementing GeofencingApi and adding no members of its own.
 */
package app.location.internal;

import location.GeofencingApi;

public final class RemoveUpdatesCallback implements GeofencingApi {
}
