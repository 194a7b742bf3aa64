package com.lanmerex.search

import android.content.Context
import android.view.View

import asynclist.DiffCallback
import app.channel.registry.TabTitle
import app.disk.sync.DelayedProgressDialog
import app.explore.search.SearchServicePagerItem
import app.search2.SearchExecutionState

import adapters.QuickAdapter

import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.FragmentSearchServiceSearchBinding
import org.lanmerex.im.R

class TopTabAdapter(
    list: MutableList<TabTitle>,
    private val fragment: SearchServiceSearchFragment
) : QuickAdapter<TabTitle>(R.layout.item_search_service_top_tab, list) {

    override fun convert(helper: View, item: TabTitle?, position: Int) {
        // Binds through the fragment's extension, so a row view without a tab title is left
        // unchanged rather than failing.
        val textView = with(fragment) { helper.tabTitleOrNull() } ?: return
        item ?: return
        textView.text = item.name
    }
}

class TopTabDiffCallback : DiffCallback<SearchServiceTabItem> {
    override fun isSameItem(oldItem: SearchServiceTabItem, newItem: SearchServiceTabItem): Boolean {
        return oldItem == newItem
    }

    override fun isSameContent(oldItem: SearchServiceTabItem, newItem: SearchServiceTabItem): Boolean {
        // Content counts as unchanged while the service id matches, even if other fields differ.
        return oldItem.serviceId == newItem.serviceId
    }

    /**
     * Any non-null payload lets a changed tab rebind in place; the value itself carries nothing.
     */
    override fun getChangePayload(oldItem: SearchServiceTabItem, newItem: SearchServiceTabItem): Any? {
        return 1
    }
}

class SearchItemDiffCallback : DiffCallback<SearchServicePagerItem> {
    override fun isSameItem(oldItem: SearchServicePagerItem, newItem: SearchServicePagerItem): Boolean {
        return oldItem == newItem
    }

    override fun isSameContent(oldItem: SearchServicePagerItem, newItem: SearchServicePagerItem): Boolean {
        // A result page is redrawn when either its execution or its service changes.
        return oldItem.executionId == newItem.executionId && oldItem.serviceId == newItem.serviceId
    }
}

// Renders only if the result still belongs to the current execution and view binding.
internal fun SearchServiceSearchFragment.applyResult(
    executionId: Long,
    expectedBinding: FragmentSearchServiceSearchBinding,
    state: SearchExecutionState,
    projection: SearchServiceRenderProjection,
) {
    // Drops results from an older search or from a view binding that has since been replaced.
    if (executionId != currentExecutionId || binding !== expectedBinding) {
        return
    }
    renderResults(state, expectedBinding, projection)
}

internal class LoadingProgress(context: Context, private val fragment: SearchServiceSearchFragment) : Browser.Progress() {

    private val cancelListener = ProgressCancelListener(context)

    /**
     * Starts the cancel dialog before the base progress begins.
     */
    override fun init() {
        cancelListener.onStart()
        super.init()
    }

    override fun end(replaced: Boolean) {
        cancelListener.onEnd()
        // Clears the fragment's reference only if it still points here, so a newer progress put in
        // its place is kept.
        if (fragment.loadingProgress === this) {
            fragment.loadingProgress = null
        }
        super.end(replaced)
    }

    private inner class ProgressCancelListener(context: Context) : DelayedProgressDialog(context, false) {
        override fun onCancel() {
            // Dismissing the dialog cancels this progress.
            this@LoadingProgress.cancel()
        }
    }
}
