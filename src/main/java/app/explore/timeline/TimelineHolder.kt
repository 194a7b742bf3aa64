/*
 * Abstract list row for an explore timeline post. The constructor inflates the shared layout,
 * creates the reply preview on its stub, registers a skin callback, applies the theme, and then
 * lets subclasses put their content into the container through `setupContentContainer`. `bind4`
 * fills in the avatar, an "edited" float label, the sender name with its badge, the date, the view
 * and reply counts, the reply preview, and the click handlers. The handlers live in the companion
 * object and report back through `mDomainContext`, which is cast to `ExploreFragmentView`. The
 * callback passed to `LayoutInflaterHelper.bindSkin` re-runs every provider added through
 * `addSkinSupportable`, then reapplies the theme.
 */
package app.explore.timeline

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.channel.registry.AnnotatedMessageObject
import app.channel.room.ChannelRepository
import app.explore.ui.ExploreFragmentView
import app.explore.ui2.SessionPopupMenu
import app.navigation.ViewScopeHelper
import app.navigation.ViewScopeHelper.getViewScope
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView
import com.lanmerex.explore.view.timeline.TimelineReplyView
import app.skin2.LayoutInflaterHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.Emoji
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.messenger.regular.databinding.ItemTimelineBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.Premium.PremiumGradient
import org.lanmerex.im.R
import skin.DividerProvider
import java.util.LinkedList
import kotlin.math.max

abstract class TimelineHolder(parentView: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parentView.context).inflate(R.layout.item_timeline, parentView, false)) {

    /**
     * Property initializers run in declaration order, so `binding` exists before `replyView` reads
     * its stub.
     */
    private val binding: ItemTimelineBinding = ItemTimelineBinding.bind(itemView)

    protected val replyView: TimelineReplyView = TimelineReplyView(binding.timelineReplayStub)

    /**
     * Filled by subclasses; walked in insertion order on each skin refresh.
     */
    private val skinSupportables = LinkedList<DividerProvider>()

    private val skinCallback = DividerProvider { refreshSkin(this) }

    init {
        LayoutInflaterHelper.bindSkin(LayoutInflater.from(itemView.context), skinCallback)
        applyTheme()

        // Runs last in `init`, after the binding and theme are in place. Subclass fields are not
        // initialized yet, so overrides may rely only on base state.
        setupContentContainer(binding.timelineContentContainer)
    }

    private fun applyTheme() {
        binding.root.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))

        val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_timeline_views)
        icon?.let {
            val dp0 = AutoSizeEtx.dp(0f)
            icon.setBounds(0, dp0, icon.intrinsicWidth, dp0 + icon.intrinsicHeight)
            // `SRC_IN` paints the whole icon in the menu color while keeping the icon's alpha
            // shape.
            icon.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(itemView.context, R.color.chat_inMenu),
                PorterDuff.Mode.SRC_IN
            )
            binding.timelineStateDesc.setCompoundDrawables(icon, null, null, null)
        }
    }

    /**
     * The default adds nothing to the container.
     */
    protected open fun setupContentContainer(viewParent: FloatShowView) {}

    protected fun addSkinSupportable(skinCompatSupportable: DividerProvider) {
        skinSupportables.add(skinCompatSupportable)
    }

    protected fun getReplayView(): TimelineReplyView {
        return replyView
    }

    @Suppress("DEPRECATION")
    open fun bind4(data: AnnotatedMessageObject) {
        // Base binding runs first; `updateTitle` later reads the holder's `data` property, not
        // this parameter.
        super.onBindData(data)

        (mDomainContext as ExploreFragmentView).onItemMoved(data, adapterPosition)

        binding.timelineAvatar.setShowMessage(data)

        // The user is looked up only for messages from a user, and only its bot flag is used
        // below.
        val user = if (data.isFromUser) (
                MessagesController.getInstance(UserConfig.selectedAccount).getUser(
                        data.fromChatId
                )
                ) else null

        val edited: Boolean
        // No edited label is shown for scheduled, live-location or `edit_hide` messages, or in the
        // dialog with id 777000.
        if (!data.scheduled && !data.isLiveLocation && !data.messageOwner.edit_hide && data.dialogId != 777000L) {
            // Messages sent via a bot, or by a user whose `bot` flag is set, never show as edited.
            if (data.messageOwner.via_bot_id != 0L || data.messageOwner.via_bot_name != null || user != null && user.bot
            ) {
                edited = false
            } else if (data.groupedMessages.isNotEmpty()) {
                // the state of the last message in the group wins
                var lastEdited = false
                val iter = data.groupedMessages.iterator()
                while (iter.hasNext()) {
                    val message = iter.next()
                    // Each pass overwrites the result; for a group of [edited, unedited], the
                    // label is not shown.
                    lastEdited = message.messageOwner.flags and 0x00008000 != 0 || message.isEditing
                }
                edited = lastEdited
            } else {
                edited = data.messageOwner.flags and 0x00008000 != 0 || data.isEditing
            }
        } else {
            edited = false
        }
        if (edited) {
            // A null message clears the label; this is needed because a reused holder could
            // otherwise keep an old "edited" text.
            binding.timelineContentContainer.setFloatMessage(LocaleController.getString("EditedMessage", R.string.EditedMessage))
        } else {
            binding.timelineContentContainer.setFloatMessage(null)
        }

        updateTitle()

        binding.timelineDesc.text = LocaleController.formatTimelineData(data.messageOwner.date)

        // `max(1, …)` keeps the count at 1 or more; 0 views display as 1.
        binding.timelineStateDesc.text =
            LocaleController.formatShortNumber(max(1, data.messageOwner.views), null)

        val replyCount = data.messageOwner.replies?.replies
        // A null `replies` object hides both the count and the comment button. A count of 0 still
        // shows both, displayed as 1 through the same `max`.
        if (replyCount == null) {
            binding.timelineReplyCount.visibility = View.GONE
            binding.comment.visibility = View.GONE
        } else {
            binding.timelineReplyCount.visibility = View.VISIBLE
            binding.comment.visibility = View.VISIBLE
            binding.timelineReplyCount.text =
                LocaleController.formatShortNumber(max(1, replyCount), null)
        }

        // The host getters are read on each access, so they use whatever container and fragment
        // the host has at that time.
        replyView.bind(data.replyMessageObject, object : TimelineReplyView.ReplyHost {
            override val tipsContainer: FrameLayout
                get() = (mDomainContext as ExploreFragmentView).getContainer()

            override val anchorView: View?
                get() {
                // The anchor is the holder's parent while attached, and null when the item is
                // detached.
                val parent: ViewParent? = itemView.parent
                return if (parent is View) parent else null
            }

            override val parentActivity: BaseFragment
                get() = (mDomainContext as ExploreFragmentView).getFragment()
        })

        // Listeners are set again on every bind so they capture the current `data`; `replyCount`
        // is fixed at its bind-time value.
        binding.timelineMore.setOnClickListener { showMoreMenu(this, data, it) }
        binding.root.setOnClickListener { openChat(this, data, it) }
        binding.timelineCollect.setOnClickListener { onCollectClick(this, data, it) }
        binding.comment.setOnClickListener { openComments(replyCount, this, data, it) }
    }

    private fun updateTitle() {
        // Without bound data, the name and badge views are left unchanged.
        val data = (data as AnnotatedMessageObject?) ?: return

        val account = UserConfig.selectedAccount

        val chat = data.fromChat
        val user = data.fromUser

        // A chat takes precedence over a user. With neither, the badge is hidden and the title
        // passed on is null.
        val title = if (chat != null) {
            if (chat.verified) {
                binding.timelineNameState.showVerifiedBadge()
                binding.timelineNameState.visibility = View.VISIBLE
            } else {
                binding.timelineNameState.visibility = View.GONE
            }
            chat.title
        } else if (user != null) {
            val title =
                if (UserObject.isReplyUser(user)) {
                    LocaleController.getString("RepliesTitle", R.string.RepliesTitle)
                } else if (UserObject.isUserSelf(user)) {
                    LocaleController.getString("FromYou", R.string.FromYou)
                } else {
                    UserObject.getUserName(user)
                }

            // A verified badge wins over a premium status, which is shown only for other accounts
            // with a nonzero id.
            if (user.verified) {
                binding.timelineNameState.showVerifiedBadge()
                binding.timelineNameState.visibility = View.VISIBLE
            } else if (MessagesController.getInstance(account).isPremiumUser(user) && UserConfig.getInstance(
                    account
                ).clientUserId != user.id && user.id != 0L
            ) {
                // Uses the user's emoji status document when there is one, otherwise the premium
                // star drawable.
                UserObject.getEmojiStatusDocumentId(user)?.let {
                    binding.timelineNameState.setEmojiStatus(it)
                } ?: binding.timelineNameState.setEmojiStatus(
                    PremiumGradient.getInstance().premiumStarDrawableMini
                )
                binding.timelineNameState.visibility = View.VISIBLE
            } else {
                binding.timelineNameState.visibility = View.GONE
            }

            title
        } else {
            binding.timelineNameState.visibility = View.GONE
            null
        }

        // Newlines become spaces, so "A\nB" shows as "A B".
        binding.timelineName.text = Emoji.replaceEmoji(
            title?.replace('\n', ' '),
            binding.timelineName.paint.fontMetricsInt,
            false
        )
    }

    /**
     * Only forwards to the base `onUpdate`; it is open so subclasses can extend it.
     */
    open fun updateData(data: AnnotatedMessageObject, position: Int) {
        super.onUpdate(data, position)
    }

    override fun onBindData(data: Any) {
        this.bind4(data as AnnotatedMessageObject)
    }

    /**
     * The host is told about the data and position before the base recycle runs; this is skipped
     * when nothing is bound.
     */
    override fun onRecycler() {
        (data as AnnotatedMessageObject?)?.apply {
            (mDomainContext as ExploreFragmentView).onItemInserted(this, adapterPosition)
        }
        super.onRecycler()
    }

    override fun onUpdate(data: Any, position: Int) {
        updateData(data as AnnotatedMessageObject, position)
    }

    companion object {
        private fun showMoreMenu(holder: TimelineHolder, data: AnnotatedMessageObject, view: View) {
            val context: Context = view.context
            val menu = SessionPopupMenu(context)
            // The menu has a single item, which removes the post's channel.
            val item = menu.addItem(
                LocaleController.getString("removeChannelInTimeline", R.string.removeChannelInTimeline)
            ) { removeFromTimeline(holder, data, it) }
            item.show(view)
        }

        private fun removeFromTimeline(holder: TimelineHolder, data: AnnotatedMessageObject, view: View) {
            // The delete runs on the IO dispatcher in the item view's scope. The dialog id is
            // negated, so -100 becomes channel id 100.
            ViewScopeHelper.run { holder.itemView.getViewScope() }.launch(Dispatchers.IO) {
                ChannelRepository.deleteChannel(-data.messageOwner.dialog_id)
            }
        }

        private fun onCollectClick(holder: TimelineHolder, data: AnnotatedMessageObject, view: View) {
            (holder.mDomainContext as ExploreFragmentView).onItemSelected(data)
        }

        private fun openChat(holder: TimelineHolder, data: AnnotatedMessageObject, view: View) {
            val parentFragment = (holder.mDomainContext as ExploreFragmentView).getFragment()
            val chat = data.fromChat
            val user = data.fromUser

            val args = Bundle()
            // A chat id is preferred over a user id; if there is neither, only `message_id` is put
            // in the arguments.
            if (chat != null) {
                args.putLong("chat_id", chat.id)
            } else if (user != null) {
                args.putLong("user_id", user.id)
            }

            args.putInt("message_id", data.messageOwner.id)
            // The chat screen is pushed only when `checkCanOpenChat` allows it.
            if (MessagesController.getInstance(UserConfig.selectedAccount)
                    .checkCanOpenChat(args, parentFragment)
            ) {
                parentFragment.presentFragment(ChatActivity(args))
            }
        }

        private fun openComments(replyCount: Int?, holder: TimelineHolder, data: AnnotatedMessageObject, view: View) {
            // Acts only if the post had a `replies` value when it was bound.
            if (replyCount != null) {
                (holder.mDomainContext as ExploreFragmentView).onItemDeselected(data)
            }
        }

        @JvmStatic
        private fun refreshSkin(holder: TimelineHolder) {
            // Providers are refreshed first, then the holder's own theme colors and icon tint.
            for (supportable in holder.skinSupportables) {
                supportable.applySkin()
            }

            holder.applyTheme()
        }
    }
}
