package location;

/** The geofencing API that LocationServices hands out; RemoveUpdatesCallback is its implementation. */
public interface GeofencingApi {
}
