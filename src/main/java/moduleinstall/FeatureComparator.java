/*
 * Orders Feature objects by name and then by version, through one shared instance, since the
 * comparator keeps no state.
 */
package moduleinstall;

import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.Comparator;

public final class FeatureComparator implements Comparator {
    public static final FeatureComparator INSTANCE;
    private FeatureComparator() {}

    static {
        INSTANCE = new FeatureComparator();
    }

    @Override
    public final int compare(Object a, Object b) {
        Feature featureA = (Feature) a;
        Feature featureB = (Feature) b;
        Parcelable.Creator<ApiFeatureRequest> creator = ApiFeatureRequest.CREATOR;
        String nameA = featureA.getName();
        String nameB = featureB.getName();
        // Versions are compared only when the names are equal, so ("a", 9) sorts before ("b", 1).
        // The three-way comparison avoids subtracting longs, which could overflow.
        if (!nameA.equals(nameB)) {
            return nameA.compareTo(nameB);
        }
        long la = featureA.getVersion();
        long lb = featureB.getVersion();
        return la < lb ? -1 : (la == lb ? 0 : 1);
    }
}
