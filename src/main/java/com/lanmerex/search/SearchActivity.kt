/*
 * A search screen with a search field in the action bar, a tab strip and a ViewPager2 of result
 * pages, one page for each category (all, channel, group, bot), plus a "verified" filter toggle.
 * The pager adapter gives each page its category and a per-instance key, and this screen's
 * SearchHost callback is registered with ServerBus under that same key. Pages that register
 * through the host are tracked as sub-pages. Each text change or toggle of the filter runs
 * dispatchQuery, which hands the query to the visible page and asks the other registered pages to
 * refresh. onFragmentCreate registers the host and onFragmentDestroy unregisters it and drops the
 * view references.
 */
package com.lanmerex.search

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanmerex.TmExApp.adapter.NodeList
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.life.ServerBus
import app.explore.search.SearchController
import adapter.concat.StableIds
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.LayoutSearchBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.lanmerex.im.R
import app.widget.TabClickAction
import app.explore.search.SearchThemeDelegate
import tabadapter.TabAdapter
import tabconfig.TabConfig
import tabconfig.TabIndicatorStyle
import app.channel.registry.TabTitleStr

class SearchActivity(param: Bundle? = null) : BaseFragment(param) {
    
    /**
     * Set at the end of createView, so it is null before the view exists and every use goes
     * through a null check.
     */
    private var binding: LayoutSearchBinding? = null

    private var searchItem: ActionBarMenuItem? = null
    
    /**
     * Updated from the search field on every text change.
     */
    var currentQuery: String? = ""

    /**
     * The hosting activity's support fragment manager, kept so findCurrentFragment can look up
     * pager pages by tag.
     */
    private var fragmentManager: androidx.fragment.app.FragmentManager? = null

    /**
     * The ViewPager2's inner RecyclerView, needed to turn the current pager position into a view
     * holder and its item id.
     */
    private var searchRecycler: RecyclerView? = null
    
    /**
     * Query read from the "search_key" argument and applied once to the search field by
     * restorePendingQuery, then cleared.
     */
    private var pendingQuery: String? = null
        
    /**
     * Categories in pager order, so a list index equals both the pager position and the tab index.
     * It is emptied when views are cleared, and then searchTypeAt returns null.
     */
    private var searchTypes: List<TabTitleStr> = emptyList()

    /**
     * Unique per instance. The host callback is registered under this key and every page gets it
     * as its "service" argument.
     */
    private val serviceKey = StableIds.generateId().toString()

    /**
     * Pages added through the host; dispatchQuery refreshes every one that is not the visible
     * page.
     */
    private val subPagers = NodeList<SubSearchPage>()

    /**
     * Controllers keyed by their searchCategory. Registering a second controller with the same
     * category replaces the first.
     */
    private val repositories = HashMap<String, SearchController>()

    private val searchCallback = object : SearchHost {
        override fun getRepository(searchCategory: String): SearchController? = repositories[searchCategory]
        // The filter counts as off on the "all" tab even when the toggle is selected, and also
        // when there is no view.
        override fun isVerifiedSelected(): Boolean {
            val b = binding ?: return false
            if (this@SearchActivity.searchTypeAt(b.searchContainer.currentItem)?.type == "all") {
                return false
            }
            return b.searchVerified.isSelected
        }

        override fun getTypeLabel(type: String): String? {
            return searchTypes.firstOrNull { it.type == type }?.name
        }

        override fun removeSubPager(subSearchPager: SubSearchPage) {
            subPagers.remove(subSearchPager)
        }

        // An unknown type leaves the selection as it is. Otherwise the pager scrolls smoothly to
        // the index and the tab strip is moved to match.
        override fun selectSearchType(type: String) {
            val index = searchTypes.indexOfFirst { it.type == type }
            if (index != -1) {
                binding?.searchContainer?.setCurrentItem(index, true)
                binding?.searchTab?.setIndexAndUpdate(index)
            }
        }

        override fun addSubPager(subSearchPager: SubSearchPage) {
            subPagers.add(subSearchPager)
        }

        // Reads the live field text rather than currentQuery. It gives null when no search item
        // exists, for example after views are cleared.
        override fun getSearchText(): String? {
            return searchItem?.searchField?.text?.toString()
        }

    }

    interface SearchHost {
        fun getRepository(searchCategory: String): SearchController?
        fun isVerifiedSelected(): Boolean
        fun getTypeLabel(type: String): String?
        fun removeSubPager(subSearchPager: SubSearchPage)
        fun selectSearchType(type: String)
        fun addSubPager(subSearchPager: SubSearchPage)
        fun getSearchText(): String?
    }

    interface SubSearchPage {
        fun refresh()
        fun setQuery(query: String?)
    }


    
    /**
     * Gives one page per tab, with the list position as the page position. FragmentStateAdapter
     * tags each page "f" plus its item id, and findCurrentFragment relies on that tag.
     */
    class SearchPagerAdapter(
        fragmentManager: androidx.fragment.app.FragmentManager,
        private val tabs: List<TabTitleStr>,
        private val activity: SearchActivity,
        lifecycle: androidx.lifecycle.Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        
        override fun getItemCount(): Int = tabs.size
        
        /**
         * Each call builds a new page carrying its category and the screen's service key.
         */
        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putString("search_type", tabs[position].type)
            bundle.putString("service", activity.serviceKey)

            return ExploreSearchFragment(bundle)
        }
    }

    fun registerRepository(repository: SearchController) {
        repositories[repository.searchCategory] = repository
    }
        
    /**
     * Runs before any page exists, so the host is already registered when pages are created. The
     * key is removed from the arguments after reading, so later reads of the arguments no longer
     * see it.
     */
    override fun onFragmentCreate(): Boolean {
        ServerBus.getInstance().registerStrong(serviceKey, searchCallback)
        arguments?.let { args ->
            pendingQuery = args.getString("search_key") 
            args.remove("search_key")
        }
        return super.onFragmentCreate()
    }

    /**
     * Unregistering drops the bus entry for this key. Clearing the adapter detaches the pager's
     * pages.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        ServerBus.getInstance().unregister(serviceKey)
        binding?.searchContainer?.adapter = null
        searchItem = null
        fragmentManager = null 
        searchRecycler = null 
        searchTypes = emptyList()
    }

    /**
     * Resets the same view state as onFragmentDestroy but keeps the ServerBus registration.
     */
    override fun clearViews() {
        super.clearViews()
        binding?.searchContainer?.adapter = null
        fragmentManager = null
        searchItem = null
        searchRecycler = null
        searchTypes = emptyList()
    }
    
    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        syncActionBarBackIconFilter(actionBar)
        actionBar.setCastShadows(false)
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        
        val menu = actionBar.createMenu()
        val item = menu.addItem(0, 0)
        item.setIsSearchField(true)
            .setActionBarMenuItemSearchListener(object : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
                // Collapsing the search closes the whole screen. Returning false keeps the field
                // from collapsing.
                override fun canCollapseSearch(): Boolean {
                    finishFragment()
                    return false
                }
                
                override fun onSearchExpand() {
                    item.visibility = android.view.View.GONE
                }

                // A non-empty query shows the results root without an action-bar shadow. Empty
                // text hides the results and restores the shadow.
                override fun onTextChanged(editText: android.widget.EditText) {
                    currentQuery = null
                    editText.text?.let {
                        currentQuery = it.toString()
                    }
                    binding?.let {
                        if (currentQuery?.isNotEmpty() == true) {
                            it.searchRealRoot.visibility = android.view.View.VISIBLE
                            this@SearchActivity.actionBar?.setCastShadows(false)
                        } else {
                            it.searchRealRoot.visibility = android.view.View.GONE
                            this@SearchActivity.actionBar?.setCastShadows(true)
                        }
                    }

                    dispatchQuery()
                }
            })

        item.setSearchFieldHint(LocaleController.getString("ExploreSearchHit2", R.string.ExploreSearchHit2))
        val editText = item.searchField
        editText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        editText.setHintTextColor(Theme.getColor(Theme.key_player_time))
        editText.setCursorColor(Theme.getColor(Theme.key_chat_messagePanelCursor))

        item.setContentDescription(LocaleController.getString("ExploreSearchHit2", R.string.ExploreSearchHit2))

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Id -1 is what this action bar reports for its back button.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // Opens the search item 100 ms later instead of during createActionBar.
        actionBar.postDelayed({
            restorePendingQuery(item)
        }, 100)
        searchItem = item
        return actionBar
    }

    private fun restorePendingQuery(item: ActionBarMenuItem) {
        val query = pendingQuery
        // The flag passed to openSearch is true only when there is no pending query. With a query
        // such as "cats", the text is set and the cursor placed at 4, its end.
        item.openSearch(query == null)
        if (query != null) {
            item.searchField.setText(query)
            item.searchField.setSelection(query.length)
            pendingQuery = null
        }
    }

    
    override fun createView(context: Context): View {
        // This fixed order sets the positions: 0 all, 1 channel, 2 group, 3 bot.
        val types = ArrayList<TabTitleStr>(4)
        types.add(TabTitleStr("all", LocaleController.getString("explore_search_all", R.string.explore_search_all)))
        types.add(TabTitleStr("channel", LocaleController.getString("explore_search_channel", R.string.explore_search_channel)))
        types.add(TabTitleStr("group", LocaleController.getString("explore_search_group", R.string.explore_search_group)))
        types.add(TabTitleStr("bot", LocaleController.getString("explore_search_bot", R.string.explore_search_bot)))
        val searchTypes = types
        this.searchTypes = searchTypes
        
        val binding = LayoutSearchBinding.inflate(android.view.LayoutInflater.from(context))
        LayoutInflaterHelper.registerView(android.view.LayoutInflater.from(context), binding.searchTab)
        // The registered callback reapplies the tab colours through applyTabColors.
        binding.searchTab.setSkinCompatSupportable {
            applyTabColors(binding, context)
        }
        
        binding.searchTab.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundWhite))
        binding.searchVerifiedRoot.setBackgroundResource(R.color.windowBackgroundWhite)
        binding.searchContainer.setBackgroundResource(R.color.windowBackgroundGray)
        binding.searchVerified.text = LocaleController.getString("verified", R.string.verified)
        binding.searchVerified.setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))

        // The unselected background is tinted with SRC_IN, using chat_inFileBackground on dark
        // themes and windowBackgroundGray otherwise. onVerifiedToggled reuses this one drawable
        // whenever the toggle is deselected.
        val unselectedBg = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_unselected)?.let {
            val color = if (Theme.getCurrentTheme().isDark) {
                R.color.chat_inFileBackground
            } else {
                R.color.windowBackgroundGray
            }
            it.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN))
            it
        }
        binding.searchVerified.background = unselectedBg
        binding.searchVerified.setOnClickListener { view ->
            onVerifiedToggled(binding, context, unselectedBg, this, view)
        }
        
        // Tabs and pager are wired only when the parent is a FragmentActivity. Otherwise the pager
        // has no adapter, and findCurrentFragment returns null because searchRecycler stays unset.
        val activity = parentActivity as? FragmentActivity
        if (activity != null) {
            val tabLayoutBuilder = TabConfig.TabLayoutBuilder()
                .setTextId(R.id.search_tab_item_text)
                .setViewPager(binding.searchContainer)
                .setSelectedColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
                .setUnselectedColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteHintText))

            val indicatorStyle = TabIndicatorStyle()
            indicatorStyle.color = ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
            // The indicator is 10dp wide and 3dp tall, drawn at a 35dp offset with 1.5dp corners.
            indicatorStyle.width = AutoSizeEtx.dp(10f)
            indicatorStyle.height = AutoSizeEtx.dp(3f)
            indicatorStyle.offset = AutoSizeEtx.dp(35f)
            indicatorStyle.radius = AutoSizeEtx.dp(1.5f)
            indicatorStyle.type = 0

            binding.searchTab.setTabAction(indicatorStyle)
            binding.searchTab.setupInfo(tabLayoutBuilder, SearchTabAdapter(searchTypes))
            binding.searchTab.setCusAction(TabClickAction())

            val fm = activity.supportFragmentManager
            
            // Turns off the pager's own state saving and restoring.
            binding.searchContainer.isSaveEnabled = false
            
            // Disable over-scroll on the pager's inner RecyclerView and raise its touch slop
            try {
                // Uses reflection on private fields. Any failure is swallowed and the pager keeps
                // its defaults.
                val field = binding.searchContainer.javaClass.getDeclaredField("mRecyclerView")
                field.isAccessible = true
                val recycler = field.get(binding.searchContainer) as RecyclerView
                recycler.overScrollMode = View.OVER_SCROLL_NEVER
                
                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.get(recycler) as Int
                // Scales the slop by 2.25 and truncates, so 8 becomes 18 and 7 becomes 15.
                touchSlopField.set(recycler, (touchSlop * 2.25f).toInt())
            } catch (_: Throwable) {
            }
            
            // Keeps the first RecyclerView child. If none is found, searchRecycler stays null and
            // findCurrentFragment returns null.
            for (child in binding.searchContainer.children) {
                if (child is RecyclerView) {
                    searchRecycler = child
                    break
                }
            }
            
            this.fragmentManager = fm
            
            binding.searchContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                        // Reads currentItem rather than the callback's position. The verified row
                        // is hidden on "all" and shown on every other tab.
                        when (searchTypeAt(binding.searchContainer.currentItem)?.type) {
                            "all" -> {
                                binding.searchVerifiedRoot.visibility = View.GONE
                            }
                            else -> {
                                binding.searchVerifiedRoot.visibility = View.VISIBLE
                            }
                        }
                    
                }
            })

            binding.searchContainer.adapter = SearchPagerAdapter(
                fm,
                searchTypes,
                this,
                activity.lifecycle
            )
        }
        
        fragmentView = binding.root
        this.binding = binding

        return binding.root
    }

    private fun applyTabColors(binding: LayoutSearchBinding, context: Context) {
        binding.searchTab.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundWhite))
        binding.searchTab.applyTabColors(
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText),
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteHintText),
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
        )
    }

    private fun onVerifiedToggled(
        binding: LayoutSearchBinding,
        context: Context,
        unselectedBg: android.graphics.drawable.Drawable?,
        activity: SearchActivity,
        view: View
    ) {
        // Flips the toggle, then picks its text colour and background from the new state. Finally
        // it dispatches the query again so pages see the new filter.
        view.isSelected = !view.isSelected
        binding.searchVerified.setTextColor(
            ContextCompat.getColor(
                context,
                if (view.isSelected) R.color.windowBackgroundWhiteValueText else R.color.chat_outFileInfoText
            )
        )
        // The selected background is loaded and tinted again on each toggle, even when it is not
        // used.
        val selectedBg = ContextCompat.getDrawable(context, R.drawable.explore_filter_tag_bg_selected)
        selectedBg?.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText),
                PorterDuff.Mode.SRC_IN
            )
        )
        binding.searchVerified.background = if (view.isSelected) selectedBg else unselectedBg
        activity.dispatchQuery()
    }

    /**
     * Binds each tab's name into its view. A view that is not a TextView is left unchanged.
     */
    class SearchTabAdapter(list: ArrayList<TabTitleStr>) :
        TabAdapter(R.layout.explore_search_tab_item, list) {
        override fun bindView(view: View?, t: Any?, pos: Int) {
            bindTabItem(view, t as TabTitleStr?, pos)
        }

        fun bindTabItem(view: View?, tabTitleStr: TabTitleStr?, pos: Int) {
            if (tabTitleStr != null) {
                if (view is TextView) {
                    view.text = tabTitleStr.name
                }
            }
        }
    }

    /**
     * One entry whose delegate recolours the screen when the window background colour key changes.
     */
    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        val delegate = SearchThemeDelegate(this)
        return arrayListOf<ThemeDescription>(
            ThemeDescription(null, 0, null, null, null, delegate, Theme.key_windowBackgroundWhite)
        )
    }

    companion object {
        /** Recolours the action bar by the current theme (its theme delegate calls this). */
        @JvmStatic
        fun updateColors(activity: SearchActivity) = activity.applyActionBarTheme()
    }

    private fun applyActionBarTheme() {
        val actionBarSafe = actionBar ?: return
        // Sets the item colour for both values of the flag, then recolours the back icon.
        actionBarSafe.setItemsColor(
            Theme.getColor(Theme.key_windowBackgroundWhiteBlackText),
            false
        )
        actionBarSafe.setItemsColor(
            Theme.getColor(Theme.key_windowBackgroundWhiteBlackText),
            true
        )
        syncActionBarBackIconFilter(actionBarSafe)
    }

    private fun syncActionBarBackIconFilter(actionBar: ActionBar?) {
        if (actionBar == null) return
        actionBar.setBackDrawableColor(
            Theme.getColor(Theme.key_windowBackgroundWhiteBlackText),
            false
        )
    }

    /**
     * Returns early when no search item exists. If the visible page cannot be found, every
     * registered page is refreshed and none gets setQuery.
     */
    private fun dispatchQuery() {
        val item = searchItem ?: return
        val value = item.searchField?.text?.toString()
        val currentFragment = this.findCurrentFragment()
        var qPage: SubSearchPage? = null
        if (currentFragment is SubSearchPage) {
            qPage = currentFragment
        }

        subPagers.forEach { page ->
            if (page != currentFragment) page.refresh()
        }
        // Only a visible page that implements SubSearchPage receives the live text.
        qPage?.setQuery(value)
    }
    /**
     * Maps the pager's current position to a view holder, then finds the fragment by the adapter's
     * tag. It returns null when that holder is not laid out, for example "f2" for the "group" page
     * before it is shown.
     */
    private fun findCurrentFragment(): Fragment? {
        val pager = binding?.searchContainer ?: return null
        val recycler = searchRecycler ?: return null
        val position = pager.currentItem
        val holder = recycler.findViewHolderForAdapterPosition(position) ?: return null
        // Tag under which FragmentStateAdapter stores its fragments
        return fragmentManager?.findFragmentByTag("f" + holder.itemId)
    }

    /**
     * Out-of-range indices such as -1 or 4 give null, so callers treat them as "not all".
     */
    private fun searchTypeAt(index: Int): TabTitleStr? {
        if (index in searchTypes.indices) {
            return searchTypes[index]
        }
        return null
    }
}
