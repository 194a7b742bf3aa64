/*
 * Empty final class implementing LocationSettingsClient and adding no members of its own.
 */
package app.location.internal;

import location.LocationSettingsClient;

public final class LocationCallbackListener implements LocationSettingsClient {
}
