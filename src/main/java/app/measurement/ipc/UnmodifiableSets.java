/*
 * Builds a read-only set from an array, rejecting null or repeated elements instead of silently
 * dropping them.
 */
package app.measurement.ipc;

import java.util.Collections;
import java.util.Objects;

import java.util.HashSet;
import java.util.Set;

public abstract class UnmodifiableSets {
    public static Set toUnmodifiableSet(Object[] array) {
        HashSet hashSet = new HashSet(array.length);
        for (Object element : array) {
            // A null element throws NullPointerException before it can be added.
            Objects.requireNonNull(element);
            // add returns false for an element already present, so {"x","x"} throws with the
            // message "duplicate element: x".
            if (!hashSet.add(element)) {
                throw new IllegalArgumentException("duplicate element: ".concat(String.valueOf(element)));
            }
        }
        return Collections.unmodifiableSet(hashSet);
    }
}
