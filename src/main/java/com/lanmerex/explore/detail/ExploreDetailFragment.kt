/*
 * Shows a paged list of explore sessions for one category, narrowed by tag filters chosen in a
 * FilterView. Arguments read in onFragmentCreate fix the category and the first filter. Once the
 * view is inflated, initData loads the filter tabs and the first page. Later, filter or language
 * changes reload from offset zero, and load-more requests fetch the next page with the filter
 * view's current selection. handleResponse writes each result into the adapter and updates the
 * paging state (nextOffset, hasMore), which decides whether load-more stays enabled.
 */
package com.lanmerex.explore.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.explore.adapter.FirstItemTopDecoration
import app.explore.adapter.SessionAdapter
import app.explore.api.ExploreDetailFetcher
import app.navigation.ViewScopeHelper
import app.navigation.ViewScopeHelper.getViewScope
import app.widget.LayoutMargin
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.ExploreDetailResponse
import com.lanmerex.explore.view.FilterView
import com.lanmerex.recentplay.BaseLoadingFragment
import com.lanmerex.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.LayoutFragmentExploreDetailBinding
import org.telegram.ui.ActionBar.ActionBar
import org.lanmerex.im.R

class ExploreDetailFragment(bundle: Bundle) : BaseLoadingFragment(bundle, R.layout.layout_fragment_explore_detail) {

    private lateinit var binding: LayoutFragmentExploreDetailBinding
    private var adapter: SessionAdapter? = null

    /**
     * Created on first use, the first time tabs or data are loaded.
     */
    private val searchApi: ExploreDetailFetcher by lazy {
        createSearchApi()
    }

    /**
     * Offset sent with each fetch: reset to 0 on a refresh, then replaced by the response's next
     * value.
     */
    private var nextOffset = 0
    /**
     * Only set from a response; it alone decides whether load-more is enabled after each load.
     */
    private var hasMore = false

    private var category: String = ""
    private var tag: String = ""
    private var language: String = ""
    private var tagCategory: String = ""

    override fun getContainerView(): ViewGroup {
        return binding.container
    }

    /**
     * A missing language argument falls back to "en"; the others fall back to "". With no
     * arguments at all, every field, language included, stays "".
     */
    override fun onFragmentCreate(): Boolean {
        arguments?.let {
            category = it.getString("category", "")
            tag = it.getString("tag", "")
            language = it.getString("language", "en")
            tagCategory = it.getString("tag_category", "")
        }
        return true
    }

    override fun onViewInflated(view: View) {
        // binding must be assigned first, because setupViews and initData both use it.
        binding = LayoutFragmentExploreDetailBinding.bind(view)
        setupViews()
        initData()
    }

    override fun needPresentFragmentToParent(): Boolean {
        return true
    }

    private fun setupViews() {
        setupActionBar()
        setupRecyclerView()
        binding.filterView.filterStateListener = (object : FilterView.FilterStateListener {
            // A language change reloads the available tag tabs
            override fun onTagSelected(language: String) {
                loadTabs(language)
            }

            override fun onSelectionChanged(tagsMap: Map<String, String>) {
                loadExploreData(tagsMap, true)
            }
        })
        setupRefresh()
    }

    private fun initData() {
        // For example, language "en", tagCategory "region" and tag "asia" give {language=en,
        // region=asia}. Storing it in selectTagMap lets later load-more calls reuse the same
        // filter.
        val params = buildParams()
        loadTabs(language)
        loadExploreData(params, true)
        binding.filterView.selectTagMap = params
    }

    private fun buildParams(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("language", language)
            // Both values must be present; otherwise only the language filter is sent.
            if (tagCategory.isNotEmpty() && tag.isNotEmpty()) {
                put(tagCategory, tag)
            }
        }
    }

    private fun setupActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        val titleRes = getSearchTitle(category)
        actionBar.setTitle(titleRes)

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 finishes the fragment, and 0 matches the search item added to the menu below.
                when (id) {
                    -1 -> finishFragment()

                    0 -> {
                        presentFragment(SearchActivity())
                    }
                }
            }
        })
        actionBar.setCastShadows(false)

        actionBar.createMenu().let { menu ->
            val margin = LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
            menu.addItemWithWidthAndMargin(0, R.drawable.outline_header_search, AutoSizeEtx.dp(26f), margin)
        }

    }

    private fun setupRecyclerView() {
        adapter = SessionAdapter()
        val manager = LinearLayoutManager(context)

        binding.rvData.apply {
            adapter = this@ExploreDetailFragment.adapter
            layoutManager = manager
            addItemDecoration(FirstItemTopDecoration(AutoSizeEtx.dp(8f)))
        }
    }

    private fun setupRefresh() {
        binding.exploreRefresh.apply {
            // Pull-to-refresh stays off and load-more starts off; handleResponse enables load-more
            // only while the server reports more data.
            setEnableLoadMore(false)
            setEnableRefresh(false)
            setOnLoadMoreListener {
                onRefresh()
            }
        }
    }

    private fun onRefresh() {
        // Despite the name, this fetches the next page: it passes refresh=false, so nextOffset is
        // kept and the results are appended.
        loadExploreData(binding.filterView.selectTagMap, false)
    }

    private fun getSearchTitle(type: String): String? {
        // Matching ignores case, so "Bot" and "BOT" both work; any other category gives a null
        // title.
        return when (type.lowercase()) {
            "bot" -> LocaleController.getString("explore_search_bot", R.string.explore_search_bot)
            "channel" -> LocaleController.getString("explore_search_channel", R.string.explore_search_channel)
            "group" -> LocaleController.getString("explore_search_group", R.string.explore_search_group)
            else -> null
        }
    }

    private fun loadExploreData(tags: Map<String, String>, refresh: Boolean) {
        // A refresh restarts paging, shows the loading state and blocks filter clicks until the
        // response has been handled.
        if (refresh) {
            nextOffset = 0
            hasMore = false
            changeLoadingState(true, true)
            binding.filterView.setEnableClick(false)
        }
        ViewScopeHelper.lifecycleScopeOf(parentActivity)?.launch(Dispatchers.Main) {
            // nextOffset is read when the coroutine runs, so it is the value left by the last
            // handled response.
            val data = searchApi.fetchDetail(category, tags, nextOffset)
            // Stops here if the fragment was closed while the request was in flight, so finished
            // views are not touched.
            if (isFinished) {
                return@launch
            }

            handleResponse(data, refresh)

            binding.filterView.setEnableClick(true)
        }
    }

    /**
     * A null response only ends the load-more spinner and keeps the old hasMore and nextOffset.
     * Either way, load-more is then enabled from hasMore, and the empty state shows when the
     * adapter holds nothing.
     */
    private fun handleResponse(data: ExploreDetailResponse?, refresh: Boolean) {
        data?.let {
            // An empty page clears the list only on a refresh, so the empty state shows; loading
            // more keeps the old items.
            if (it.sessions.isNotEmpty()) {
                if (refresh) {
                    adapter?.setData(it.sessions)
                    binding.rvData.layoutManager?.scrollToPosition(0)
                } else {
                    adapter?.addData(it.sessions)
                    binding.exploreRefresh.finishLoadMore()
                }
            } else {
                if (refresh) {
                    adapter?.setData(emptyList())
                }
                binding.exploreRefresh.finishLoadMore(false)
            }
            // For example, a page with next=20 and hasMore=true makes the next load-more request
            // offset 20 and keeps load-more enabled.
            hasMore = it.hasMore
            nextOffset = it.next
            binding.exploreRefresh.setNoMoreData(!hasMore)
        } ?: kotlin.run {
            binding.exploreRefresh.finishLoadMore(false)
        }

        binding.exploreRefresh.setEnableLoadMore(hasMore)
        changeLoadingState(false, adapter?.isEmpty == true)
    }

    private fun loadTabs(language: String) {
        // The tabs load in the view's own scope, apart from the data load, so the two requests run
        // independently. No tabs, or a failed call, hides the filter view.
        binding.root.getViewScope().launch(Dispatchers.Main) {
            val data = searchApi.fetchDetailTag(category, language)
            val tabs = data?.tabs
            if (!tabs.isNullOrEmpty()) {
                binding.filterView.visibility = View.VISIBLE
                binding.filterView.setTags(tabs)
            } else {
                binding.filterView.visibility = View.GONE
            }
        }
    }

    private fun createSearchApi(): ExploreDetailFetcher {
        return ExploreDetailFetcher()
    }

    companion object {

    }

}
