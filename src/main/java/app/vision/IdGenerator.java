/*
 * Gives each int key a stable id: for example, idFor(42) returns 0, idFor(7) returns 1, then
 * idFor(42) returns 0 again.
 */
package app.vision;

import android.util.SparseIntArray;

public final class IdGenerator {

    /**
     * The lock and counter are static, so ids are unique across all instances, while each instance
     * keeps its own key map.
     */
    private static final Object lock = new Object();
    private static int nextId = 0;
    private final SparseIntArray idsByKey;
    private final SparseIntArray keysById;

    public IdGenerator() {
        idsByKey = new SparseIntArray();
        keysById = new SparseIntArray();
    }

    public final int idFor(int key) {
        synchronized (lock) {
            int id = idsByKey.get(key, -1);
            if (id == -1) {
                id = nextId++;
                idsByKey.append(key, id);
                keysById.append(id, key);
            }
            return id;
        }
    }
}
