/*
 * Marker interface with no methods, used as the type of LocationServices.SETTINGS_API.
 */
package location;

public interface LocationSettingsClient {
}
