package app.explore.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.LoadCallback
import app.channel.registry.AnnotatedMessageObject
import app.explore.timeline.TimelineEmptyViewHolder
import app.explore.timeline.TimelineMediaViewHolder
import app.explore.timeline.UnsupportedHolder
import app.explore.ui2.CategoryView
import app.translate.MessageTranslator
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.ItemViewDelegate
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter
import com.lanmerex.explore.bean.CategoryStWarp
import com.lanmerex.explore.timeline.selectchannel.ChannelSettingFragment
import com.lanmerex.language.TranslationController
import com.lanmerex.search.SearchExploreFragment
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.SendMessagesHelper
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.LayoutHelper

/**
 * The channel timeline that TimelineViewFragment2 hosts: the posts of the channels the user follows,
 * newest first, as MessageTranslator (app.translate) loads them page by page and translates them.
 * Reaching the list's end loads the next page. An empty timeline shows TimelineEmptyViewHolder
 * with the explore categories after it. The rows call back through ExploreFragmentView.
 */
class TimelineView(private val fragment: BaseFragment, context: Context) : FrameLayout(context), ExploreFragmentView, LoadCallback,
    NotificationCenter.NotificationCenterDelegate {

    private val translator = MessageTranslator(fragment.messagesStorage, fragment.messagesController, fragment.connectionsManager)
    private val listView = RecyclerView(context)
    private val adapter = MultiTypeAdapter(this)
    private var face: VisibilityListener? = null

    init {
        adapter.registerHolderFactory(object : ItemViewDelegate(MessageTranslator.IntWarp::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = TimelineEmptyViewHolder(parent)
        })
        adapter.registerHolderFactory(object : ItemViewDelegate(CategoryStWarp::class.java) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val view = CategoryView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) }
                return object : BaseViewHolder(view) {
                    override fun onBindData(data: Any?) {
                        super.onBindData(data)
                        val warp = data as CategoryStWarp
                        view.bindCategory(null, warp.category, warp.categorySt)
                    }
                }
            }
        })
        // Posts with a photo or a video show their media; the others show as a row the timeline
        // cannot draw.
        adapter.registerHolderFactory(object : ItemViewDelegate(ItemViewDelegate.Matcher2 { it is AnnotatedMessageObject && (it.isPhoto || it.isVideo || it.type == 0) }) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = TimelineMediaViewHolder(parent)
        })
        adapter.registerHolderFactory(object : ItemViewDelegate(ItemViewDelegate.Matcher2 { it is AnnotatedMessageObject }) {
            override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = UnsupportedHolder(parent)
        })
        translator.messageList.setAdapter(adapter)
        translator.translateCallback = this
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
        listView.clipToPadding = false
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && !translator.endReached) onLoadMore()
            }
        })
        addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT.toFloat()))
        fragment.notificationCenter.addObserver(this, NotificationCenter.timelineTranslate)
        fragment.notificationCenter.addObserver(this, NotificationCenter.timelineTranslating)
    }

    /** The timeline translator's news of a post: its rows redraw, the translation (1) or the loading state (2). */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        val message = args[0] as MessageObject
        translator.notifyTranslated(message, message.translateFlag, if (id == NotificationCenter.timelineTranslate) 1 else 2)
    }

    fun setTimeLineViewFace(listener: VisibilityListener?) {
        face = listener
    }

    /** The first showing loads the first page; the host's translate button shows while this does. */
    fun onShown() {
        if (translator.messageList.isEmpty()) onRefresh()
        face?.onVisibilityChanged(true)
    }

    fun onHidden() {
        face?.onVisibilityChanged(false)
    }

    fun release() {
        translator.translateCallback = null
        translator.cancelTranslation()
        fragment.notificationCenter.removeObserver(this, NotificationCenter.timelineTranslate)
        fragment.notificationCenter.removeObserver(this, NotificationCenter.timelineTranslating)
    }

    fun setBottomPadding(left: Int, right: Int, bottom: Int) {
        listView.setPadding(left, 0, right, bottom)
    }

    override fun getFragment(): BaseFragment = fragment

    override fun getContainer(): FrameLayout = this

    /** A row bound at a position: its message is translated while it shows. */
    override fun onItemMoved(item: AnnotatedMessageObject, newIndex: Int) {
        translator.addPending(item, newIndex)
    }

    /** A row recycled: its message no longer waits for a translation there. */
    override fun onItemInserted(item: AnnotatedMessageObject, index: Int) {
        translator.removePending(item, index)
    }

    /** Collect: the post is forwarded to the user's saved messages. */
    override fun onItemSelected(item: AnnotatedMessageObject) {
        SendMessagesHelper.getInstance(fragment.currentAccount)
            .sendMessage(arrayListOf(item), UserConfig.getInstance(fragment.currentAccount).getClientUserId(), false, false, true, 0, 0)
    }

    /** Comments: the post opens in its channel. */
    override fun onItemDeselected(item: AnnotatedMessageObject) {
        val args = Bundle()
        args.putLong("chat_id", -item.dialogId)
        args.putInt("message_id", item.id)
        fragment.presentFragment(ChatActivity(args))
    }

    /** See translation: the post shows its translation again, and the timeline translator translates it. */
    override fun onItemUpdated(item: AnnotatedMessageObject) {
        item.updateTranslation(false, MessageObject.TRANSLATABLE_SHOW or MessageObject.TRANSLATABLE_OP_SET)
        TranslationController.getSelectedInstance().timelineTranslator.translateMessage(item, true)
    }

    /** Cancel translation: the post shows its original text again. */
    override fun onItemRemoved(item: AnnotatedMessageObject) {
        item.updateTranslation(false, MessageObject.TRANSLATABLE_OP_SET)
        translator.notifyTranslated(item, item.translateFlag, 1)
    }

    override fun onItemChecked(item: AnnotatedMessageObject) {
        translator.updateAllTranslations(adapter.getData()?.indexOf(item) ?: -1)
    }

    /** The empty timeline's button: the channels that the timeline shows are chosen. */
    override fun onRefresh() {
        if (translator.messageList.isEmpty() || translator.messageList[0] !is MessageTranslator.IntWarp) {
            translator.startTranslate(false)
        } else {
            fragment.presentFragment(ChannelSettingFragment())
        }
    }

    /** The next page, or, from the empty timeline's guide, the explore page to find channels. */
    override fun onLoadMore() {
        if (translator.endReached) {
            fragment.presentFragment(SearchExploreFragment())
        } else {
            translator.startTranslate(true)
        }
    }

    override fun onStart() {
    }

    override fun onError(throwable: Throwable?) {
        adapter.notifyDataSetChanged()
    }
}
