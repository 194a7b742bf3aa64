/*
 * Helpers over lists of java.lang.ref.Reference that compare referents by identity, scanning from
 * the end so removing by index never shifts the entries still to be visited.
 */
package app.reference;

import java.lang.ref.Reference;
import java.util.List;

public abstract class ReferenceListUtils {

    /**
     * Removes cleared and null entries while looking for item, then appends a new reference only
     * if none matched; returns true when one was added. A factory that returns null raises
     * IllegalArgumentException and adds nothing.
     */
    public static boolean addUnique(ReferenceFactory referenceFactory, List references, Object item) {
        boolean isFound = false;
        for (int i = references.size() - 1; i >= 0; i--) {
            Reference reference = (Reference) references.get(i);
            Object referent = reference != null ? reference.get() : null;
            if (referent == null) {
                references.remove(i);
            } else if (referent == item) {
                isFound = true;
            }
        }
        if (!isFound) {
            Reference newRef = referenceFactory.createReference(item);
            if (newRef == null) {
                throw new IllegalArgumentException();
            }
            references.add(newRef);
            return true;
        }
        return false;
    }

    public static void removeCleared(List references) {
        if (references != null) {
            // The scan starts at the last entry and runs to the first.
            for (int i = references.size() - 1; i >= 0; i--) {
                if (((Reference) references.get(i)).get() == null) {
                    references.remove(i);
                }
            }
        }
    }

    /**
     * Matches with ==, so an equal but distinct object is not removed; a null item matches the
     * last cleared reference, since a cleared reference's get() returns null.
     */
    public static boolean removeReferenceTo(List references, Object item) {
        for (int i = references.size() - 1; i >= 0; i--) {
            final Reference reference = (Reference) references.get(i);
            Object existingItem = reference.get();
            // Removes only the first match from the end.
            if (existingItem == item) {
                references.remove(i);
                return true;
            }
        }
        return false;
    }
}
