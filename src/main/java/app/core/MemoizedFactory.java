/*
 * Caches create(key) per key under a lock, so each key is created at most once; a null result is
 * cached too.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class MemoizedFactory {
  private final Map cache = new HashMap();

  protected abstract Object create(Object key);

  public Object getOrCreate(Object key) {
    synchronized (cache) {
      if (!cache.containsKey(key)) {
        Object value = create(key);
        cache.put(key, value);
        return value;
      }

      return cache.get(key);
    }
  }
}
