package com.google.android.gms.internal.cast;

import android.os.Bundle;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Helper for reading Map&lt;Integer,Integer&gt; values that were stored in a Bundle
 * using Serializable.
 */
public abstract class BundleMaps {

  /**
   * Reads a {@link Map Map&lt;Integer,Integer&gt;} stored under the given key, skipping null entries.
   * Returns an empty map if nothing is stored under the key.
   */
  public static Map<Integer, Integer> readIntegerMap(Bundle bundle, String key) {
    // Only the map interface is relied on, so any serialized map type stored under the key can be
    // read; a non-map value throws ClassCastException.
    final Map<?, ?> map = (Map<?, ?>) bundle.getSerializable(key);
    if (map == null) {
      return CollectionUtils.emptyMap();
    }
    final Map<Integer, Integer> unboxedMap = new HashMap<>();
    for (Map.Entry<?, ?> e : (Set<? extends Map.Entry<?, ?>>) map.entrySet()) {
      // Entries with a null key or value are dropped rather than copied, so callers never see
      // nulls in the result.
      if (e == null || e.getKey() == null || e.getValue() == null) {
        continue;
      }
      // Throws ClassCastException if a key or value is not an Integer.
      unboxedMap.put((Integer) e.getKey(), (Integer) e.getValue());
    }
    return Collections.unmodifiableMap(unboxedMap);
  }
}
