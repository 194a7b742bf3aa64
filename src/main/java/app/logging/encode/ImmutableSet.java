/*
 * Read-only Set base: equality is size plus containsAll against any Set, and hashing goes through
 * Hashing. asList builds an ImmutableList from toArray once and caches it.
 */
package app.logging.encode;

import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    private transient ImmutableList asListCache;

    ImmutableSet() {
    }

    /**
     * The default copies the elements through toArray; subclasses may override it.
     */
    ImmutableList createAsList() {
        return ImmutableList.create(toArray());
    }

    public final ImmutableList asList() {
        ImmutableList immutableList = this.asListCache;
        if (immutableList != null) {
            return immutableList;
        }
        ImmutableList createAsList = createAsList();
        this.asListCache = createAsList;
        return createAsList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Equal sizes plus full containment mean equal; a contains that throws
                // NullPointerException or ClassCastException on a foreign element counts as not
                // equal.
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Hashing.hash(this);
    }
}
