/*
 * An LruCache from Integer item ids to MediaQueueItem objects, tied to an owning OooO0O0_2.
 * Whenever the cache evicts an entry to stay within its limit, the id is added to the owner's
 * OooO0oO collection.
 */
package com.google.android.gms.cast.framework.media;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;

import common.internal.api.Preconditions;

final class Oooo0OO_2 extends LruCache {
    final OooO0O0_2 OooO00o;

    /**
     * sizeOf is not overridden, so each entry counts as 1. For example, with i = 20, inserting a
     * 21st id evicts the least recently used one.
     */
    Oooo0OO_2(OooO0O0_2 owner, int i) {
        super(i);

        this.OooO00o = owner;
    }

    // Records the keys of entries the cache dropped on its own.
    @Override
    protected final void entryRemoved(boolean evicted, Object obj, Object oldValue, Object newValue) {
        Integer itemId = (Integer) obj;
        MediaQueueItem oldItem = (MediaQueueItem) oldValue;
        MediaQueueItem newItem = (MediaQueueItem) newValue;

        // evicted is false for explicit removals and for values replaced by put. Those ids are not
        // recorded.
        if (!evicted) {
            return;
        }
        // The owner's OooO0oO collection must be non-null before any eviction can occur.
        Preconditions.checkNotNullValue(OooO00o.OooO0oO);
        OooO00o.OooO0oO.add(itemId);
    }
}
