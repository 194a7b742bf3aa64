/*
 * Empty final class implementing LocationClientOptions and adding no members of its own.
 */
package app.location.internal;

import location.LocationClientOptions;

public final class NoOpCallback implements LocationClientOptions {
}
