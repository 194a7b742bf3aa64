/*
 * Provides an abstract read-only Map whose subclasses supply lookup through get and size and
 * create the entry, key and value views. Each view is made by its abstract factory on first
 * request and cached in a transient field, so later calls return the same object. Equality,
 * hashing and toString all work through the entry set. clear, put, putAll and single-argument
 * remove throw UnsupportedOperationException, while the Java 8 default methods such as compute and
 * merge go to the desugaring library's Map$_CC helpers.
 */
package vision.logging;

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
     * The view caches are transient, so a serialized map does not carry its views. They are null
     * after deserialization and are rebuilt on the next request.
     */
    private transient ImmutableSetBase entrySetCache;
    private transient DetectorStats valuesCache;
    private transient ImmutableSetBase keySetCache;

    ImmutableMap() {
    }

    // Ignores its arguments and always maps the optional barcode module name to its package.
    public static ImmutableMap ofOptionalBarcodeModule(Object obj, Object obj2) {
        // The fixed key and value are checked for null before the one-entry map is built from
        // them.
        EntryPreconditions.checkEntryNotNull("optional-module-barcode", "com.google.android.gms.vision.barcode");
        return SingletonImmutableMap.createFromEntries(1, new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    }

    abstract DetectorStats createValues();

    abstract ImmutableSetBase createEntrySet();

    /**
     * Returns the cached view if there is one. Otherwise it creates the view with createValues and
     * stores it, so later calls return that same instance.
     */
    public final DetectorStats values() {
        DetectorStats detectorStats = this.valuesCache;
        if (detectorStats != null) {
            return detectorStats;
        }
        DetectorStats createValues = createValues();
        this.valuesCache = createValues;
        return createValues;
    }

    /**
     * Same lazy caching as values, using createEntrySet. equals, hashCode and toString all depend
     * on this view.
     */
    public final ImmutableSetBase entrySet() {
        ImmutableSetBase immutableSetBase = this.entrySetCache;
        if (immutableSetBase != null) {
            return immutableSetBase;
        }
        ImmutableSetBase createEntrySet = createEntrySet();
        this.entrySetCache = createEntrySet;
        return createEntrySet;
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * The default Map methods build on get, put and remove. Calls that would change the map reach
     * put or remove and throw UnsupportedOperationException.
     */
    @Override
    public Object compute(Object obj, BiFunction biFunction) {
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

    /**
     * Presence is judged by a non-null result from get, so a key mapped to null would count as
     * absent.
     */
    public final boolean containsKey(Object obj) {
        return get(obj) != null;
    }

    public final boolean containsValue(Object obj) {
        return values().contains(obj);
    }

    /**
     * Any Map, not only an ImmutableMap, compares equal when its entry set matches this one's.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        return entrySet().equals(((Map) obj).entrySet());
    }

    @Override
    public void forEach(BiConsumer biConsumer) {
        Map$_CC.$default$forEach(this, biConsumer);
    }

    public abstract Object get(Object obj);

    /**
     * Returns the default whenever get yields null, the same rule that containsKey uses.
     */
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    public final int hashCode() {
        return AnalyticsSession.hashCodeOf(entrySet());
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final Set keySet() {
        ImmutableSetBase immutableSetBase = this.keySetCache;
        if (immutableSetBase != null) {
            return immutableSetBase;
        }
        ImmutableSetBase createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }

    @Override
    public Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return Map$_CC.$default$merge(this, obj, obj2, biFunction);
    }

    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object putIfAbsent(Object obj, Object obj2) {
        return Map$_CC.$default$putIfAbsent(this, obj, obj2);
    }

    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object obj, Object obj2) {
        return Map$_CC.$default$remove(this, obj, obj2);
    }

    @Override
    public boolean replace(Object obj, Object obj2, Object obj3) {
        return Map$_CC.$default$replace(this, obj, obj2, obj3);
    }

    @Override
    public Object replace(Object obj, Object obj2) {
        return Map$_CC.$default$replace(this, obj, obj2);
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        Map$_CC.$default$replaceAll(this, biFunction);
    }

    /**
     * A size() below zero is rejected before it can be used to size the buffer.
     */
    public final String toString() {
        int size = size();
        if (size < 0) {
            throw new IllegalArgumentException("size cannot be negative but was: " + size);
        }
        // The buffer is presized to 8 characters per entry. The product is computed as a long and
        // capped at 1073741824, so it cannot overflow the int capacity. For example, 3 entries
        // give 24.
        int min = (int) Math.min(((long) size) * 8, 1073741824);
        StringBuilder sb = new StringBuilder(min);
        sb.append('{');
        // i is 1 only before the first entry, so no separator comes before it. After that it is 0,
        // and each later entry is preceded by ", ", producing text such as {a=1, b=2}.
        int i = 1;
        for (Iterator iterator = entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (i == 0) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            i = 0;
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Factory for the key view; keySet calls it when no cached view exists.
     */
    abstract ImmutableSetBase createKeySet();
}
