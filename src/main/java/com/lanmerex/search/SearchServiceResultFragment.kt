/*
 * Shows one search service's results for one search execution as a scrolling card list, with
 * loading, empty and timeout states layered over it. onCreate reads the arguments written by
 * newInstance and looks up a SearchService by server name. onViewCreated then builds the list,
 * registers this fragment as a listener and renders the current state. Each matching
 * onSearchResult posts applyServiceState, which asks the service for the page state, patches or
 * replaces the shared item list by session and revision, and picks which state view to show. Pull
 * to refresh, load more, the state button and item clicks call back into the service, and
 * onDestroyView unregisters the listener and drops the binding.
 */
package com.lanmerex.search

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.TmExApp.adapter.ObservableList
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SessionSt
import com.lanmerex.life.ServerBus
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.LayoutParamsFactory
import com.lanmerex.widget.SkinSupportHelper

import app.explore.search.SearchResultPageState

import app.search2.ChatType
import app.search2.ResponderType
import app.search2.SearchState
import app.search2.UnifiedSearchResultItem

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.RefreshState

import app.ui.feed.Dimens

import app.ui.textbadge.TextBadgeDrawable

import com.bumptech.glide.request.target.ViewTarget

import com.bumptech.glide.request.transition.Transition

import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.UserObject
import org.telegram.messenger.regular.databinding.FragmentSearchServiceResultPageBinding
import org.telegram.messenger.regular.databinding.ItemSearchServiceResultBinding
import org.telegram.tgnet.TLObject
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BackupImageView
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView
import org.lanmerex.im.R

/**
 * Receives SearchService callbacks and keeps only those for its own execution id and service id.
 * All view work goes through resultBinding, which is null outside the view lifecycle, so every
 * view method returns early then.
 */
class SearchServiceResultFragment : Fragment(), SearchService.SearchListener {

    companion object {
        /**
         * Packs the four values into the argument bundle under the keys that onCreate reads back.
         * The keys must match in both places, or the fragment starts with empty ids and no
         * controller.
         */
        fun newInstance(
            serverName: String,
            executionId: String,
            serviceId: String,
            currentAccount: Int
        ): SearchServiceResultFragment {
            return SearchServiceResultFragment().apply {
                arguments = Bundle().apply {
                    putString("server_name", serverName)
                    putString("execution_id", executionId)
                    putString("service_id", serviceId)
                    putInt("current_account", currentAccount)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Posted callbacks read it again when they
     * run, so they do nothing once the view is gone.
     */
    private var resultBinding: FragmentSearchServiceResultPageBinding? = null
    private val resultAdapter = MultiTypeAdapter(DefaultDomainContext())

    /**
     * Rows shown by resultAdapter. updateFromResult either patches one row by key or replaces the
     * whole list.
     */
    private val items = ObservableList<UnifiedSearchResultItem>()
    private var loadingView: FlickerLoadingView? = null
    private var emptyView: StickerEmptyView? = null

    /**
     * Session id and revision of the last result applied to items. Null and -1 mean nothing has
     * been applied yet, so the next result always counts as changed.
     */
    private var lastStateKey: String? = null
    private var lastRevision: Long = -1L

    /**
     * Null when ServerBus has no entry for the server name. Every use is a safe call, so the page
     * then shows nothing and its actions do nothing.
     */
    private var controller: SearchService? = null

    private var currentAccount: Int = 0
    private var executionId: String = ""
    private var serviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            executionId = it.getString("execution_id") ?: ""
            serviceId = it.getString("service_id") ?: ""
            currentAccount = it.getInt("current_account")

            // A missing server name becomes an empty string for the lookup, and the nullable cast
            // leaves controller null when no entry is found.
            controller = ServerBus.getInstance().get(it.getString("server_name") ?: "")?.value as SearchService?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        val binding = FragmentSearchServiceResultPageBinding.inflate(inflater, container, false)
        resultBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler and state views must exist before the listener is added, since any callback
        // leads to applyServiceState, which uses them.
        setupRecycler()

        controller?.addListener(this)

        // Renders whatever state the service already holds, so a page created after results
        // arrived is not left blank.
        applyServiceState()
    }

    private fun setupRecycler() {
        val binding = resultBinding ?: return

        createStateViews()

        resultAdapter.run {
            // One delegate serves every UnifiedSearchResultItem. Each holder keeps its own item
            // binding and hands bound data to bindHolder.
            registerHolderFactory(object : ItemViewDelegate(
                UnifiedSearchResultItem::class.java
            ) {
                override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val uiBinding: ItemSearchServiceResultBinding =
                        ItemSearchServiceResultBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    val padding = Dimens.dp(12)
                    uiBinding.root.setPadding(padding, padding, padding, padding)
                    // The card background and segment tint are set inside the skin support block.
                    // The segment drawable is tinted with the chat message theme color through
                    // SRC_IN.
                    SkinSupportHelper.applySkinSupport(uiBinding.root) {
                        uiBinding.cardRoot.background = DrawableFactory.createRoundedDrawable(
                            ContextCompat.getColor(uiBinding.cardRoot.context, R.color.windowBackgroundWhite),
                            AutoSizeEtx.dpf2(12f))
                        uiBinding.segment.setBackground(ContextCompat.getDrawable(uiBinding.segment.context, R.drawable.bg_explore_detali_segment)?.apply {
                            colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_chats_message), PorterDuff.Mode.SRC_IN)
                        })
                    }
                    uiBinding.ivAvatar.setRoundRadius(AutoSizeEtx.dp(22f))
                    return object : BaseViewHolder(uiBinding.root) {
                        override fun onBindData(data: Any) {
                            super.onBindData(data)
                            bindHolder(uiBinding, data as UnifiedSearchResultItem)
                        }
                    }
                }
            })
        }

        // The item list is linked to the adapter before the recycler receives it.
        items.setAdapter(resultAdapter)

        binding.resultRecycler.apply {
            layoutManager = LinearLayoutManager(this@SearchServiceResultFragment.context, RecyclerView.VERTICAL, false)
            adapter = resultAdapter
            addItemDecoration(ItemSpacingDecoration())
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        binding.resultRefresh.setEnableRefresh(true)
        binding.resultRefresh.setEnableLoadMore(true)
        // Pulling down asks the service for messages and pulling up asks it for users. Both calls
        // use this service id and the current session id, which is null when there is no result
        // yet.
        binding.resultRefresh.setOnRefreshListener {
            refreshResults(it)
        }
        binding.resultRefresh.setOnLoadMoreListener {
            loadMoreResults(it)
        }
    }

    private fun createStateViews() {
        val binding = resultBinding ?: return
        val context = binding.root.context

        // Both state views start hidden and fill stateContainer.
        val loading = FlickerLoadingView(context).apply {
            setViewType(3)
            setRunAnim(true)
            visibility = View.GONE
        }
        // The empty view receives the loading view in its constructor. Its title size is set in
        // pixels, converted from 16 dp.
        val empty = StickerEmptyView(context, loading, 1).apply {
            title.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(16))
                visibility = View.GONE
            }
            subtitle.visibility = View.GONE
            visibility = View.GONE
            setStickerType(9)
            showProgress(false, false)
        }
        binding.stateContainer.apply {
            addView(loading, LayoutParamsFactory.createGravityFrameParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            ))
            addView(empty, LayoutParamsFactory.createGravityFrameParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            ))
        }
        loadingView = loading
        emptyView = empty
    }

    private fun refreshResults(it: RefreshLayout) {
        controller?.searchMessages(serviceId, currentServiceResult()?.sessionId)
    }

    private fun loadMoreResults(it: RefreshLayout) {
        controller?.searchUsers(serviceId, currentServiceResult()?.sessionId)
    }

    /**
     * Chooses the page from the current result in a fixed order. Rows present show the list;
     * otherwise a timeout shows the retry state, a running search shows the loading view, and an
     * empty result shows the switch state. Anything else hides everything. Rows win over the other
     * flags, so a timed-out search that already returned rows still shows them. With no result at
     * all, the list is cleared, the bookkeeping is reset and load more is marked as having no more
     * data.
     */
    private fun applyServiceState() {
        val binding = resultBinding ?: return
        val result = currentServiceResult()
        if (result == null) {
            lastStateKey = null
            lastRevision = -1L
            items.replaceData(emptyList())
            updateRefreshState(null)
            setRefreshEnabled(false)
            hideStateViews()
            return
        }
        val resultItems = result.items
        // Runs before the view choice, so the list already holds the result's rows when it is made
        // visible.
        updateFromResult(result)
        if (resultItems.isNotEmpty()) {
            binding.resultRefresh.isVisible = true
            binding.stateContainer.isVisible = false
            emptyView?.apply {
                isVisible = false
                showProgress(false, false)
            }
            loadingView?.isVisible = false
        } else if (result.isTimeout) {
            showEmptyState(
                LocaleController.getString(R.string.search_service_state_timeout),
                LocaleController.getString(R.string.search_service_state_retry),
                false
            )
        } else if (result.stage == SearchState.SEARCHING) {
            showEmptyState(null, null, true)
        } else if (result.isEmpty) {
            showEmptyState(
                LocaleController.getString(R.string.search_service_state_empty_current),
                LocaleController.getString(R.string.search_service_state_switch),
                false
            )
        } else {
            hideStateViews()
        }

        // While the service is still refreshing or loading more, the pull gesture is left running.
        // It is finished only once both flags are clear, and the no-more-data flag then follows
        // canLoadMore.
        if (!result.isRefreshing && !result.isLoadingMore) {
            updateRefreshState(result)
            setRefreshEnabled(result.canLoadMore)
        }
    }

    /**
     * Asks the service on every call instead of caching, so each reader sees the state the service
     * holds at that moment.
     */
    private fun currentServiceResult(): SearchResultPageState? {
        return controller?.createSearchSession(executionId, serviceId)
    }

    /**
     * Ends whichever pull gesture the layout is in. For load more, a result that cannot load more
     * finishes with the no-more-data flag, while a null result or one with more pages finishes
     * normally. Idle states are left alone.
     */
    private fun updateRefreshState(result: SearchResultPageState?) {
        val binding = resultBinding ?: return
        when (binding.resultRefresh.state) {
            RefreshState.Refreshing,
            RefreshState.PullDownToRefresh,
            RefreshState.ReleaseToRefresh,
            RefreshState.RefreshReleased -> binding.resultRefresh.finishRefresh()
            RefreshState.Loading,
            RefreshState.PullUpToLoad,
            RefreshState.ReleaseToLoad,
            RefreshState.LoadReleased -> {
                if (result != null && !result.canLoadMore) {
                    binding.resultRefresh.finishLoadMoreWithNoMoreData()
                } else {
                    binding.resultRefresh.finishLoadMore()
                }
            }
            else -> Unit
        }
    }

    private fun hideStateViews() {
        val binding = resultBinding ?: return
        binding.apply {
            stateContainer.visibility = View.GONE
            resultRefresh.visibility = View.GONE
        }
        loadingView?.visibility = View.GONE
        emptyView?.apply {
            visibility = View.GONE
            button.visibility = View.GONE
            button.setOnClickListener(null)
            showProgress(false, false)
        }
    }

    /**
     * Changes the no-more-data flag only while the layout is idle, so an active gesture is not
     * disturbed. Passing false sets no more data, which turns load more off.
     */
    private fun setRefreshEnabled(enabled: Boolean) {
        val binding = resultBinding ?: return
        when (binding.resultRefresh.state) {
            RefreshState.Refreshing,
            RefreshState.PullDownToRefresh,
            RefreshState.ReleaseToRefresh,
            RefreshState.RefreshReleased,
            RefreshState.Loading,
            RefreshState.PullUpToLoad,
            RefreshState.ReleaseToLoad,
            RefreshState.LoadReleased -> return
            else -> binding.resultRefresh.setNoMoreData(!enabled)
        }
    }

    /**
     * With isLoading true, the list is hidden and the loading view is shown; otherwise the list
     * stays visible behind the empty view. A blank title hides the title view. A blank action
     * hides the button and drops its listener, so an earlier retry action cannot fire.
     */
    private fun showEmptyState(title: String?, action: String?, isLoading: Boolean) {
        val binding = resultBinding ?: return
        binding.apply {
            stateContainer.visibility = View.VISIBLE
            resultRefresh.visibility = if (isLoading) View.GONE else View.VISIBLE
        }
        loadingView?.apply {
            visibility = if (isLoading) View.VISIBLE else View.GONE
            if (isLoading) invalidate()
        }
        emptyView?.apply {
            visibility = View.VISIBLE
            this.title.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
            this.title.text = title
            this.subtitle.visibility = View.GONE
            if (action.isNullOrBlank()) {
                button.visibility = View.GONE
                button.setOnClickListener(null)
            } else {
                button.visibility = View.VISIBLE
                button.text = action
                button.setOnClickListener { retryOrLoadMore() }
            }
            showProgress(isLoading, false)
        }
    }

    /**
     * Nothing changes when both the session id and the revision match the last applied ones. A
     * single-row patch is tried only within the same session, with an updated key and a revision
     * exactly one ahead. For example, if the last revision was 4, a new revision of 5 patches the
     * list and 7 replaces it. A failed patch falls back to replaceData, and the bookkeeping is
     * updated either way.
     */
    private fun updateFromResult(result: SearchResultPageState) {
        val stateChanged = lastStateKey != result.sessionId
        val revisionChanged = lastRevision != result.resultRevision
        if (!stateChanged && !revisionChanged) return
        val updatedKey = result.updatedResultKey
        val canUpdateSingle = !stateChanged && updatedKey != null && result.resultRevision == lastRevision + 1L
        @Suppress("UNCHECKED_CAST") val resultItems = result.items as List<UnifiedSearchResultItem>
        if (!canUpdateSingle || !updateItems(resultItems, updatedKey)) {
            items.replaceData(resultItems)
        }
        lastStateKey = result.sessionId
        lastRevision = result.resultRevision
    }

    // Applies the change of a single item in place; false means the list has to be replaced as a whole.
    private fun updateItems(targetItems: List<UnifiedSearchResultItem>, updatedKey: String?): Boolean {
        // Finds the key in both lists, then applies one remove, insert, in-place replace or move
        // to items. Example: for old [a,b,c], new [a,x,b,c] and key x, the old index is -1 and the
        // new index is 1, so x is inserted at 1.
        val updatedOldIndex = indexOfItem(updatedKey)
        val updatedNewIndex = indexOfItemIn(targetItems, updatedKey)
        when {
            updatedOldIndex >= 0 && updatedNewIndex < 0 -> items.removeAt(updatedOldIndex)
            updatedOldIndex < 0 && updatedNewIndex >= 0 -> {
                // An insert position beyond the current size cannot be used, so the patch is
                // abandoned and the caller replaces the list.
                if (updatedNewIndex > items.size) return false
                items.add(updatedNewIndex, targetItems[updatedNewIndex])
            }

            updatedOldIndex == updatedNewIndex && updatedOldIndex >= 0 -> setItemAt(updatedOldIndex, targetItems[updatedNewIndex])
            updatedOldIndex >= 0 && updatedNewIndex >= 0 -> {
                items.removeAt(updatedOldIndex)
                // After the old row is removed the list is one shorter, so the target position is
                // checked again against that smaller size.
                if (updatedNewIndex > items.size) return false
                items.add(updatedNewIndex, targetItems[updatedNewIndex])
            }

            else -> return false
        }

        // Then walks both lists by index to absorb any remaining difference. On a key mismatch, a
        // longer current list drops its row and a shorter one gets the target row inserted. A
        // mismatch at equal sizes cannot be fixed this way and returns false. Example: current
        // [a,b,c,d] against target [a,c,d] mismatches at index 1, so b is removed and the rest
        // match.
        var index = 0
        while (index < items.size || index < targetItems.size) {
            val existingKey = items.getOrNull(index)?.resultKey
            val nextKey = targetItems.getOrNull(index)?.resultKey
            if (existingKey == nextKey) {
                index++
                continue
            }
            when {
                items.size > targetItems.size -> items.removeAt(index)
                items.size < targetItems.size -> {
                    val nextItem = targetItems.getOrNull(index) ?: return false
                    items.add(index, nextItem)
                }

                else -> return false
            }
        }
        return true
    }

    /**
     * Linear scan by resultKey that returns the first match or -1; indexOfItemIn does the same on
     * the target list.
     */
    private fun indexOfItem(key: String?): Int {
        for (index in 0 until items.size) {
            if (items[index].resultKey == key) return index
        }
        return -1
    }

    private fun indexOfItemIn(
        targetItems: List<UnifiedSearchResultItem>,
        key: String?
    ): Int {
        for (index in targetItems.indices) {
            if (targetItems[index].resultKey == key) return index
        }
        return -1
    }

    private fun setItemAt(index: Int, item: UnifiedSearchResultItem) {
        items[index] = item
    }

    private fun bindHolder(
        binding: ItemSearchServiceResultBinding,
        item: UnifiedSearchResultItem
    ) {
        // The query is read from the service on every bind, so highlights follow the latest query.
        val queryText = currentServiceResult()?.query ?: ""
        val chat = item.chat
        val user = item.user
        val tmTitle: CharSequence? = when {
            chat != null -> (chat.title)
            user != null -> (UserObject.getUserName(user))
            else -> null
        }

        // Fallback results always use the item's own title. Otherwise the chat title, or failing
        // that the user name, replaces it unless it is blank.
        val title = when {
            item.sourceKind == ResponderType.FALLBACK -> item.title
            tmTitle != null -> tmTitle.takeUnless { it.isBlank() } ?: item.title
            else -> item.title
        }
        val description = item.description
        binding.tvTitle.text = highlightMatch(binding.root.context, title, queryText)
        binding.desc.isVisible = !description.isNullOrBlank()
        binding.line.isVisible = !description.isNullOrBlank()
        binding.desc.text = highlightMatch(binding.root.context, description ?: "", queryText)
        // An unknown type gives an empty label, which bindUserLabels uses to hide the tag.
        val typeLabel = when (item.type) {
            ChatType.GROUP -> LocaleController.getString(R.string.search_service_result_type_group)
            ChatType.CHANNEL -> LocaleController.getString(R.string.search_service_result_type_channel)
            ChatType.BOT -> LocaleController.getString(R.string.search_service_result_type_bot)
            ChatType.UNKNOWN -> ""
        }
        val username = item.username?.let { "@$it" } ?: ""
        bindUserLabels(binding, username, typeLabel)

        // A null count counts as zero, and bots never show a member count.
        val memberCount = item.memberCount ?: 0L
        if (memberCount > 0 && item.type != ChatType.BOT) {
            binding.ivMember.isVisible = true
            binding.tvMemberCount.isVisible = true
            binding.tvMemberCount.text = formatCount(item.memberCount)
        } else {
            binding.ivMember.isVisible = false
            binding.tvMemberCount.isVisible = false
        }

        // The verified badge stacks the theme's verified background and check drawables in one
        // LayerDrawable.
        binding.ivVerify.isVisible = item.verified
        if (item.verified) {
            binding.ivVerify.setImageDrawable(
                LayerDrawable(
                    arrayOf(Theme.dialogs_verifiedDrawable, Theme.dialogs_verifiedCheckDrawable)
                )
            )
        }

        when {
            // The avatar source is checked in order: the session payload for fallback results,
            // then the chat, then the user, then an image URL, and finally a text placeholder
            // built from the username.
            item.sourceKind == ResponderType.FALLBACK -> bindSessionAvatar(binding, item)
            chat != null -> bindDialogAvatar(binding, chat, item.username ?: "")
            user != null -> bindDialogAvatar(binding, user, item.username ?: "")
            !item.imageUrl.isNullOrBlank() -> bindUrlAvatar(binding, item)
            else -> bindDialogAvatar(binding, null, item.username ?: "")
        }

        // The listener captures this item, and onItemClick looks it up again by key.
        binding.root.setOnClickListener {
            onItemClick(item, it)
        }
    }

    private fun bindUserLabels(
        binding: ItemSearchServiceResultBinding,
        username: String,
        typeLabel: String
    ) {
        binding.tvUsername.text = username
        binding.tag.apply {
            text = typeLabel
            isVisible = typeLabel.isNotEmpty()
        }
        // The separator shows only when both a username and a type label are present.
        binding.segment.isVisible = username.isNotEmpty() && typeLabel.isNotEmpty()
    }

    private fun bindSessionAvatar(
        binding: ItemSearchServiceResultBinding,
        item: UnifiedSearchResultItem
    ) {
        clearAvatar(binding)
        // The payload is read with a safe cast, so any other payload type gives a blank URL and
        // shows only the placeholder.
        val session = item.rawSourcePayload as? SessionSt
        val placeholder = createAvatarPlaceholder(item.title.toString())
        val imageUrl = session?.imageAvatar?.url.orEmpty()
        if (imageUrl.isBlank()) {
            binding.ivAvatar.setImageDrawable(placeholder)
            return
        }
        // Loads as a circle crop, and the text placeholder is shown both while loading and on
        // error.
        Glide.with(binding.ivAvatar)
            .asDrawable()
            .load(imageUrl)
            .circleCrop()
            .placeholder(placeholder)
            .error(placeholder)
            .into(SessionAvatarTarget(binding, placeholder, binding.ivAvatar))
    }

    private fun bindUrlAvatar(
        binding: ItemSearchServiceResultBinding,
        item: UnifiedSearchResultItem
    ) {
        clearAvatar(binding)
        val placeholder = createAvatarPlaceholder(item.title.toString())
        Glide.with(binding.ivAvatar)
            .asDrawable()
            .load(item.imageUrl)
            .circleCrop()
            .placeholder(placeholder)
            .error(placeholder)
            .into(UrlAvatarTarget(binding, placeholder, binding.ivAvatar))
    }

    private fun bindDialogAvatar(
        binding: ItemSearchServiceResultBinding,
        entity: TLObject?,
        username: String
    ) {
        clearAvatar(binding)
        if (entity == null) {
            // Example: "@abc" shows "abc", while "" or "@" shows "?".
            val normalizedUsername = username.removePrefix("@")
            val label = if (normalizedUsername.isBlank()) {
                "?"
            } else {
                normalizedUsername
            }
            binding.ivAvatar.setImageDrawable(createAvatarPlaceholder(label))
            return
        }
        DialogObject.setDialogPhotoTitle(binding.ivAvatar, entity)
    }

    /**
     * Cancels any Glide request on the recycled view first, so an earlier load cannot land on the
     * newly bound item.
     */
    private fun clearAvatar(binding: ItemSearchServiceResultBinding) {
        Glide.with(binding.ivAvatar).clear(binding.ivAvatar)
    }

    /**
     * Highlights only the first case-insensitive match of the query. A blank query returns the
     * text unchanged, but a text with no match is returned as a plain String, dropping any spans
     * it carried.
     */
    private fun highlightMatch(
        context: Context,
        text: CharSequence,
        query: String
    ): CharSequence {
        if (query.isBlank()) {
            return text
        }
        val source = text.toString()
        val start = source.indexOf(query, ignoreCase = true)
        if (start < 0) {
            return source
        }
        val end = start + query.length
        val spannable = SpannableString(source)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText)),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    /**
     * Null and negative values become zero, and integer division truncates. For example, 999 gives
     * "999", 1500 gives "1K", 2345678 gives "2M" and 3000000000 gives "3B".
     */
    private fun formatCount(value: Long?): String {
        val count = (value ?: 0L).coerceAtLeast(0L)
        return when (count) {
            in 0L until 1000L -> count.toString()
            in 1000L until 1000000L -> "${count / 1000}K"
            in 1000000L until 1000000000L -> "${count / 1000000}M"
            else -> "${count / 1000000000}B"
        }
    }

    /**
     * Draws the text on the theme's red avatar background, with the same 22 dp radius as the
     * avatar view.
     */
    private fun createAvatarPlaceholder(text: String): TextBadgeDrawable {
        return TextBadgeDrawable().apply {
            setText(text)
            setSolidColor(Theme.getColor(Theme.key_avatar_backgroundRed))
            setCornerRadius(AutoSizeEtx.dp(22f))
        }
    }

    /**
     * The captured item may be stale after an in-place update, so the current row with the same
     * key is preferred. The captured item is used only if that row is gone.
     */
    private fun onItemClick(item: UnifiedSearchResultItem, view: View) {
        val latestItem = items.firstOrNull { it.resultKey == item.resultKey } ?: item
        controller?.setSearchOptions(latestItem)
    }

    /**
     * Handles the state button in two cases. After a timeout it asks the service to search dialogs
     * again for the session, and for an empty result it clears search history for the service. Any
     * other state does nothing.
     */
    private fun retryOrLoadMore() {
        val result = currentServiceResult() ?: return
        if (result.isTimeout) {
            controller?.searchDialogs(serviceId, result.sessionId)
        } else if (result.isEmpty) {
            controller?.clearSearchHistory(serviceId)
        }
    }

    /**
     * The listener is removed first, so no new results get posted. The list is then detached from
     * the adapter, and the adapter from the recycler, before the binding is dropped.
     */
    override fun onDestroyView() {
        controller?.removeListener(this)
        items.setAdapter(null)
        resultBinding?.apply {
            resultRecycler.adapter = null
        }
        resultBinding = null
        super.onDestroyView()
    }

    override fun onSearchResult(executionId: String, serviceId: String) {
        // Results for other executions or services are ignored. The work is posted to the view's
        // queue, so it runs on the main thread after the current callback, and applyServiceState
        // checks the binding again when it runs.
        if (this.executionId != executionId || this.serviceId != serviceId) return
        val binding = resultBinding ?: return
        binding.root.post {
            applyServiceState()
        }
    }

    /**
     * Resets the same bookkeeping as a missing result, so the next result is applied in full, and
     * hides every view.
     */
    override fun onSearchFinished() {
        val binding = resultBinding ?: return
        binding.root.post {
            lastStateKey = null
            lastRevision = -1L
            items.replaceData(emptyList())
            updateRefreshState(null)
            hideStateViews()
        }
    }

    /**
     * The first row gets 12 dp on top and later rows get 8 dp. All rows get 12 dp on the sides and
     * no bottom offset.
     */
    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(Dimens.dp(12), Dimens.dp(12), Dimens.dp(12), 0)
            }else {
                outRect.set(Dimens.dp(12), Dimens.dp(8), Dimens.dp(12), 0)
            }
        }
    }

    /**
     * Glide target that writes straight into ivAvatar and ignores the transition. Load failure and
     * clearing fall back to the text placeholder when Glide supplies no drawable.
     */
    private class SessionAvatarTarget(
        private val binding: ItemSearchServiceResultBinding,
        private val placeholder: TextBadgeDrawable,
        view: BackupImageView
    ) : ViewTarget<BackupImageView, Drawable>(view) {

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            setResource(resource, transition)
        }

        fun setResource(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            binding.ivAvatar.setImageDrawable(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            binding.ivAvatar.setImageDrawable(errorDrawable ?: placeholder)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.ivAvatar.setImageDrawable(placeholder ?: this.placeholder)
        }
    }

    /**
     * Behaves like SessionAvatarTarget, for loads from a plain image URL.
     */
    private class UrlAvatarTarget(
        private val binding: ItemSearchServiceResultBinding,
        private val placeholder: TextBadgeDrawable,
        view: BackupImageView
    ) : ViewTarget<BackupImageView, Drawable>(view) {

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            setResource(resource, transition)
        }

        fun setResource(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            binding.ivAvatar.setImageDrawable(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            binding.ivAvatar.setImageDrawable(errorDrawable ?: placeholder)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.ivAvatar.setImageDrawable(placeholder ?: this.placeholder)
        }
    }
}
