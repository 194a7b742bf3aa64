/*
 * Implements MusicListProvider by forwarding each call to another provider reached only through a
 * weak reference, so this wrapper does not keep that provider from being collected. Every method
 * reads the reference again on each call. Once it is cleared, calls without a result do nothing
 * and nullable results come back null. Counts and flags fall back to 0 or false, getFolderInfo
 * returns a new FolderInfo, and createMusicPlayer builds its adapter from a ConcatAdapter created
 * here.
 */
package app.disk.sync

import adapter.concat.ConcatAdapter
import app.util2.ValueCallback
import app.translation.DialogMessageKey
import com.lanmerex.music.MusicFileResult
import com.lanmerex.music.UpdateMessageHandlerWarp
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.music.MusicListProvider
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import kotlinx.coroutines.Job
import org.telegram.messenger.MessageObject
import java.lang.ref.WeakReference

class WeakMusicListProvider(provider: MusicListProvider) : MusicListProvider {
    /**
     * get() yields null after the wrapped provider is garbage-collected, and every method below
     * checks this with a safe call.
     */
    val providerRef = WeakReference(provider)

    override fun getMusicInfo(message: MessageObject?): FileInfo? {
        return providerRef.get()?.getMusicInfo(message)
    }

    override fun getFolderInfo(): FolderInfo {
        // A new FolderInfo is made on each call while the provider is gone, so callers never
        // receive null.
        return providerRef.get()?.getFolderInfo() ?: FolderInfo()
    }

    override fun createMusicPlayer(context: DomainContext): ConcatAdapter.ChildAdapter {
        // Without a provider, the first call stores a ConcatAdapter in helper and later calls
        // reuse it, though each call still asks it for a new sub-adapter.
        return providerRef.get()?.createMusicPlayer(context)
            ?: (helper ?: ConcatAdapter().also { helper = it }).createSubAdapter(context)
    }

    override fun loadFileList(
        fid: String?,
        result: (List<FileInfo>) -> Unit,
        listener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        // Gives null instead of a Job when the provider is gone, and result, listener and
        // errorListener are then never called.
        return providerRef.get()?.loadFileList(fid, result, listener, errorListener)
    }

    override fun notifyMusicsChanged(
        fileInfos: List<FileInfo>,
        handler: (Map<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        listener: LifecycleListener?,
        errorListener: ErrorListener?
    ) {
        // Without a provider the change is dropped and handler is not called.
        providerRef.get()?.notifyMusicsChanged(fileInfos, handler, listener, errorListener)
    }

    override fun updateMusicState(musicFid: String?, music: FileInfo?, add: Boolean?, requestCallBack: ValueCallback) {
        providerRef.get()?.updateMusicState(musicFid, music, add, requestCallBack)
    }

    override fun addMusics(
        files: List<FileInfo>,
        handler: (MusicFileResult) -> Unit,
        listener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        return providerRef.get()?.addMusics(files, handler, listener, errorListener)
    }

    override fun removeMusics(
        files: List<String>?,
        handler: () -> Unit,
        listener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        return providerRef.get()?.removeMusics(files, handler, listener, errorListener)
    }

    override fun getMusicCount(): Int {
        // A missing provider reports 0, the same as an empty list.
        return providerRef.get()?.getMusicCount() ?: 0
    }

    override fun playFile(
        fid: String,
        addToList: Boolean,
        musicReq: FileInfo?,
        listener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        return providerRef.get()?.playFile(fid, addToList, musicReq, listener, errorListener)
    }

    override fun isPlaying(): Boolean {
        return providerRef.get()?.isPlaying() ?: false
    }

    override fun getMusicInfoOf(message: MessageObject?): FileInfo? {
        return providerRef.get()?.getMusicInfoOf(message)
    }

    override fun updatePlayList(force: Boolean, listener: LifecycleListener?, errorListener: ErrorListener?) {
        providerRef.get()?.updatePlayList(force, listener, errorListener)
    }

    override fun hasPlayList(): Boolean {
        return providerRef.get()?.hasPlayList() ?: false
    }

    override fun reloadMusics(listener: LifecycleListener?, errorListener: ErrorListener?) {
        providerRef.get()?.reloadMusics(listener, errorListener)
    }

    override fun contains(fid: String?): Boolean {
        // Reports false for every fid once the provider is gone.
        return providerRef.get()?.contains(fid) ?: false
    }

    // Created lazily as a fallback when the provider is gone or yields no adapter.
    private var helper : ConcatAdapter? = null

}
