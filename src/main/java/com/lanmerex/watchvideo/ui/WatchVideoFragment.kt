package com.lanmerex.watchvideo.ui

import app.asynclist.ListEmission
import app.hashtags.PageStore
import app.hashtags.Post
import app.hashtags.QueryMode
import app.hashtags.WatchVideoPageMeta
import kotlinx.coroutines.flow.FlowCollector
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.PhotoViewer
import app.tags.WatchItem

/**
 * # 监听视频的页面 - 支持常规和搜索双 tab 版本
 *
 * 本 Fragment 只管消费 PageStore 的 Flow 中的数据，更新 adapter
 */
class WatchVideoFragment : BaseFragment() {

    // ── PhotoProvider ────────────────────────────────────────────────────────
    internal class PhotoProvider : PhotoViewer.EmptyPhotoViewerProvider()

    // ── CardListener ──────────────────────────────────────────────────────────
    internal inner class CardListener(private val mode: QueryMode) : WatchItem {
        /**
         * Only the search tab exposes the current search text as its title; the normal tab always
         * returns an empty string.
         */
        override fun getTitle(): String =
            if (mode == QueryMode.SEARCH) fragmentSearchText else ""

        override fun bind(card: Post) {
            // Ignores taps from a card whose tab is not the one currently shown.
            if (currentTab != mode) return
            openPhotoHook(card)
        }
    }

    // ── DataCollector ────────────────────────────────────────────────────────
    private inner class DataCollector(
        private val generation: Long,
    ) : FlowCollector<Map<QueryMode, WatchVideoPageMeta>> {
        override suspend fun emit(value: Map<QueryMode, WatchVideoPageMeta>) = handleMap(value)

        /**
         * Each collector captures the view generation at creation; emissions arriving after the
         * view is rebuilt are dropped before touching any state.
         */
        private suspend fun handleMap(map: Map<QueryMode, WatchVideoPageMeta>) {
            // 视图已重建时丢弃旧的数据
            if (!checkViewGeneration(generation)) return
            // Counts how many index maps have been applied, and the whole map replaces tabStates
            // rather than merging.
            applyGeneration += 1
            tabStates = map
            map[currentTab]
            loadTabIfNeededHook(currentTab)
            if (currentTab == QueryMode.SEARCH) updateSearchPageHook()
            // The sync-refresh flag is cleared only after the map is stored and the current tab is
            // loaded and updated.
            isSyncRefreshing = false
            restoreSearchHook()
            scheduleFetchHook()
        }
    }

    // ── NormalCollector ──────────────────────────────────────────────────────
    private inner class NormalCollector(
        private val generation: Long,
    ) : FlowCollector<ListEmission> {
        override suspend fun emit(value: ListEmission) = handleNormal(value)

        private suspend fun handleNormal(emission: ListEmission) {
            if (!checkViewGeneration(generation)) return
            // Emissions that do not match the pending restore target are skipped, so the adapter
            // does not apply them.
            if (!matchesRestoreTargetHook(QueryMode.NORMAL, emission, normalStore)) return
            normalAdapter?.onEmission(emission)
            loadTabIfNeededHook(QueryMode.NORMAL)
            // The adapter always receives the emission, but restore and fetch scheduling run only
            // while this tab is visible.
            if (currentTab == QueryMode.NORMAL) {
                restoreSearchHook()
                scheduleFetchHook()
            }
        }
    }

    // ── SearchCollector ──────────────────────────────────────────────────────
    private inner class SearchCollector(
        private val generation: Long,
    ) : FlowCollector<ListEmission> {
        override suspend fun emit(value: ListEmission) = handleSearch(value)

        private suspend fun handleSearch(emission: ListEmission) {
            if (!checkViewGeneration(generation)) return
            if (!matchesRestoreTargetHook(QueryMode.SEARCH, emission, searchStore)) return
            searchAdapter?.onEmission(emission)
            loadTabIfNeededHook(QueryMode.SEARCH)
            if (currentTab == QueryMode.SEARCH) {
                updateSearchPageHook()
                restoreSearchHook()
                scheduleFetchHook()
            }
        }
    }

    // ── DataLoader ───────────────────────────────────────────────────────────
    private inner class DataLoader(
        private val store: PageStore,
        private val generation: Long,
    ) {
        /**
         * Returns Nothing, so the index flow is expected never to complete normally; this only
         * ends by cancellation or an exception.
         */
        suspend fun run(): Nothing {
            store.index.collect(DataCollector(generation))
        }
    }

    // ── NormalLoader ─────────────────────────────────────────────────────────
    private inner class NormalLoader(
        private val store: PageStore,
        private val generation: Long,
    ) {
        /**
         * Unlike the index loader, this returns once the tab's flow completes.
         */
        suspend fun run() {
            store.load(QueryMode.NORMAL).collect(NormalCollector(generation))
        }
    }

    // ── SearchLoader ─────────────────────────────────────────────────────────
    private inner class SearchLoader(
        private val store: PageStore,
        private val generation: Long,
    ) {
        suspend fun run() {
            store.load(QueryMode.SEARCH).collect(SearchCollector(generation))
        }
    }
}
