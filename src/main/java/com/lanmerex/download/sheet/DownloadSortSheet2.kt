/*
 * Presents a bottom sheet with two groups, layout (list or grid) and sort order, and holds both
 * choices locally until confirm hands them to the Host. createOptions fills the adapter with
 * header strings and Option rows. Taps go through the listener from createSelectListener, which
 * places each code in a group by its flag bits, updates viewType or the inherited sortType, and
 * calls refreshSelection to move the checkmarks.
 */
package com.lanmerex.download.sheet

import android.content.Context
import org.telegram.messenger.LocaleController
import org.lanmerex.im.R
import java.util.LinkedList

class DownloadSortSheet2(context: Context, val mTypeCall: Host) :
    DownloadFilterSheet(context, mTypeCall) {

    /**
     * selectedViewType seeds the sheet's layout choice; sort, written in confirm, is not declared
     * here, so it comes from SheetCallback.
     */
    interface Host : SheetCallback {
        val selectedViewType: Int
        fun applyViewType(viewType: Int)
    }

    companion object {
        // 区域类型（带标志位，避免与排序类型碰撞）
        private const val REGION_VIEW_LIST = 0x115   // 列表视图
        private const val REGION_VIEW_PALACE = 0x116 // 宫格视图

        /**
         * Groups are told apart by bits: 0x8A to 0x8C contain 0x80 but not 0x100, while 0x115 and
         * 0x116 contain 0x100 but not 0x80.
         */
        private const val FLAG_SORT = 0x80
        private const val FLAG_REGION = 0x100

        private const val SORT_TYPE_DOWNLOAD_TIME = 0x8A
        private const val SORT_TYPE_VIEW_TIME = 0x8B
        private const val SORT_TYPE_SIZE = 0x8C
    }

    /**
     * This must stay above the init block, because Kotlin runs initializers in declaration order;
     * otherwise initData's refreshSelection would read 0.
     */
    private var viewType: Int = mTypeCall.selectedViewType

    init {
        initData()
    }

    override fun initData() {
        adapter.data = createOptions()
        refreshSelection()
    }

    /**
     * This only changes local state and checkmarks; the host sees nothing until confirm.
     */
    override fun reset() {
        // 重置为默认视图与默认排序
        viewType = REGION_VIEW_LIST
        sortType = SORT_TYPE_DOWNLOAD_TIME
        refreshSelection()
    }

    /**
     * Pushes the view type before the sort, then closes the sheet if a close runnable was set.
     */
    override fun confirm() {
        mTypeCall.applyViewType(viewType)
        mTypeCall.sort = sortType
        closeRun?.run()
    }

    /**
     * Header strings fail the Option check and are skipped. Only rows whose selection
     * actually changes are redrawn.
     */
    override fun refreshSelection() {
        adapter.data?.listIterator()?.withIndex()?.forEach { (index, item) ->
            if (item is Option) {
                // The sort flag is tested first; a code carrying neither flag is left unchanged.
                if (item.type and FLAG_SORT == FLAG_SORT) {
                    val selected = item.type == sortType
                    if (item.isSelect != selected) {
                        item.isSelect = selected
                        adapter.notifyItemChanged(index)
                    }
                } else if (item.type and FLAG_REGION == FLAG_REGION) {
                    val selected = item.type == viewType
                    if (item.isSelect != selected) {
                        item.isSelect = selected
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Each group sits under a plain string header. TextHolder binds those headers, while the
     * Option rows carry the codes.
     */
    override fun createOptions(): LinkedList<Any> {
        val list = LinkedList<Any>()

        list.add(LocaleController.getString("View", R.string.View))

        val viewList = LocaleController.getString("ViewList", R.string.ViewList)
        list.add(Option(REGION_VIEW_LIST, viewList))
        val viewPalace = LocaleController.getString("ViewPalace", R.string.ViewPalace)
        list.add(Option(REGION_VIEW_PALACE, viewPalace))
        // ----------------- 区域2：排序 -----------------
        list.add(LocaleController.getString("Sort", R.string.Sort))

        val sortByDownload = LocaleController.getString("SortDownloadTime", R.string.SortDownloadTime)
        list.add(Option(SORT_TYPE_DOWNLOAD_TIME, sortByDownload))

        val sortByView = LocaleController.getString("SortViewTime", R.string.SortViewTime)
        list.add(Option(SORT_TYPE_VIEW_TIME, sortByView))

        val sortBySize = LocaleController.getString("SortSize", R.string.SortSize)
        list.add(Option(SORT_TYPE_SIZE, sortBySize))

        return list
    }

    override fun createSelectListener(): SelectListener {
        return object : SelectListener {
            override fun onTypeSelected(option: Int) {
                // Example: tapping 0x116 gives isSort false and isRegion true, so viewType becomes
                // 0x116. Tapping the already selected code changes nothing and skips the refresh.
                val isSort = option and FLAG_SORT == FLAG_SORT
                val isRegion = option and FLAG_REGION == FLAG_REGION
                if (isSort) {
                    if (sortType != option) {
                        sortType = option
                        refreshSelection()
                    }
                } else if (isRegion && viewType != option) {
                    viewType = option
                    refreshSelection()
                }
            }
        }
    }
}
