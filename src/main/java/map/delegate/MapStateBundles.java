/*
 * Reads and writes map-related Parcelables inside a nested "map_state" Bundle, so a caller's
 * saved-state Bundle keeps the map entries apart from its own keys. Before each access, this
 * class's class loader is set on both the outer and the inner Bundle so the map model classes can
 * be unmarshalled. copyMapState uses the getter and the setter to move a fixed set of entries from
 * one Bundle to another.
 */
package map.delegate;

import android.os.Bundle;
import android.os.Parcelable;

import common.internal.api.Preconditions;

public abstract class MapStateBundles
{
    public static Parcelable getParcelableFromState(final Bundle bundle, final String s) {
        final ClassLoader mapClassLoader = getMapClassLoader();
        bundle.setClassLoader(mapClassLoader);
        final Bundle bundle2 = bundle.getBundle("map_state");
        // A Bundle without a "map_state" entry yields null for every key, so null means nothing
        // was saved.
        if (bundle2 == null) {
            return null;
        }
        bundle2.setClassLoader(mapClassLoader);
        return bundle2.getParcelable(s);
    }
    
    public static void copyMapState(final Bundle bundle, final Bundle bundle2) {
        // If either Bundle is null the copy does nothing, so callers can pass an absent saved
        // state directly.
        if (bundle == null || bundle2 == null) {
            return;
        }
        final Parcelable parcelableFromState = getParcelableFromState(bundle, "MapOptions");
        if (parcelableFromState != null) {
            putParcelableState(bundle2, "MapOptions", parcelableFromState);
        }
        final Parcelable parcelableFromState2 = getParcelableFromState(bundle, "StreetViewPanoramaOptions");
        if (parcelableFromState2 != null) {
            putParcelableState(bundle2, "StreetViewPanoramaOptions", parcelableFromState2);
        }
        final Parcelable parcelableFromState3 = getParcelableFromState(bundle, "camera");
        if (parcelableFromState3 != null) {
            putParcelableState(bundle2, "camera", parcelableFromState3);
        }
        // These two keys live at the top level of the Bundle rather than under "map_state", so
        // they are copied directly. Because containsKey is checked first, the false default
        // applies only when the stored value is not a boolean.
        if (bundle.containsKey("position")) {
            bundle2.putString("position", bundle.getString("position"));
        }
        if (bundle.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
            bundle2.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", bundle.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false));
        }
    }
    
    public static void putParcelableState(final Bundle bundle, final String s, final Parcelable parcelable) {
        final ClassLoader mapClassLoader = getMapClassLoader();
        bundle.setClassLoader(mapClassLoader);
        Bundle bundle2;
        // An existing inner Bundle is reused so earlier entries survive; the putBundle below is
        // what attaches a newly created one.
        if ((bundle2 = bundle.getBundle("map_state")) == null) {
            bundle2 = new Bundle();
        }
        bundle2.setClassLoader(mapClassLoader);
        bundle2.putParcelable(s, parcelable);
        bundle.putBundle("map_state", bundle2);
    }
    
    private static ClassLoader getMapClassLoader() {
        return (ClassLoader) Preconditions.checkNotNullValue(MapStateBundles.class.getClassLoader());
    }
}
