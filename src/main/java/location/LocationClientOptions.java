/*
 * Marker interface with no methods; LocationServices types its FUSED_LOCATION_PROVIDER_API field
 * with it.
 */
package location;

public interface LocationClientOptions {
}
