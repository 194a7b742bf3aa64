/*
 * Listener for media queue events: errors, loads, inserts, removals, reorders, item updates,
 * whole-queue changes, refreshes and clears.
 */
package cast.client;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

public interface RemoteMediaCallback {

    void onQueueError(MediaError error);

    /**
     * The lists are raw types, so their element types are not checked at compile time.
     */
    void onQueueChanged(List items, List itemIds, int jumpIndex);

    void onItemsUpdated(int[] itemIds);

    void onQueueItemsLoaded(MediaQueueItem[] items);

    void onItemsReordered(int[] itemIds);

    void onQueuePreloaded();

    void onQueueCleared();

    void onQueueRefreshed();

    void onQueueStatusChanged();

    void onQueueMetadataChanged();

    void onItemsRemoved(int[] itemIds);

    void onQueueStopped();

    void onItemsInserted(int[] itemIds, int jumpIndex);
}
