/*
 * Stores at most one key/value pair in a flat array laid out as key then value, where length
 * counts entries. All three views read that same array: values and keys through PairArrayView at
 * offsets 1 and 0, and entries through ImmutableEntrySet.
 */
package vision.logging;

final class SingletonImmutableMap extends ImmutableMap {
    static final ImmutableMap EMPTY = new SingletonImmutableMap(null, new Object[0], 0);
    final transient Object[] entries;
    private final transient int length;

    private SingletonImmutableMap(Object obj, Object[] objArr, int i) {
        this.entries = objArr;
        this.length = i;
    }

    static SingletonImmutableMap createFromEntries(int i, Object[] objArr, ModelSchemaBase modelSchemaBase) {
        // Only the first two slots are read, and the array is kept as given rather than copied, so
        // it must not change afterwards.
        Object obj = objArr[0];
        obj.getClass();
        Object obj2 = objArr[1];
        obj2.getClass();
        EntryPreconditions.checkEntryNotNull(obj, obj2);
        return new SingletonImmutableMap(null, objArr, 1);
    }

    @Override
    final ImmutableCollection createValues() {
        return new PairArrayView(this.entries, 1, this.length);
    }

    @Override
    final ImmutableSetBase createKeySet() {
        PairArrayView pairArrayView = new PairArrayView(this.entries, 0, this.length);
        return new ImmutableKeySet(this, pairArrayView);
    }

    @Override
    final ImmutableSetBase createEntrySet() {
        return new ImmutableEntrySet(this, this.entries, 0, this.length);
    }

    @Override
    public final Object get(Object obj) {
        Object[] objArr = this.entries;
        int i = this.length;
        Object obj2 = null;
        // A lookup succeeds only for a non-null key in a one-entry map that equals the stored key.
        // In a map of a to 1, get(a) returns 1, while get(b) and any lookup on EMPTY return null.
        if (obj != null && i == 1) {
            Object obj3 = objArr[0];
            obj3.getClass();
            if (obj3.equals(obj)) {
                Object obj4 = objArr[1];
                obj4.getClass();
                obj2 = obj4;
            }
        }
        if (obj2 == null) {
            return null;
        }
        return obj2;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
