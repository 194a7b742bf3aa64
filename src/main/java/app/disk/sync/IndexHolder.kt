package app.disk.sync

import com.lanmerex.music.MusicListProvider
import java.lang.ref.WeakReference

/**
 * Holds the provider that MusicListManager handed out for a folder, weakly, so the manager can
 * tell when no caller keeps it any more.
 */
class IndexHolder(provider: MusicListProvider) {
    private val providerRef = WeakReference(provider)

    fun reference(): WeakReference<MusicListProvider> = providerRef
}
