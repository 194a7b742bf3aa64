/*
 * Null-tolerant equality, hashing and toString helpers. bundlesEqual checks two Bundles key by key
 * through equal. ToStringHelper collects "name=value" strings and joins them after the object's
 * simple class name.
 */
package common.internal.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ObjectUtils {
    public static boolean bundlesEqual(Bundle bundle1, Bundle bundle2) {
        // Equal sizes plus bundle1's keys containing all of bundle2's keys means the key sets are
        // identical, so only bundle1's keys need walking.
        if (bundle1 != null && bundle2 != null) {
            if (bundle1.size() != bundle2.size()) {
                return false;
            }
            Set keySet1 = bundle1.keySet();
            if (!keySet1.containsAll(bundle2.keySet())) {
                return false;
            }
            Iterator iterator = keySet1.iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Values go through equal, which uses equals, so a nested Bundle is not compared
                // key by key.
                if (!equal(bundle1.get(key), bundle2.get(key))) {
                    return false;
                }
            }
            return true;
        }
        // Reached when at least one side is null; the result is true only when both are null.
        return bundle1 == bundle2;
    }

    public static boolean equal(Object a, Object b) {
        if (a != b) {
            // For different references, the result is true only if a is non-null and a.equals(b),
            // so null against non-null is false.
            return a != null && a.equals(b);
        }
        return true;
    }

    public static int hash(Object... objects) {
        // Order matters: hash(1, 2) gives 31*(31+1)+2 = 994, while hash(2, 1) gives 31*(31+2)+1 =
        // 1024.
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelper(Object object) {
        return new ToStringHelper(object, null);
    }

    public static final class ToStringHelper {
        private final Object object;
        private final List values;

        ToStringHelper(Object object, AccessMarker marker) {
            Preconditions.checkNotNullValue(object);
            this.object = object;
            this.values = new ArrayList();
        }

        public ToStringHelper add(String fieldName, Object value) {
            Preconditions.checkNotNullValue(fieldName);
            // Concatenation turns a null value into "null", but a null name is rejected above.
            String str = fieldName + "=" + value;
            this.values.add(str);
            return this;
        }

        @Override
        public String toString() {
            // Output looks like Point{x=1, y=null}: the simple class name, then the added entries
            // in insertion order, separated by ", ".
            StringBuilder builder = new StringBuilder(100);
            builder.append(this.object.getClass().getSimpleName());
            builder.append('{');
            int size = this.values.size();
            for (int i = 0; i < size; i++) {
                builder.append((String) this.values.get(i));
                if (i < size - 1) {
                    builder.append(", ");
                }
            }
            builder.append('}');
            return builder.toString();
        }
    }
}
