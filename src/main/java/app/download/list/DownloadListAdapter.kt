/*
 * Keeps a two-section list of one account's downloads: section 0 comes from the manager's waitList
 * and section 1 from its downloadingList, filtered by a category and a genre and sorted by a
 * persisted sort value. reload builds both DownloadQueue sections from scratch and registers this
 * object with DownloadManager the first time. After that, the manager's callbacks route each event
 * through the single shared ItemChangeDispatcher, which edits the affected section in place and
 * sends fine-grained notifications to that section's observer. Sort, genre and view are stored per
 * category in the global main settings, and release undoes both registrations.
 */
package app.download.list

import androidx.recyclerview.widget.RecyclerView
import app.callback.BaseCallback
import app.callback.LoadCallback
import app.sections.Section
import app.sections.SectionAdapter
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadManager
import com.lanmerex.download.DownloadQueue
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.lanmerex.im.R

/**
 * 下载列表适配器
 *
 * 以 [SectionAdapter] 为核心管理两个分组：
 * - section 0：正在下载（type = 0）
 * - section 1：已下载（type = 1）
 *
 * 实现 [DownloadManager.DownloadListener] 和 [DownloadManager.DownloadObserver] 进行数据监听。
 */
class DownloadListAdapter(
    listener: LoadCallback?
) : BaseCallback(), DownloadManager.DownloadListener, DownloadManager.ChangeListener {

    companion object {
        /**
         * Maps a category to its preference-key prefix. Category 2 with suffix "sort" gives
         * "download_picture_sort", while 0 and any unlisted value such as 9 share the
         * "download_all_" prefix.
         */
        private fun buildPrefKey(category: Int, suffix: String): String {
            return when (category) {
                1 -> "download_video_$suffix"
                2 -> "download_picture_$suffix"
                3 -> "download_file_$suffix"
                4 -> "download_music_$suffix"
                5 -> "download_voice_$suffix"
                else -> "download_all_$suffix"
            }
        }
        
        /**
         * Falls back to 138 when nothing is stored, the same value sort starts with.
         */
        fun loadSort(category: Int): Int =
            MessagesController.getGlobalMainSettings().getInt(buildPrefKey(category, "sort"), 138)
        
        /**
         * Falls back to 64, the genre value for which matchesGenre excludes nothing and
         * hasUnshownDownloads returns false.
         */
        fun loadGenre(category: Int): Int =
            MessagesController.getGlobalMainSettings().getInt(buildPrefKey(category, "genre"), 64)
        
        fun loadView(category: Int): Int =
            MessagesController.getGlobalMainSettings().getInt(buildPrefKey(category, "view"), 277)
        
        /**
         * apply() writes in the background but updates the in-memory preferences at once, so a
         * loadSort right after this sees the new value.
         */
        fun saveSort(category: Int, sort: Int) {
            MessagesController.getGlobalMainSettings().edit()
                .putInt(buildPrefKey(category, "sort"), sort)
                .apply()
        }
        
        fun saveGenre(category: Int, genre: Int) {
            MessagesController.getGlobalMainSettings().edit()
                .putInt(buildPrefKey(category, "genre"), genre)
                .apply()
        }
        
        fun saveView(category: Int, view: Int) {
            MessagesController.getGlobalMainSettings().edit()
                .putInt(buildPrefKey(category, "view"), view)
                .apply()
        }
    }

    /**
     * Captured once at construction, so every DownloadManager lookup, including unregistration in
     * release, targets the account selected when the adapter was built.
     */
    private val accountId = UserConfig.selectedAccount
    private var listener: LoadCallback? = listener
    /**
     * Gates the genre and sort setters together with categoryInitialized; while it is false, they
     * only store the field.
     */
    private var enabled = true

    // 加载状态
    var isLoaded = false
        /**
         * Set only by reload after both sections are committed, and cleared by the genre setter
         * and onChanged so the next plain reload is not skipped.
         */
        private set
    /**
     * True only while a reload call runs, and reset even when that call fails.
     */
    var isLoading = false
        private set

    // 过滤与排序
    var category = 0
        private set
        
    private var categoryInitialized = false
    
    /**
     * Only the first call takes effect. sort and genre are assigned through their setters while
     * categoryInitialized is still false, so the loaded values are neither written back nor
     * trigger a reload; the flag is set last for that reason.
     */
    fun initCategory(cat: Int) {
        if (categoryInitialized) return
        category = cat
        sort = loadSort(cat)
        genre = loadGenre(cat)
        categoryInitialized = true
    }

    // setter 持久化并重新加载
    var genre = 64
        set(value) {
            // A changed genre is saved under the current category and forces a full rebuild,
            // because genre filtering runs only when sections are built or items arrive. isLoaded
            // is cleared first because reload returns early while it is true.
            if (field != value) {
                field = value
                if (enabled && categoryInitialized) {
                    saveGenre(category, value)
                    isLoaded = false
                    reload()
                }
            }
        }

    // setter 持久化并通知已下载分组重新排序
    var sort = 138
        set(value) {
            // A sort change does not reload: it saves and asks only section 1 to re-sort through
            // change type 8, while section 0 is always built with sort 138.
            if (field != value) {
                field = value
                if (enabled && categoryInitialized) {
                    saveSort(category, value)
                    flushPendingChange()
                }
            }
        }

    /**
     * Keeps repeated reloads from adding the DownloadListener more than once; release clears it.
     */
    private var registered = false
    /**
     * Same guard for the global ChangeListener, which is added only after a reload succeeds.
     */
    private var observing = false

    // 数据源：单一 SectionAdapter 管理所有数据
    val items = SectionAdapter()

    // 变更分发器（复用）
    private val pendingChange = ItemChangeDispatcher()

    // region 分组逻辑

    private fun hasUnshownDownloads(queue: DownloadQueue): Boolean {
        // Decides whether the downloaded section shows a footer. That happens only for type 1,
        // only with a genre other than 64, and only when the section ended up empty while
        // downloadingList is not. It returns true at the first listed download that passes the
        // category check, meaning the genre filter alone emptied the section.
        if (queue.type != 1 || genre == 64) {
            return false
        }
        
        val allDownloads = DownloadManager.Shared.forAccount(accountId).downloadingList
        
        if (queue.queueSize != 0 || allDownloads.isEmpty()) {
            return false
        }

        for (info in allDownloads) {
            if (!matchesCategory(info)) {
                return true
            }
        }
        
        return false
    }

    // 返回 true 表示该项被当前分类排除
    private fun matchesCategory(info: DownloadInfo): Boolean {
        // Types 2, 1, 6 and 7 each belong to one category, and category 3 excludes exactly those
        // four. Category 0 or any unlisted value excludes nothing. With category 1, an item whose
        // mediaType() is 2 returns false and is kept.
        return when (category) {
            1 -> {
                info.mediaType() != 2
            }
            2 -> {
                info.mediaType() != 1
            }
            4 -> {
                info.mediaType() != 6
            }
            5 -> {
                info.mediaType() != 7
            }
            3 -> {
                val type = info.mediaType()
                type == 1 || type == 2 || type == 6 || type == 7
            }
            else -> false
        }
    }

    // 返回 true 表示该项被当前类型筛选排除
    private fun matchesGenre(info: DownloadInfo): Boolean {
        // Compares mediaType(true) rather than mediaType(). Genre 64 and any value outside 65–71
        // exclude nothing; with genre 71, only items whose mediaType(true) is 0 are kept.
        return when (genre) {
            65 -> {
                info.mediaType(true) != 1
            }
            66 -> {
                info.mediaType(true) != 2
            }
            67 -> {
                info.mediaType(true) != 3
            }
            68 -> {
                info.mediaType(true) != 4
            }
            69 -> {
                info.mediaType(true) != 5
            }
            70 -> {
                info.mediaType(true) != 8
            }
            71 -> {
                info.mediaType(true) != 0
            }
            else -> false
        }
    }

    /**
     * Turns a download's state into the section id passed to visitById: state 2 routes to section
     * 1 and every other state to section 0.
     */
    private fun downloadingFlag(info: DownloadInfo): Int {
        return if (info.downloadState() == 2) 1 else 0
    }

    // endregion

    // region 数据加载

    /**
     * 加载数据
     */
    fun reload(force: Boolean = false) {
        if (isLoaded && !force) return

        listener?.onStart()
        isLoading = true

        var exception: Throwable? = null
        try {
            // Clears any earlier error before work starts; the same callback reports the outcome
            // at the end, with null on success.
            listener?.onError(null)

            val dlMgr = DownloadManager.Shared.forAccount(accountId)
            
            if (!registered) {
                registered = true
                dlMgr.addListener(this)
            }

            // 构建正在下载组
            val downloadingQueue = DownloadQueue(
                0,
                category,
                138,
                LocaleController.getString("TitleDownloading", R.string.TitleDownloading)
            )
            // The first section applies only the category filter, so genre never hides waiting
            // items here.
            for (info in dlMgr.waitList) {
                if (!matchesCategory(info)) {
                    downloadingQueue.insertSorted(info)
                }
            }
            // A freshly built section auto-sorts only while it is idle; the dispatcher recomputes
            // this after most changes.
            downloadingQueue.autoSort = downloadingQueue.isIdle

            // 构建已下载组
            val downloadedQueue = DownloadQueue(
                1,
                category,
                sort,
                LocaleController.getString("TitleDownloaded", R.string.TitleDownloaded)
            )
            // The second section applies both filters and uses the persisted sort.
            for (info in dlMgr.downloadingList) {
                if (!matchesCategory(info) && !matchesGenre(info)) {
                    downloadedQueue.insertSorted(info)
                }
            }
            // Computed after insertion, because hasUnshownDownloads requires queueSize to be 0.
            downloadedQueue.hasFooter = hasUnshownDownloads(downloadedQueue)

            // 提交到数据源
            if (!items.isEmpty()) {
                items.clear()
            }
            // The event handlers address these sections as 0 and 1 through visitById, and
            // onDeleteDownload relies on this order for its position offsets.
            items.addSection(downloadingQueue)
            items.addSection(downloadedQueue)

            // 注册数据变化监听
            if (!observing) {
                // Registered only after a successful build, so a failed first load leaves
                // onChanged unsubscribed until a later reload succeeds.
                observing = true
                dlMgr.addGlobalListener(this)
            }
            isLoaded = true
        } catch (e: Throwable) {
            // A failure empties the list, leaves isLoaded false, and is handed to the listener
            // after isLoading is reset.
            exception = e
            items.clear()
        }

        isLoading = false
        listener?.onError(exception)
    }

    /**
     * 通知已下载分组排序方式变更
     */
    private fun flushPendingChange() {
        // Case 8 reads the adapter's current sort instead of pendingInfo, so no item is set here.
        pendingChange.changeType = 8
        items.visitById(1, pendingChange)
    }

    /**
     * On success, a forced reload rebuilds everything. On failure, the data is only marked stale
     * so the next plain reload rebuilds it.
     */
    override fun onChanged(success: Boolean) {
        if (success) {
            isLoaded = false
            reload(true)
        } else {
            isLoaded = false
        }
    }

    /**
     * 取消监听器注册
     */
    fun release() {
        // Resets both flags, so a later reload registers again with the same account.
        if (observing) {
            DownloadManager.Shared.forAccount(accountId).removeGlobalListener(this)
            observing = false
        }
        if (registered) {
            registered = false
            DownloadManager.Shared.forAccount(accountId).removeListener(this)
        }
    }

    // endregion

    // region 变更分发

    /**
     * 变更分发器
     *
     * 按 [changeType] 修改分组数据，并将对应的增删改通知给该分组的观察者。
     */
    inner class ItemChangeDispatcher : SectionAdapter.Visitor {
        /**
         * One instance serves every event: callers set changeType and pendingInfo, then call
         * visitById. Each dispatch clears pendingInfo and pendingList but keeps changeType, and
         * returns true whatever happened. Going from zero items to one inserts 2 rows at 0, and
         * dropping to zero removes 2.
         */
        var changeType = 0
        var pendingInfo: DownloadInfo? = null
        private var pendingList: List<DownloadInfo>? = null

        /**
         * reload adds only DownloadQueue sections, which the cast relies on.
         */
        override fun visit(section: Section?, observer: RecyclerView.AdapterDataObserver?): Boolean {
            return dispatchChange(section as DownloadQueue, observer!!)
        }

        fun dispatchChange(node: DownloadQueue, observer: RecyclerView.AdapterDataObserver): Boolean {
            when (changeType) {
                // 更新项：先更新 section 标题，再更新子项
                1 -> {
                    val info = pendingInfo
                    if (info != null) {
                        // A negative position means the item is not in this section, and nothing
                        // is notified.
                        val pos = node.getPosition(info)
                        if (pos >= 0) {
                            node.autoSort = node.isIdle
                            observer.onItemRangeChanged(0, 1, 11)
                            observer.onItemRangeChanged(pos, 1, 1)
                        }
                    }
                }
                // Same as case 1 but with item payload 2; onDownloadFailed picks 1 when the
                // download was deleted and 2 otherwise.
                2 -> {
                    val info = pendingInfo
                    if (info != null) {
                        val pos = node.getPosition(info)
                        if (pos >= 0) {
                            node.autoSort = node.isIdle
                            observer.onItemRangeChanged(0, 1, 11)
                            observer.onItemRangeChanged(pos, 1, 2)
                        }
                    }
                }
                // 进度更新
                3 -> {
                    val info = pendingInfo
                    if (info != null) {
                        val pos = node.getPosition(info)
                        if (pos >= 0) {
                            // Auto-sort is switched off on the first progress event only, so row 0
                            // is refreshed once rather than on every tick.
                            if (node.autoSort) {
                                node.autoSort = false
                                observer.onItemRangeChanged(0, 1, 11)
                            }
                            observer.onItemRangeChanged(pos, 1, 3)
                        }
                    }
                }
                // 移除项
                4 -> {
                    val info = pendingInfo
                    if (info != null) {
                        // A negative result means the item was absent and nothing changes.
                        val pos = node.removeDownload(info)
                        if (pos >= 0) {
                            node.autoSort = node.isIdle
                            if (node.leafCount == 0) {
                                // section 变空
                                observer.onItemRangeRemoved(0, 2)
                            } else {
                                observer.onItemRangeChanged(0, 1, 11)
                                observer.onItemRangeRemoved(pos, 1)
                            }
                        }
                    }
                }
                // 插入项
                5 -> {
                    val info = pendingInfo
                    if (info != null) {
                        val oldCount = node.leafCount
                        val idx = node.insertSorted(info)
                        if (idx >= 0) {
                            if (oldCount == 0) {
                                // 空 section 变为有内容
                                observer.onItemRangeInserted(0, 2)
                            } else {
                                // A footer row sitting at position 1 is removed before the new
                                // item is announced.
                                if (node.hasFooter) {
                                    node.hasFooter = false
                                    observer.onItemRangeRemoved(1, 1)
                                }
                                observer.onItemRangeChanged(0, 1, 11)
                                observer.onItemRangeInserted(idx, 1)
                            }
                        }
                    }
                }
                // 新下载插入
                6 -> {
                    val info = pendingInfo
                    if (info != null) {
                        val oldCount = node.leafCount
                        val idx = node.insertSorted(info)
                        // A new item leaves auto-sort on only if it was already on and the item's
                        // state is 0.
                        node.autoSort = node.autoSort && info.downloadState() == 0
                        if (idx >= 0) {
                            if (oldCount == 0) {
                                observer.onItemRangeInserted(0, 2)
                            } else {
                                if (node.hasFooter) {
                                    node.hasFooter = false
                                    observer.onItemRangeRemoved(1, 1)
                                }
                                observer.onItemRangeChanged(0, 1, 11)
                                observer.onItemRangeInserted(idx, 1)
                            }
                        }
                    }
                }
                // 排序模式变更 → 重新排序并全量刷新
                8 -> {
                    // A false result from setSortMode sends no notification.
                    if (node.setSortMode(this@DownloadListAdapter.sort)) {
                        observer.onChanged()
                    }
                }
                // 移动项：先移除旧位置再按新排序插入
                9 -> {
                    val info = pendingInfo
                    if (info != null) {
                        val oldIdx = node.removeDownload(info)
                        if (oldIdx >= 0) {
                            val newIdx = node.insertSorted(info)
                            // A failed reinsert is reported as a plain removal, collapsing the
                            // section if it became empty. If the item lands at the same index
                            // nothing is sent; any other move triggers a full onChanged instead of
                            // a move notification.
                            if (newIdx < 0) {
                                if (node.leafCount == 0) {
                                    observer.onItemRangeRemoved(0, 2)
                                } else {
                                    observer.onItemRangeChanged(0, 1, 11)
                                    observer.onItemRangeRemoved(oldIdx, 1)
                                }
                            } else if (oldIdx != newIdx) {
                                observer.onChanged()
                            }
                        }
                    }
                }
                // 整体刷新
                10 -> {
                    observer.onChanged()
                }
                // Reached from onDownloadInfoUpdate with updateType 2; it redraws row 0 and gives
                // the item row payload 1.
                12 -> {
                    val info = pendingInfo
                    if (info != null) {
                        val pos = node.getPosition(info)
                        if (pos >= 0) {
                            node.autoSort = node.isIdle
                            observer.onItemRangeChanged(0, 1, 11)
                            observer.onItemRangeChanged(pos, 1, 1)
                        }
                    }
                }
            }
            pendingInfo = null
            pendingList = null
            return true
        }
    }

    /**
     * A new download is shown only if it passes both filters, in the section chosen by
     * downloadingFlag.
     */
    override fun onNewDownload(downloadInfo: DownloadInfo) {
        if (!matchesCategory(downloadInfo) && !matchesGenre(downloadInfo)) {
            pendingChange.pendingInfo = downloadInfo
            pendingChange.changeType = 6
            items.visitById(downloadingFlag(downloadInfo), pendingChange)
        }
    }

    /**
     * Always removes the finished download from section 0, then inserts it into section 1 only if
     * it passes both filters. pendingInfo is set again before the second visit because each
     * dispatch clears it.
     */
    override fun onDownloadSuccess(downloadInfo: DownloadInfo) {
        pendingChange.pendingInfo = downloadInfo
        pendingChange.changeType = 4
        items.visitById(0, pendingChange)
        
        if (!matchesCategory(downloadInfo) && !matchesGenre(downloadInfo)) {
            pendingChange.pendingInfo = downloadInfo
            pendingChange.changeType = 5
            items.visitById(1, pendingChange)
        }
    }

    /**
     * Failed downloads stay in section 0 and are only redrawn.
     */
    override fun onDownloadFailed(downloadInfo: DownloadInfo, deleted: Boolean) {
        pendingChange.pendingInfo = downloadInfo
        pendingChange.changeType = if (deleted) 1 else 2
        items.visitById(0, pendingChange)
    }

    /**
     * updateType 1 repositions the item only under sort 139, and updateType 2 redraws its row. Any
     * other value fully refreshes the section chosen by downloadingFlag.
     */
    override fun onDownloadInfoUpdate(downloadInfo: DownloadInfo, updateType: Int) {
        if (updateType == 1) {
            // 仅在排序方式为 139 时需要重新定位该项
            if (sort != 139) {
                return
            }
            pendingChange.pendingInfo = downloadInfo
            pendingChange.changeType = 9
        } else if (updateType == 2) {
            pendingChange.pendingInfo = downloadInfo
            pendingChange.changeType = 12
        } else {
            pendingChange.pendingInfo = downloadInfo
            pendingChange.changeType = 10
        }
        items.visitById(downloadingFlag(downloadInfo), pendingChange)
    }

    /**
     * Progress always targets section 0.
     */
    override fun onDownloadProgressUpdate(downloadInfo: DownloadInfo) {
        pendingChange.pendingInfo = downloadInfo
        pendingChange.changeType = 3
        items.visitById(0, pendingChange)
    }

    /**
     * Searches the sections in order, removes the item from the first one holding it, and notifies
     * the adapter directly instead of through the dispatcher.
     */
    override fun onDeleteDownload(downloadInfo: DownloadInfo) {
        // 之前各分组的条目数之和
        var section = 0
        var queue: DownloadQueue?
        var pos = -1
        // section adds up the leafCount of each section passed over. With 3 items in section 0 and
        // the item at row 2 of section 1, the removed adapter position is 3 + 2 = 5.
        val iter = items.sectionIterator()
        while (true) {
            if (!iter.hasNext()) {
                queue = null
                break
            }
            queue = iter.next() as DownloadQueue
            pos = queue.removeDownload(downloadInfo)
            if (pos >= 0) {
                // For an emptied section, pos becomes 0 so the two-row removal below starts at the
                // section's first row.
                pos = if (queue.leafCount != 0) pos else 0
                break
            }
            section += queue.leafCount
        }
        
        if (pos >= 0) {
            // With no adapter attached, nothing is notified, although the item is already gone
            // from its queue.
            val adapter = items.adapter ?: return
            val q = queue ?: return
            
            if (q.leafCount == 0) {
                // An emptied downloaded section that still has hidden downloads swaps in a footer:
                // one row at section + 1 is removed and one inserted, instead of dropping both
                // rows.
                if (q.type == 1 && hasUnshownDownloads(q)) {
                    q.hasFooter = true
                    adapter.notifyItemRangeRemoved(section + 1, 1)
                    adapter.notifyItemRangeInserted(section + 1, 1)
                    return
                }
                // Otherwise the emptied section loses both rows starting at its offset.
                adapter.notifyItemRangeRemoved(section + pos, 2)
                return
            }
            adapter.notifyItemRangeRemoved(section + pos, 1)
        }
    }

    // endregion
}
