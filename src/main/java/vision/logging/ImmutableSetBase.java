/*
 * Supplies shared behaviour for the immutable sets: a list view built on first request and then
 * cached, plus set equality and hashing.
 */
package vision.logging;

import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollection implements Set {
    private transient ImmutableList cachedAsList;

    ImmutableSetBase() {
    }

    public final ImmutableList asList() {
        ImmutableList cachedList = this.cachedAsList;
        if (cachedList != null) {
            return cachedList;
        }
        ImmutableList createdList = createAsList();
        this.cachedAsList = createdList;
        return createdList;
    }

    /**
     * The default view copies the set through toArray; ImmutableEntrySet overrides this to return
     * an EntryList over its own array.
     */
    ImmutableList createAsList() {
        return ImmutableList.asImmutableList(toArray());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // Sets are equal when their sizes match and this set contains every element of the
            // other; a ClassCastException or NullPointerException during the check counts as not
            // equal.
            try {
                if (size() == set.size()) {
                    if (containsAll(set)) {
                        return true;
                    }
                }
                return false;
            } catch (ClassCastException | NullPointerException unused) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return SetHelper.hashCodeImpl(this);
    }
}
