package org.telegram.messenger.support;

import androidx.collection.LongSparseArray;

/**
 * Ints by long key; a missing key reads as 0 (or the given default).
 */
public class LongSparseIntArray {

    private final LongSparseArray<Integer> values = new LongSparseArray<>();

    public int get(long key) {
        return get(key, 0);
    }

    public int get(long key, int valueIfKeyNotFound) {
        Integer value = values.get(key);
        return value != null ? value : valueIfKeyNotFound;
    }

    public void put(long key, int value) {
        values.put(key, value);
    }

    public void delete(long key) {
        values.remove(key);
    }

    public int size() {
        return values.size();
    }

    public void clear() {
        values.clear();
    }
}
