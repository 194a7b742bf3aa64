/*
 * Read-only Map base: put, putAll, remove and clear throw UnsupportedOperationException. Lookups,
 * equality, hashing and toString are derived from the abstract get, size and the entry set. The
 * entry set, key set and values are each created on first request through the create methods and
 * kept in transient fields, so after deserialization they start null and are created again on
 * demand. The remaining Map default methods delegate to the j$ desugared Map implementations, with
 * this map as receiver.
 */
package app.logging.encode;

import j$.util.Map$_CC;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class ImmutableMap implements Map, Serializable, j$.util.Map {
    /**
     * Each cache stays null until its accessor is first called.
     */
    private transient ImmutableSet entrySetCache;
    private transient ImmutableSet keySetCache;
    private transient ImmutableCollection valuesCache;

    ImmutableMap() {
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }


    @Override
    public final boolean containsKey(Object obj) {
        // Presence means a non-null get, so subclasses must return null for absent keys.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return values().contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        // Equal to any Map with an equal entry set, whatever its implementation class.
        return entrySet().equals(((Map) obj).entrySet());
    }


    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        // A null from get counts as absent, so obj2 is returned.
        return obj3 != null ? obj3 : obj2;
    }

    abstract ImmutableSet createEntrySet();

    abstract ImmutableSet createKeySet();

    abstract ImmutableCollection createValues();

    // The arguments are ignored; the map always holds the barcode module entry.
    public static ImmutableMap of(Object k1, Object v1) {
        // Passes the fixed pair to MapEntries.checkEntry, then stores key and value alternating in
        // a one-entry map.
        MapEntries.checkEntry("optional-module-barcode", "com.google.android.gms.vision.barcode");
        return RegularImmutableMap.create(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    }


    @Override
    public final int hashCode() {
        // The hash comes from the entry set, the same basis equals compares.
        return Hashing.hash(entrySet());
    }


    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }


    @Override
    public abstract Object get(Object obj);

    @Override
    public final Set keySet() {
        // Created once through createKeySet and reused on later calls.
        ImmutableSet immutableSet = this.keySetCache;
        if (immutableSet != null) {
            return immutableSet;
        }
        ImmutableSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object compute(Object obj, BiFunction biFunction) {
        // Hands this map to the j$ default implementation; the other default methods below follow
        // the same pattern.
        return Map$_CC.$default$compute(this, obj, biFunction);
    }

    @Override
    public Object computeIfAbsent(Object obj, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, obj, function);
    }

    @Override
    public Object computeIfPresent(Object obj, BiFunction biFunction) {
        return Map$_CC.$default$computeIfPresent(this, obj, biFunction);
    }


    @Override
    public void forEach(BiConsumer biConsumer) {
        Map$_CC.$default$forEach(this, biConsumer);
    }


    @Override
    public Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return Map$_CC.$default$merge(this, obj, obj2, biFunction);
    }

    @Override
    public Object putIfAbsent(Object obj, Object obj2) {
        return Map$_CC.$default$putIfAbsent(this, obj, obj2);
    }

    @Override
    public boolean remove(Object obj, Object obj2) {
        return Map$_CC.$default$remove(this, obj, obj2);
    }

    @Override
    public Object replace(Object obj, Object obj2) {
        return Map$_CC.$default$replace(this, obj, obj2);
    }

    @Override
    public boolean replace(Object obj, Object obj2, Object obj3) {
        return Map$_CC.$default$replace(this, obj, obj2, obj3);
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        Map$_CC.$default$replaceAll(this, biFunction);
    }

    @Override
    public final String toString() {
        int size = size();
        // size comes from the subclass; a negative value is rejected before the buffer is sized.
        if (size < 0) {
            throw new IllegalArgumentException("size cannot be negative but was: " + size);
        }
        // The buffer starts at 8 chars per entry, computed in long so it cannot overflow int and
        // capped at 2^30; e.g. 3 entries give 24.
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        Iterator itr = entrySet().iterator();
        boolean isFirst = true;
        while (itr.hasNext()) {
            Map.Entry entry = (Map.Entry) itr.next();
            // The separator goes before every entry except the first, giving {a=1, b=2}.
            if (!isFirst) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            isFirst = false;
        }
        sb.append('}');
        return sb.toString();
    }


    @Override
    public final ImmutableCollection values() {
        // Created once through createValues; containsValue also goes through this cache.
        ImmutableCollection immutableCollection = this.valuesCache;
        if (immutableCollection != null) {
            return immutableCollection;
        }
        ImmutableCollection createValues = createValues();
        this.valuesCache = createValues;
        return createValues;
    }

    @Override
    public final ImmutableSet entrySet() {
        ImmutableSet immutableSet = this.entrySetCache;
        if (immutableSet != null) {
            return immutableSet;
        }
        ImmutableSet createEntrySet = createEntrySet();
        this.entrySetCache = createEntrySet;
        return createEntrySet;
    }
}
