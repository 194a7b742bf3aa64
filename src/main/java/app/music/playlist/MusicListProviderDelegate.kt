/*
 * Wraps another MusicListProvider and forwards every interface call to it, passing arguments and
 * return values through unchanged. It holds no state besides the wrapped instance. Results,
 * callbacks, jobs and errors therefore all come from that instance. Asynchronous operations return
 * the wrapped provider's Job as is and report through the lifecycle and error listeners the caller
 * supplied.
 */
package app.music.playlist

import adapter.concat.ConcatAdapter
import app.translation.DialogMessageKey
import com.lanmerex.music.MusicFileResult
import com.lanmerex.music.UpdateMessageHandlerWarp
import kotlinx.coroutines.Job
import app.util2.ValueCallback
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.music.MusicListProvider
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import org.telegram.messenger.MessageObject

class MusicListProviderDelegate(instance: MusicListProvider) : MusicListProvider {
    /**
     * The wrapped provider is fixed at construction, and this private field is the only state of
     * the class.
     */
    private val delegate: MusicListProvider = instance
    override fun getMusicInfo(messageObject: MessageObject?): FileInfo? {
        return delegate.getMusicInfo(messageObject)
    }

    override fun getFolderInfo(): FolderInfo {
        return delegate.getFolderInfo()
    }

    /**
     * The wrapped provider creates the child adapter for the given DomainContext. It is returned
     * as is, ready for a caller to place into a ConcatAdapter.
     */
    override fun createMusicPlayer(context: DomainContext): ConcatAdapter.ChildAdapter {
        return delegate.createMusicPlayer(context)
    }

    /**
     * The Job may be null here, unlike addMusics, removeMusics and playFile, which always
     * return a non-null job.
     */
    override fun loadFileList(
        path: String?,
        result: (List<FileInfo>) -> Unit,
        lifecycleListener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        return delegate.loadFileList(path, result, lifecycleListener, errorListener)
    }

    override fun notifyMusicsChanged(
        fileInfos: List<FileInfo>,
        handler: (Map<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        lifecycleListener: LifecycleListener?,
        errorListener: ErrorListener?
    ) {
        // The handler receives a map keyed by DialogMessageKey. When it runs, and on which thread,
        // is up to the wrapped provider.
        delegate.notifyMusicsChanged(fileInfos, handler, lifecycleListener, errorListener)
    }

    override fun updateMusicState(
        path: String?,
        info: FileInfo?,
        checked: Boolean?,
        requestCallBack: ValueCallback
    ) {
        // checked is nullable and passed on as is, so the wrapped provider decides what null
        // means. That provider also reports back through requestCallBack.
        delegate.updateMusicState(path, info, checked, requestCallBack)
    }

    override fun addMusics(
        files: List<FileInfo>,
        handler: (MusicFileResult) -> Unit,
        lifecycleListener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        return delegate.addMusics(files, handler, lifecycleListener,errorListener)
    }

    override fun removeMusics(
        list: List<String>?,
        handler: () -> Unit,
        lifecycleListener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        // Unlike addMusics, this takes plain strings rather than FileInfo objects. A null list is
        // forwarded as null rather than replaced by an empty one.
        return delegate.removeMusics(list, handler, lifecycleListener, errorListener)
    }

    override fun getMusicCount(): Int {
        return delegate.getMusicCount()
    }

    override fun playFile(
        fid: String,
        onlyPlayAudio: Boolean,
        info: FileInfo?,
        lifecycleListener: LifecycleListener?,
        errorListener: ErrorListener?
    ): Job? {
        // fid is non-null here, whereas contains further down accepts a null fid.
        return delegate.playFile(fid, onlyPlayAudio, info, lifecycleListener, errorListener)
    }

    override fun isPlaying(): Boolean {
        return delegate.isPlaying()
    }

    override fun getMusicInfoOf(messageObject: MessageObject?): FileInfo? {
        // getMusicInfoOf is a separate member from getMusicInfo above, and each is forwarded only
        // to its own namesake on the wrapped provider.
        return delegate.getMusicInfoOf(messageObject)
    }

    override fun updatePlayList(
        autoPlay: Boolean,
        lifecycleListener: LifecycleListener?,
        errorListener: ErrorListener?
    ) {
        // autoPlay is passed through unchanged. Any reload and playback it triggers happen inside
        // the wrapped provider.
        delegate.updatePlayList(autoPlay, lifecycleListener, errorListener)
    }

    override fun hasPlayList(): Boolean {
        return delegate.hasPlayList()
    }

    override fun reloadMusics(lifecycleListener: LifecycleListener?, errorListener: ErrorListener?) {
        delegate.reloadMusics(lifecycleListener, errorListener)
    }

    override fun contains(fid: String?): Boolean {
        return delegate.contains(fid)
    }
}
