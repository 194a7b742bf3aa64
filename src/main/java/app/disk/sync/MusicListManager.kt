/*
 * Keeps one manager per account slot that tracks the account's music folders and hands out a
 * provider for each folder. The folder list is loaded from the account config at construction and
 * replaced by updateMusicList after that. Each update keeps the providers of folders that are
 * still listed and drops the rest. findProvider picks a folder, or the default one when no id is
 * given. It returns a delegate whose holder still yields it, or else wraps a cached or newly made
 * FolderMusicProvider in a fresh MusicListProviderDelegate. File transfers go through that
 * provider while it is playing, and through diskRepository otherwise.
 */
package app.disk.sync

import android.content.ComponentCallbacks
import android.content.res.Configuration
import app.util2.ValueCallback
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.config.UserConfig
import com.lanmerex.music.MusicFileResult
import com.lanmerex.music.MusicListProvider
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import adapter.concat.ConcatAdapter
import app.music.playlist.FolderMusicProvider
import app.music.playlist.MusicListProviderDelegate
import kotlin.jvm.internal.Ref
import callback.AddedCallback
import org.telegram.messenger.ApplicationLoader
import java.util.LinkedList

/**
 * The constructor is private, so instances come from getOrCreate, which stores them in the
 * companion array under the account id.
 */
class MusicListManager private constructor(val accountId: Int) {

    /**
     * The same instance is passed to every FolderMusicProvider made in findProvider, and its cache
     * is cleared on release.
     */
    private val diskRepository: MusicDiskSync = MusicDiskSync(accountId)

    // Providers kept per folder id; the holders keep the delegates handed out to callers.
    private var providerMap = HashMap<String, MusicListProvider>()
    /**
     * Uses the same folder-id keys as providerMap. findProvider writes both maps together, and
     * cleanupProviders removes from both together.
     */
    private var weakProviderMap = HashMap<String, IndexHolder>()
    /**
     * findProvider searches this list for folders, and its changes reach optionsHelper through the
     * adapter set in init.
     */
    private val folderList = ObservableList(ArrayList<FolderInfo>())
    private val optionsHelper = ConcatAdapter()
    private val componentCallbacks: ComponentCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {}
        // Only low memory does anything: it prunes unused providers. Configuration changes are
        // ignored.
        override fun onLowMemory() {
            cleanupProviders()
        }
    }

    init {
        // The adapter is attached before the first updateMusicList so that the initial setData
        // reaches it.
        folderList.setAdapter(optionsHelper)
        val musicSt = UserConfig.getInstance(accountId).musicSt2
        updateMusicList(musicSt?.musicList)
        // Creates the default folder's provider eagerly. The returned delegate is not kept here,
        // so it stays reachable only through its holder.
        getProvider()
        ApplicationLoader.applicationContext.registerComponentCallbacks(componentCallbacks)
    }

    /**
     * Removes this manager from the instance array, so the next getOrCreate for this account
     * builds a new one. Its provider maps are left as they are.
     */
    fun release() {
        ApplicationLoader.applicationContext.unregisterComponentCallbacks(
            componentCallbacks
        )
        clearInstance(accountId)
        diskRepository.clearCache()
    }


    /**
     * Calls findProvider with createIfNeed false, so no provider is created here. A cached one is
     * still wrapped in a new delegate, though. A null fid means the default folder.
     */
    fun downloadFiles(
        fid: String?, files: List<FileInfo>, handler: AddedCallback,
        listener: LifecycleListener?, errorListener: ErrorListener?
    ) {
        val provider = findProvider(false, fid)
        if (provider != null && provider.isPlaying()) {
            provider.addMusics(
                files,
                { result: MusicFileResult -> this.invokeHandlerOnFinish(handler, result) },
                listener,
                errorListener
            )
        } else {
            diskRepository.moveMusicFiles(
                fid,
                files,
                { result: MusicFileResult -> this.invokeHandlerOnResult(handler, result) },
                listener,
                errorListener
            )
        }
    }

    /**
     * Runs on low memory. A provider qualifies when no live delegate is found for it and its
     * adapter is empty. Ids are collected first and removed after the loop so that providerMap is
     * not changed while it is being iterated.
     */
    fun cleanupProviders() {
        val ids = LinkedList<String>()
        var defProvider: FolderMusicProvider? = null
        for (entry: MutableMap.MutableEntry<String, MusicListProvider> in providerMap) {
            val holder = weakProviderMap[entry.key]
            val reference = holder?.reference()
            val provider = reference?.get() as MusicListProvider?
            if (provider == null && (entry.value as FolderMusicProvider).isAdapterEmpty()) {
                // The default folder's provider is only reset, never dropped.
                if ((entry.value as FolderMusicProvider).getFolderInfo().isStatusOne()) {
                    defProvider = entry.value as FolderMusicProvider?
                } else {
                    ids.add(entry.key)
                }
            }
        }
        // The default folder's provider is reset after the loop and stays in both maps.
        if (defProvider != null) {
            defProvider.reset()
        }
        for (id in ids) {
            providerMap.remove(id)
            weakProviderMap.remove(id)
        }
    }

    fun deleteFolder(
        name: String, callback: ValueCallback?,
        listener: LifecycleListener? = null,
        errorListener: ErrorListener? = null
    ) {
        // Forwards the name, callback and both listeners to diskRepository.createPlaylist. The
        // listeners default to null.
        diskRepository.createPlaylist(name, callback, listener, errorListener)
    }

    fun createFolder(
        name: String,
        type: Int,
        listener: LifecycleListener?,
        errorListener: ErrorListener?
    ) {
        // The flag starts true and is shared by both listeners. ErrorFlagListener sets it false,
        // and ChainedProgressListener reads it in onEnd. So an error must be reported before onEnd
        // for the reload decision to be right.
        val isSuccess = Ref.BooleanRef()
        isSuccess.element = true
        diskRepository.createFolder(
            name,
            type,
            ChainedProgressListener(listener, isSuccess, this, errorListener),
            ErrorFlagListener(isSuccess, errorListener)
        )
    }

    /**
     * Each call creates a new child adapter of optionsHelper for the given context.
     */
    fun getSyncConfig(context: DomainContext): ConcatAdapter.ChildAdapter? {
        return optionsHelper.createSubAdapter(context)
    }

    fun refreshAll() {
        diskRepository.deleteAllMessages()
    }

    fun saveMusicList(
        list: List<FolderInfo>?,
        listener: LifecycleListener? = null,
        errorListener: ErrorListener? = null
    ) {
        // A null or empty list does nothing, and neither listener is called.
        if (list != null && list.isNotEmpty()) {
            diskRepository.deleteMusicInFolders(list, listener, errorListener)
        }
    }

    /**
     * Creates the provider when it is missing. It still returns null when no folder matches or the
     * matching folder has a null fid.
     */
    fun getProvider(fid: String? = null): MusicListProvider? {
        return findProvider(true, fid)
    }

    fun uploadFiles(
        fid: String?, fileIds: List<String>, handler: AddedCallback,
        listener: LifecycleListener?, errorListener: ErrorListener?
    ) {
        // The same rule as downloadFiles: a playing provider removes the entries itself, and
        // otherwise diskRepository.addMusicsToFolder handles the ids.
        val provider = findProvider(false, fid)
        if (provider != null && provider.isPlaying()) {
            provider.removeMusics(
                fileIds,
                { runHandlerStart(handler) },
                listener,
                errorListener,
            )
        } else {
            diskRepository.addMusicsToFolder(
                fid,
                fileIds,
                { runHandlerEnd(handler) },
                listener,
                errorListener
            )
        }
    }

    /**
     * All four handler helpers simply call handler.invoke(). Any MusicFileResult they receive is
     * ignored.
     */
    private fun runHandlerStart(handler: AddedCallback) {
        handler.invoke()
    }

    private fun runHandlerEnd(handler: AddedCallback) {
        handler.invoke()
    }

    private fun invokeHandlerOnFinish(handler: AddedCallback, result: MusicFileResult) {
        handler.invoke()
    }


    private fun invokeHandlerOnResult(handler: AddedCallback, result: MusicFileResult) {
        handler.invoke()
    }

    /**
     * Rebuilds both maps from the new list, so folders that are no longer listed lose their
     * providers. For example, maps holding A and B and a list of B and C give maps holding only B;
     * C gets a provider later, on demand, in findProvider. A null or empty list clears everything
     * without calling diskRepository.
     */
    fun updateMusicList(list: List<FolderInfo>?) {
        if (list != null && list.isNotEmpty()) {
            var newProviderMap = HashMap<String, MusicListProvider>()
            val newWeakProviderMap = HashMap<String, IndexHolder>()
            for (folderInfo in list) {
                val fid = folderInfo.fid
                if (fid != null) {
                    // The cast holds for every entry, because findProvider only stores
                    // FolderMusicProvider instances.
                    val oldProvider = providerMap[fid] as FolderMusicProvider?
                    if (oldProvider != null) {
                        newProviderMap[fid] = oldProvider
                        // A kept provider is given the new FolderInfo for its folder.
                        oldProvider.setFolder(folderInfo)
                    }
                    val oldWeakProvider = weakProviderMap[fid]
                    // A holder is kept only while its reference still yields a delegate.
                    if (oldWeakProvider != null && oldWeakProvider.reference().get() != null) {
                        newWeakProviderMap[fid] = oldWeakProvider
                    }
                }
            }
            providerMap = newProviderMap
            weakProviderMap = newWeakProviderMap
            // The list is copied, so later changes to the caller's list do not reach folderList.
            folderList.setData(ArrayList(list))
            diskRepository.deleteMusicOutsideFolders(list)
        } else {
            providerMap.clear()
            weakProviderMap.clear()
            folderList.clear()
        }
    }

    /**
     * Goes through getProvider, so it may create the default provider. It also returns a new
     * delegate unless the previous one is still held.
     */
    val defaultProvider: MusicListProvider?
        get() = getProvider(null)

    fun refreshList(listener: LifecycleListener? = null, errorListener: ErrorListener? = null) {
        diskRepository.loadDefaultPlaylist(listener, errorListener)
    }

    /**
     * May create the default provider as a side effect. Returns false when no default folder
     * exists.
     */
    fun containsFile(fid: String?): Boolean {
        val provider = getProvider()
        return provider != null && provider.getFolderInfo().isStatusOne() && provider.contains(fid)
    }

    // Without a folder id the default folder is used; a still referenced delegate is reused.
    private fun findProvider(createIfNeed: Boolean, fid: String?): MusicListProvider? {
        // The first matching folder wins. With no match, the function returns null at once.
        var folderInfo =
            folderList.find { if (fid == null) it.isStatusOne() else it.fid == fid } ?: return null
        val fid2 = folderInfo!!.fid
        if (fid2 == null) return null
        val weakProvider = weakProviderMap[fid2]
        var provider: MusicListProvider? = null
        // A delegate that is still referenced is returned as it is, so callers holding it keep
        // seeing the same object.
        if (weakProvider != null) {
            val reference = weakProvider.reference()
            if (reference != null) {
                provider = reference.get() as MusicListProvider?
            }
        }
        if (provider != null) {
            return provider
        }
        var provider2 = providerMap[fid2]
        // A provider is created only when createIfNeed is set, and it is cached for later calls.
        if (provider2 == null && createIfNeed) {
            provider2 = FolderMusicProvider(folderInfo, this, diskRepository)
            providerMap[fid2] = provider2
        }
        if (provider2 != null) {
            // Each time no live delegate exists, a new one is made and replaces the holder for
            // this folder.
            val provider3 = MusicListProviderDelegate(provider2)
            weakProviderMap[fid2] = IndexHolder(provider3)
            return provider3
        }
        // Reached only when provider2 is null, so this returns null.
        return provider2
    }

    private class ErrorFlagListener(
        private val isSuccess: Ref.BooleanRef,
        private val listener: ErrorListener?
    ) : ErrorListener {
        /**
         * Marks creation as failed before forwarding the error.
         */
        override fun onError(error: Throwable) {
            isSuccess.element = false
            listener?.onError(error)
        }
    }

    // Reloads the list once creating a folder has ended without error.
    private class ChainedProgressListener(
        private val listener: LifecycleListener?,
        private val isSuccess: Ref.BooleanRef,
        private val manager: MusicListManager,
        private val errorListener: ErrorListener?
    ) : LifecycleListener {
        override fun onEnd() {
            // After a failure, the caller's onEnd arrives straight away. After success, it arrives
            // only when the playlist reload ends, and reload errors go to the caller's error
            // listener.
            if (!isSuccess.element) {
                listener?.onEnd()
            } else {
                manager.refreshList(ChainedEndListener(listener), ChainedErrorListener(errorListener))
            }
        }

        /**
         * The caller's onStart fires once, here. The reload's own onStart is dropped by
         * ChainedEndListener.
         */
        override fun onStart() {
            listener?.onStart()
        }
    }

    private class ChainedEndListener(private val listener: LifecycleListener?) : LifecycleListener {
        override fun onEnd() {
            listener?.onEnd()
        }

        override fun onStart() = Unit
    }

    /**
     * Forwards reload errors without touching the success flag.
     */
    private class ChainedErrorListener(private val listener: ErrorListener?) : ErrorListener {
        override fun onError(error: Throwable) {
            listener?.onError(error)
        }
    }

    companion object {
        /**
         * There are ten fixed slots. getOrCreate indexes them with no range check, so an id
         * outside 0 to 9 throws. refreshAccountList does check the range.
         */
        private val instances = arrayOfNulls<MusicListManager>(10)

        fun refreshAccountList(accountId: Int, musicSt: UserConfig.MusicSt?) {
            if (accountId in instances.indices) {
                // Updates only a manager that already exists and never creates one.
                instances[accountId]?.updateMusicList(musicSt?.musicList)
            }
        }

        fun getCurrent(): MusicListManager {
            return getOrCreate(org.telegram.messenger.UserConfig.selectedAccount)
        }

        fun getOrCreate(accountId: Int): MusicListManager {
            // Unlocked fast path. The locked check-and-create below makes concurrent first callers
            // for the same account get one instance.
            instances[accountId]?.let {
                return it
            }
            synchronized(MusicListManager::class.java) {
                return instances[accountId] ?: MusicListManager(accountId).also { instances[accountId] = it }
            }
        }

        private fun clearInstance(accountId: Int) {
            synchronized(MusicListManager::class.java) {
                instances[accountId] = null
            }
        }
    }
}
