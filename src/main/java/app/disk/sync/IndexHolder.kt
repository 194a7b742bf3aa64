package app.disk.sync

import java.lang.ref.WeakReference

/**
 * Holds the music-list delegate handed out for one folder only weakly, so that MusicListManager
 * sees when no caller keeps it any more and may drop the folder's provider.
 */
class IndexHolder(value: Any) {
    private val reference = WeakReference(value)

    fun reference(): WeakReference<Any> = reference
}
