package app.location.internal;

import location.SettingsApi;

/**
 * Carries no behaviour of its own.
 */
public final class LocationCallbackListener implements SettingsApi {
}
