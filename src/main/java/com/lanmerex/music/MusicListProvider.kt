/*
 * Declares what a music list source offers: playback, loading folder file lists, adding and
 * removing musics, membership checks and mapping message objects to file info. Several operations
 * return a nullable coroutine Job and report through optional lifecycle and error listeners, while
 * merger lambdas receive the loaded data.
 */
package com.lanmerex.music

import adapter.concat.ConcatAdapter
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import app.translation.DialogMessageKey
import kotlinx.coroutines.Job
import app.util2.ValueCallback
import org.telegram.messenger.MessageObject

interface MusicListProvider {

    /**
     * Carries only a message string, with no extra fields or cause.
     */
    class TipsException(msg: String) : Exception(msg)

    fun isPlaying(): Boolean

    /**
     * The Job is nullable, so callers that cancel or join it must handle null.
     */
    fun playFile(
        root: String,
        isRef: Boolean,
        musicInfo: FileInfo?,
        callback: LifecycleListener? = null,
        onError: ErrorListener? = null
    ): Job?

    fun hasPlayList(): Boolean

    /**
     * No Job is returned, so completion is seen only through the optional listeners.
     */
    fun updatePlayList(reset: Boolean = false, callback: LifecycleListener? = null, onError: ErrorListener? = null)

    /**
     * Unlike playFile, root may be null here; loaded entries go to merger instead of being
     * returned.
     */
    fun loadFileList(
        root: String?,
        merger: (List<FileInfo>) -> Unit,
        callback: LifecycleListener? = null,
        onError: ErrorListener? = null
    ): Job?

    fun reloadMusics(lifecycleListener: LifecycleListener? = null, onError: ErrorListener? = null)

    /**
     * removed is a nullable Boolean, giving three cases: true, false and null.
     */
    fun updateMusicState(folderId: String?, musicInfo: FileInfo?, removed: Boolean?, callback: ValueCallback)

    /**
     * merger gets a MusicFileResult, whose lightFiles set is outside its JSON form.
     */
    fun addMusics(
        value: List<FileInfo>,
        merger: (MusicFileResult) -> Unit,
        callback: LifecycleListener? = null,
        onError: ErrorListener? = null
    ): Job?

    /** Removes the musics of these file ids from the folder. */
    fun removeMusics(
        value: List<String>?,
        merger: () -> Unit,
        callback: LifecycleListener? = null,
        onError: ErrorListener? = null
    ): Job?

    fun getMusicCount(): Int

    fun contains(fid: String?): Boolean

    /**
     * merger receives wrappers keyed by DialogMessageKey; nothing is returned.
     */
    fun notifyMusicsChanged(
        value: List<FileInfo>,
        merger: (Map<DialogMessageKey, UpdateMessageHandlerWarp>) -> Unit,
        callback: LifecycleListener? = null,
        onError: ErrorListener? = null
    )

    fun getFolderInfo(): FolderInfo

    fun createMusicPlayer(context: DomainContext): ConcatAdapter.ChildAdapter

    /**
     * Both lookups accept a null MessageObject and may return null.
     */
    fun getMusicInfo(message: MessageObject?): FileInfo?

    fun getMusicInfoOf(message: MessageObject?): FileInfo?
}
