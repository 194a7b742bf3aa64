/*
 * Keeps download listeners in two weakly held registries, one keyed by attachment file name and
 * one global, and forwards download events to them. Per-file events such as info, progress,
 * success and failure reach that file's listeners first and then every global listener, while
 * new-download and delete events reach only the global ones. Registration skips a listener already
 * present by equality.
 */
package com.lanmerex.download

import java.lang.ref.WeakReference

class DownloadListenerManager {

    private val listenersByFile = mutableMapOf<String, MutableList<ListenerRef>>()
    private val globalListeners = mutableListOf<ListenerRef>()

    // Holds the listener weakly; cleared entries are pruned after each notification.
    private class ListenerRef(
        listener: DownloadManager.DownloadListener
    ) {
        private val listenerRef = WeakReference(listener)
        // Captured at construction so the hash stays the same after the referent is collected.
        private val listenerHash = listener.hashCode()

        fun getListener(): DownloadManager.DownloadListener? = listenerRef.get()

        fun isCleared(): Boolean = listenerRef.get() == null

        fun matches(listener: DownloadManager.DownloadListener): Boolean {
            return listenerRef.get() == listener
        }

        override fun equals(other: Any?): Boolean {
            // A cleared reference equals no other ListenerRef, not even another cleared one, since
            // both would yield null.
            return when (other) {
                is ListenerRef -> listenerRef.get() != null && listenerRef.get() == other.listenerRef.get()
                is DownloadManager.DownloadListener -> listenerRef.get() == other
                else -> false
            }
        }

        override fun hashCode(): Int {
            return listenerHash
        }
    }

    private fun notifyFileListeners(
        attachFileName: String,
        action: DownloadManager.DownloadListener.() -> Unit
    ) {
        // Iterates a copy, so a callback that adds or removes listeners does not change the list
        // being walked; afterwards, emptied file keys are dropped.
        listenersByFile[attachFileName]?.let { fileListeners ->
            fileListeners.toList().forEach {
                it.getListener()?.action()
            }
            fileListeners.removeAll { it.isCleared() }
            if (fileListeners.isEmpty()) {
                listenersByFile.remove(attachFileName)
            }
        }
        // Global listeners receive every per-file event as well, after the file's own listeners.
        globalListeners.toList().forEach {
            it.getListener()?.action()
        }
        globalListeners.removeAll { it.isCleared() }
    }

    private fun notifyGlobalListeners(
        action: DownloadManager.DownloadListener.() -> Unit
    ) {
        globalListeners.toList().forEach {
            it.getListener()?.action()
        }
        globalListeners.removeAll { it.isCleared() }
    }

    fun clearFileListeners(attachFileName: String) {
        listenersByFile.remove(attachFileName)
    }

    fun notifyInfoUpdate(attachFileName: String, info: DownloadInfo, state: Int) {
        notifyFileListeners(attachFileName) { onDownloadInfoUpdate(info, state) }
    }

    fun notifyDeleteDownload(info: DownloadInfo) {
        notifyGlobalListeners { onDeleteDownload(info) }
    }

    fun notifyDownloadFailed(attachFileName: String, info: DownloadInfo, isParamError: Boolean) {
        notifyFileListeners(attachFileName) { onDownloadFailed(info, isParamError) }
    }

    fun notifyProgressUpdate(attachFileName: String, info: DownloadInfo) {
        notifyFileListeners(attachFileName) { onDownloadProgressUpdate(info) }
    }

    fun notifyDownloadSuccess(attachFileName: String, info: DownloadInfo) {
        notifyFileListeners(attachFileName) { onDownloadSuccess(info) }
    }

    fun notifyNewDownload(info: DownloadInfo) {
        notifyGlobalListeners { onNewDownload(info) }
    }

    fun addFileListener(attachFileName: String, listener: DownloadManager.DownloadListener) {
        // getOrPut creates the file's list even when the listener turns out to be a duplicate; an
        // empty list is dropped at that file's next notification or at the next removeListener
        // call.
        val listeners = listenersByFile.getOrPut(attachFileName) { mutableListOf() }
        if (listeners.none { it.matches(listener) }) {
            listeners.add(ListenerRef(listener))
        }
    }

    fun addGlobalListener(listener: DownloadManager.DownloadListener) {
        if (globalListeners.none { it.matches(listener) }) {
            globalListeners.add(ListenerRef(listener))
        }
    }

    fun removeListener(listener: DownloadManager.DownloadListener) {
        globalListeners.removeAll { it.isCleared() || it.matches(listener) }
        // The predicate prunes each file's list in place and returns whether it became empty, so
        // emptied file keys go in the same pass.
        listenersByFile.entries.removeAll { entry ->
            entry.value.removeAll { it.isCleared() || it.matches(listener) }
            entry.value.isEmpty()
        }
    }

    fun removeGlobalListener(listener: DownloadManager.DownloadListener) {
        globalListeners.removeAll { it.isCleared() || it.matches(listener) }
    }
}
