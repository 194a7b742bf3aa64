/*
 * Loads video messages into an adapter-bound observable list, running one coroutine load at a time
 * through the inherited launch helper. When the startup-show preference is off, the load yields
 * nothing and flags a pending refresh. Otherwise the repository is queried, with or without the
 * last seen date, and an empty answer falls back to a repository refresh. On the main thread, a
 * refresh appends the results, while a plain load replaces the list and puts the current video
 * first.
 */
package app.callback

import adapter.concat.ScopedRequestHost
import app.chat.session.FeedVideoLoader
import app.flow.ChannelFlowManager
import prefs.PreferenceStore
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.explore.feed.FeedResources
import com.lanmerex.tlog.TLog
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.telegram.messenger.MessageObject

class WatchedItemsViewModel(externalScope: CoroutineScope) : ScopedRequestHost() {
    override fun createValue(): Any? = null

    private val scope3 = externalScope
    /**
     * Non-null while a load runs; loadWatchedItems starts nothing while it is set, and the wrapped
     * onEnd clears it.
     */
    private var job: Job? = null

    fun hasJob(): Boolean {
        return job != null
    }

    private val cache by lazy {
        FeedResources()
    }
    private val repository by lazy {
        FeedVideoLoader(scope3)
    }
    private val items = ObservableList<MessageObject>()

    private var forceReload = false
    private var loading = false
    /**
     * Date of the first message in the last non-empty result, passed as the timestamp on refresh
     * loads.
     */
    private var latestDate: Int? = null
    /**
     * Set when the preference is off, and cleared after a repository query; while set, the current
     * video is not prepended.
     */
    private var pendingRefresh: Boolean = false

    fun addItem(adapter: MultiTypeAdapter) {
        items.setAdapter(adapter)
    }

    fun reset() {
        job?.cancel()
        if (!items.isEmpty()) {
            items.clear()
        }
    }

    fun getItemCount(): Int {
        return items.size
    }

    fun isStartupShowEnabled(): Boolean {
        return PreferenceStore.preferences().getBoolean("is_start_up_show", false)
    }

    fun isLoading() = loading

    fun isPendingRefresh() = pendingRefresh

    fun isForceReload() = forceReload

    fun loadWatchedItems(listener: LifecycleListener?, errorCallback: ErrorListener?, refresh: Boolean) {
        // Extra calls during a load are dropped, not queued.
        if (hasJob()) return
        forceReload = refresh
        job = launch(object : LifecycleListener {
            override fun onStart() {
                listener?.onStart()
            }

            override fun onEnd() {
                job = null
                listener?.onEnd()
            }
        }, errorCallback) {
            val start = System.currentTimeMillis()
            var result: List<MessageObject> = if (!isStartupShowEnabled()) {
                pendingRefresh = true
                emptyList()
            } else {
                repository.trimCache()
                if (refresh.not()) {
                    repository.loadVideos()
                } else {
                    repository.loadVideos(timestamp = latestDate)
                }.also {
                    pendingRefresh = false
                }.takeIf {
                    it.isNotEmpty()
                } ?: run {
                    TLog.d("myl", "query result is empty reload watched items")
                    repository.refresh()
                }
            }
            val waste = System.currentTimeMillis() - start


            TLog.d("myl", "query waste time:$waste result size:${result.size}")
            if (result.isNotEmpty()) {
                latestDate = result.first().messageOwner.date
            }
            withContext(Dispatchers.Main) {
                // Ends up true exactly when this load returned nothing.
                loading = result.isEmpty()
                // A refresh appends to the existing list; a plain load replaces it.
                if (refresh) {
                    items.addAll(result)
                } else {
                    // 额外添加当前视频消息，放在列表首位
                    ChannelFlowManager.videoFlow?.also {
                        if (!pendingRefresh) {
                            if (result.isNotEmpty()) {
                                // Removes any copy of the current video before putting it first:
                                // for results [A, B, C] with current B, the list becomes [B, A,
                                // C].
                                result = result.filter { item -> item.id != it.id }
                                val mutableList = mutableListOf<MessageObject>()
                                mutableList.add(it)
                                mutableList.addAll(result)
                                result = mutableList
                                TLog.d("myl", "add subscribeVideoMessage")
                            }
                        }
                    }
                    items.setData(result)
                }

            }
        }
    }
}
