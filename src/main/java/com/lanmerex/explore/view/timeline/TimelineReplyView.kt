/*
 * Shows a quoted timeline message inside a lazily inflated view stub, with the sender's name,
 * badge, avatar, date, text and at most one type-specific content view. `bind` inflates the stub
 * on the first annotated message, caches the binding, fills the header through `bindTitle` and
 * then calls `bindContentViews`. `bindContentViews` walks seven slots and creates each slot's view
 * only the first time it is needed. A null or non-annotated message hides the inflated root
 * instead. `refreshMessage` re-binds only the text part and its translation loading state, and
 * does nothing until `bind` has inflated the stub once.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.channel.registry.AnnotatedMessageObject
import app.explore.ui.TimelineContactView
import app.explore.ui.TimelineMapView
import app.explore.ui.TimelineVoiceView

import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.language.TranslationController

import widget.MessageItem
import app.skin2.LayoutInflaterHelper

import org.telegram.messenger.Emoji
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.messenger.regular.databinding.StubTimelineReplyBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.Premium.PremiumGradient
import org.telegram.ui.PhotoViewer
import org.lanmerex.im.R

class TimelineReplyView(
    private val viewStub: ViewStub
) {

    /**
     * Stays null until the first `bind` with an annotated message inflates the stub; it is reused
     * from then on, so the stub is inflated at most once.
     */
    private var binding: StubTimelineReplyBinding? = null

    /**
     * Holds one lazily created content view per slot, with indices matching `shouldShowSlot`. A
     * null entry means that slot's view has never been added to the container.
     */
    private var contentViews = arrayOfNulls<View>(7)

    init {
        // Must be set before `viewStub.inflate()` runs in `bind`, since the stub inflates whatever
        // layout it holds at that moment.
        viewStub.layoutResource = R.layout.stub_timeline_reply
    }

    // Each slot handles the message types shown by its content view.
    private fun shouldShowSlot(slot: Int, message: MessageObject): Boolean {
        // Slots are checked in index order, so slot 6 is a catch-all. For example, a message of
        // type 7 matches none of slots 0 to 5 and falls through to slot 6, the unsupported-text
        // view.
        return when (slot) {
            0 -> message.type == 9
            1 -> message.type == 2 || message.type == 14
            2 -> message.type == 12
            3 -> message.type == 4
            4 -> message.type == 5
            5 -> message.type == 0 || message.type == 1 || message.type == 3
            else -> true
        }
    }

    /**
     * A chat sender takes precedence over a user sender. When there is neither, the badge is
     * hidden and a null name goes to `Emoji.replaceEmoji`.
     */
    private fun bindTitle(binding: StubTimelineReplyBinding, message: AnnotatedMessageObject) {
        val account = UserConfig.selectedAccount
        val fromChat = message.fromChat
        val fromUser = message.fromUser
        var fromName: String?
        if (fromChat != null) {
            fromName = fromChat.title
            if (fromChat.verified) {
                binding.timelineReplyNameState.showVerifiedBadge()
                binding.timelineReplyNameState.visibility = View.VISIBLE
            } else {
                binding.timelineReplyNameState.visibility = View.GONE
            }
        } else if (fromUser != null) {
            fromName = if (UserObject.isReplyUser(fromUser)) {
                LocaleController.getString("RepliesTitle", R.string.RepliesTitle)
            } else if (UserObject.isUserSelf(fromUser)) {
                LocaleController.getString("FromYou", R.string.FromYou)
            } else {
                UserObject.getUserName(fromUser)
            }
            // Badge priority for users: a verified user gets the verified badge. Otherwise a
            // premium user who is neither the current account nor id 0 gets an emoji status.
            // Everyone else gets no badge.
            if (fromUser.verified) {
                binding.timelineReplyNameState.showVerifiedBadge()
                binding.timelineReplyNameState.visibility = View.VISIBLE
            } else if (MessagesController.getInstance(account).isPremiumUser(fromUser)
                && UserConfig.getInstance(account).clientUserId != fromUser.id
                && fromUser.id != 0L
            ) {
                val emojiStatusDocumentId = UserObject.getEmojiStatusDocumentId(fromUser)
                // Uses the user's own emoji status document when present, and falls back to the
                // mini premium star drawable.
                if (emojiStatusDocumentId != null) {
                    binding.timelineReplyNameState.setEmojiStatus(emojiStatusDocumentId)
                } else {
                    binding.timelineReplyNameState.setEmojiStatus(
                        PremiumGradient.getInstance().premiumStarDrawableMini
                    )
                }
                binding.timelineReplyNameState.visibility = View.VISIBLE
            } else {
                binding.timelineReplyNameState.visibility = View.GONE
            }
        } else {
            fromName = null
            binding.timelineReplyNameState.visibility = View.GONE
        }
        if (fromName != null) {
            // Newlines are flattened to spaces, so a multi-line title or name renders on the
            // single title line.
            fromName = fromName.replace('\n', ' ')
        }
        // Replaces emoji with sizes taken from the title view's own font metrics, so they line up
        // with the text around them.
        val fixedFromName: CharSequence = Emoji.replaceEmoji(
            fromName, binding.timelineReplyName.paint.fontMetricsInt, false
        )
        binding.timelineReplyName.setText(fixedFromName)
    }

    /**
     * Every call visits all seven slots. At most one slot is filled; every other created view is
     * set to GONE.
     */
    private fun bindContentViews(
        message: AnnotatedMessageObject?,
        host: ReplyHost?,
        binding: StubTimelineReplyBinding
    ) {
        val context = binding.root.context
        // Counts the views already created for lower slots, whether visible or hidden, so a newly
        // created view is inserted right after them. For example, if slots 0 and 3 already have
        // views, a first-time slot 5 view goes in at index 2, keeping container children in slot
        // order.
        var offset = 0
        // Only the first slot matching the message is shown; later slots stay hidden.
        var contentShown = false

        for (slot in contentViews.indices) {
            var view = contentViews[slot]

            // Each slot is hidden when an earlier slot already won, when the message is null, or
            // when its type doesn't match. Hidden slots that already have a view still advance
            // `offset`.
            if (contentShown || message == null || !shouldShowSlot(slot, message)) {
                view?.visibility = View.GONE
                if (view != null) {
                    offset++
                }
                continue
            }

            when (slot) {
                0 -> {
                    if (view == null) {
                        // Sizes are given in scaled pixels via `AutoSizeEtx`, and the document
                        // view is capped at a maximum width of 213 dp.
                        view = TimelineDocumentView(context).apply {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
                            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(10f))
                            maxWidth = AutoSizeEtx.dp(213f)
                        }
                        contentViews[slot] = view
                        binding.timelineReplyContentContainer.addView(
                            view,
                            offset,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        // Registers the new view with the skin inflater helper; this happens right
                        // after `addView`, and the same pattern is used for slots 0, 1, 4, 5 and
                        // 6.
                        LayoutInflaterHelper.attachView(LayoutInflater.from(context), view)
                    }
                    val timelineView = view as TimelineDocumentView
                    timelineView.setMessageObject(message)
                }

                1 -> {
                    if (view == null) {
                        // The voice view is configured once at creation; later binds only set
                        // visibility and the message.
                        val voiceView = TimelineVoiceView(context).apply {
                            setBgWidth(196)
                            setIconSize(34)
                            setMusicTimeSize(10)
                            setMusicTitleSize(12)
                            seekBarHeightDp = 34f
                        }
                        contentViews[slot] = voiceView
                        binding.timelineReplyContentContainer.addView(
                            voiceView,
                            offset,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        LayoutInflaterHelper.attachView(LayoutInflater.from(context), voiceView)
                        view = voiceView
                    }
                    val voice = view as TimelineVoiceView
                    voice.visibility = View.VISIBLE
                    voice.setMessageObject(message)
                }

                2 -> {
                    if (view == null) {
                        // No skin attach call is made for the contact view; only its visibility
                        // and data are refreshed on each bind.
                        val contactView = TimelineContactView(context).apply {
                            setAvatarSize(24)
                            setContactTitleSize(12)
                            setPhoneNumberSize(10)
                            setContactSize(184, 28, 10)
                            setBgWidth(207)
                        }
                        contentViews[slot] = contactView
                        binding.timelineReplyContentContainer.addView(
                            contactView,
                            offset,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        view = contactView
                    }
                    val contact = view as TimelineContactView
                    contact.visibility = View.VISIBLE
                    contact.bind(message)
                }

                3 -> {
                    if (view == null) {
                        // The map view is likewise added without the skin attach step and re-bound
                        // through `bind(message)` on every call.
                        val mapView = TimelineMapView(context).apply {
                            setMapAddressSize(10)
                            setMapTitleSize(12)
                            setMapWidth(204)
                        }
                        contentViews[slot] = mapView
                        binding.timelineReplyContentContainer.addView(
                            mapView,
                            offset,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        view = mapView
                    }
                    val map = view as TimelineMapView
                    map.visibility = View.VISIBLE
                    map.bind(message)
                }

                4 -> {
                    if (view == null) {
                        // Shadow padding and video size are set in pixels converted from dp, while
                        // the time text size uses the float conversion.
                        val previewView = RoundVideoPreviewView(context).apply {
                            setBgShadowPadding(AutoSizeEtx.dp(3f))
                            videoSize = AutoSizeEtx.dp(194f)
                            setTimeTextSize(AutoSizeEtx.dpf2(10f))
                        }
                        contentViews[slot] = previewView
                        binding.timelineReplyContentContainer.addView(
                            previewView,
                            offset,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        LayoutInflaterHelper.attachView(LayoutInflater.from(context), previewView)
                        view = previewView
                    }
                    (view as RoundVideoPreviewView).setMessageObject(message)
                }

                // Only the media slot receives the host. Without a host, any listener left from an
                // earlier bind is cleared, so taps no longer open the photo viewer.
                5 -> {
                    if (view == null) {
                        view = TimelineMediaView(context)
                        contentViews[slot] = view
                        binding.timelineReplyContentContainer.addView(
                            view,
                            offset,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        LayoutInflaterHelper.attachView(LayoutInflater.from(context), view)
                    }
                    val mediaView = view as TimelineMediaView
                    mediaView.setMessageObject(message)
                    if (host == null) {
                        mediaView.onMessageClickListener = null
                    } else {
                        mediaView.onMessageClickListener = ReplyMessageClickListener(host)
                    }
                }

                else -> {
                    // The fallback view is plain localized text with 16 dp side margins and 8 dp
                    // vertical margins. It is inserted with its own `LinearLayout` params rather
                    // than the wrap-content params used by the other slots.
                    if (view == null) {
                        val unsupported = ReplyTextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                marginStart = AutoSizeEtx.dp(16f)
                                marginEnd = marginStart
                                topMargin = AutoSizeEtx.dp(8f)
                                bottomMargin = topMargin
                            }
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
                            setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText2))
                            setText(
                                LocaleController.getString(
                                    "TimelineUnsupported",
                                    R.string.TimelineUnsupported
                                )
                            )
                        }
                        contentViews[slot] = unsupported
                        binding.timelineReplyContentContainer.addView(unsupported, offset)
                        LayoutInflaterHelper.attachView(LayoutInflater.from(context), unsupported)
                        view = unsupported
                    }
                    view.visibility = View.VISIBLE
                }
            }
            // Set after any matching slot, including the fallback, so every later slot is hidden
            // on this pass.
            contentShown = true

            // `view` is non-null here in every branch, since each branch creates the view when it
            // is missing, so the matched slot always advances `offset`.
            if (view != null) {
                offset++
            }
        }
    }

    /**
     * Anything that is not an `AnnotatedMessageObject`, including null, hides the root and skips
     * all binding. Before the first inflate this does nothing at all.
     */
    fun bind(message: MessageObject?, host: ReplyHost?) {
        val annotatedMessage = message as? AnnotatedMessageObject
        val binding = binding

        if (annotatedMessage == null) {
            binding?.root?.visibility = View.GONE
            return
        }

        // These one-time setup steps (background, text sizes and measure listener) run only when
        // the stub is first inflated. After that, the cached binding is reused as is.
        val holder = binding ?: StubTimelineReplyBinding.bind(viewStub.inflate()).also {
            it.root.setBackgroundResource(R.color.graySection)
            it.timelineReplyText.contentView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AutoSizeEtx.dpf2(12f)
            )
            it.timelineReplyText.siteNameView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AutoSizeEtx.dpf2(10f)
            )
            it.timelineReplyText.descriptionView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                AutoSizeEtx.dpf2(10f)
            )
            // Lets the content container's top margin follow the text view's folded or visible
            // state after each measure pass.
            it.timelineReplyText.onMeasureCompleteListener = MeasureCompleteListener(it)
            this.binding = it
        }

        holder.timelineReplyAvatar.setShowMessage(annotatedMessage)

        bindTitle(holder, annotatedMessage)

        holder.timelineReplyDesc.text = LocaleController.formatTimelineData(
            annotatedMessage.messageOwner.date
        )

        // The header and text are bound before the content views, so a failure in
        // `bindContentViews` still leaves them filled and the root visible.
        holder.timelineReplyText.bind(annotatedMessage, false, false)
        // The loading indicator reflects whether the selected translator is currently translating
        // this message.
        holder.timelineReplyText.showLoading = TranslationController.getSelectedInstance().timelineTranslator
            .isTranslating(annotatedMessage)
        try {
            bindContentViews(annotatedMessage, host, holder)
        } catch (e: Throwable) {
            // Errors while binding the content views are ignored.
        }
        holder.root.visibility = View.VISIBLE
    }

    /**
     * Updates only the text content and loading state, for example after a translation finishes.
     * The header and content slots keep what the last `bind` set.
     */
    fun refreshMessage(messageObject: MessageObject) {
        (messageObject as? AnnotatedMessageObject)?.let {
            binding?.run {
                timelineReplyText.bind(it, false, true)
                timelineReplyText.showLoading = TranslationController.getSelectedInstance().timelineTranslator
                    .isTranslating(it)
            }
        }
    }

    /**
     * Re-applies the message text color after every skin change, on top of whatever
     * `MessageItem.applySkin` sets.
     */
    private class ReplyTextView(context: Context) : MessageItem(context) {
        override fun applySkin() {
            super.applySkin()
            setTextColor(ContextCompat.getColor(context, R.color.chats_message))
        }
    }

    private class ReplyMessageClickListener(
        private val host: ReplyHost
    ) : TimelineMediaView.OnMessageClickListener {
        /**
         * Sticker taps are ignored. Other taps open the photo viewer over the message's group,
         * starting at the tapped item.
         */
        override fun onMessageClick(
            v: TimelineMediaView,
            parentMessageObjet: AnnotatedMessageObject,
            messageObject: AnnotatedMessageObject
        ) {
            if (messageObject.isSticker || messageObject.isAnimatedSticker) {
                return
            }
            val viewer = PhotoViewer.getInstance()
            viewer.setParentActivity(host.parentActivity)
            viewer.setParentTipsContainer(host.tipsContainer)
            // An empty group means a single message, so the gallery holds only the parent.
            // Otherwise a copy of the grouped list is passed.
            val groupedMessages: ArrayList<MessageObject> = if (parentMessageObjet.groupedMessages.isEmpty()) {
                arrayListOf(parentMessageObjet)
            } else {
                ArrayList(parentMessageObjet.groupedMessages)
            }
            var index: Int = groupedMessages.indexOf(messageObject)
            // If the tapped message is not in the gallery list, the viewer opens at the first item
            // instead of receiving -1.
            if (index < 0) {
                index = 0
            }
            viewer.openPhoto(
                groupedMessages,
                index,
                0L,
                0L,
                0L,
                ReplyPhotoProvider(v, host)
            )
        }

        private class ReplyPhotoProvider(
            private val view: TimelineMediaView,
            private val host: ReplyHost
        ) : PhotoViewer.EmptyPhotoViewerProvider() {
            /**
             * Supplies the on-screen position of the tapped image for the viewer. It returns null
             * when the media view is detached from the window or has no image receiver for the
             * message.
             */
            override fun getPlaceForPhoto(
                messageObject: MessageObject?,
                fileLocation: TLRPC.FileLocation?,
                index: Int,
                needPreview: Boolean,
                includeCaption: Boolean
            ): PhotoViewer.PlaceProviderObject? {
                val imgView = view
                if (!imgView.isAttachedToWindow) return null
                val imageReceiver = messageObject?.let { imgView.findReceiver(it) } ?: return null
                val coordinates = IntArray(2)
                // Window coordinates of the whole media view are used as the place origin,
                // together with the receiver's image and corner radius.
                imgView.getLocationInWindow(coordinates)
                val place = PhotoViewer.PlaceProviderObject()
                place.viewX = coordinates[0]
                place.viewY = coordinates[1]
                place.parentView = host.anchorView
                place.animatingImageView = null
                place.imageReceiver = imageReceiver
                // A thumbnail bitmap is supplied only when the viewer asks for a preview.
                if (needPreview) {
                    place.thumb = imageReceiver.bitmapSafe
                }
                place.radius = imageReceiver.roundRadius
                return place
            }
        }
    }

    private class MeasureCompleteListener(
        private val binding: StubTimelineReplyBinding
    ) : TimelineTextContentView.OnMeasureCompleteListener {
        /**
         * The content container gets a 12 dp top margin only while the reply text is visible and
         * unfolded; otherwise the margin is 0. Containers whose params are not margin params are
         * left untouched.
         */
        override fun onComplete() {
            val layoutParams = binding.timelineReplyContentContainer.layoutParams
            if (layoutParams !is ViewGroup.MarginLayoutParams) {
                return
            }
            if (binding.timelineReplyText.visibility != View.GONE
                && !binding.timelineReplyText.isFolded
            ) {
                layoutParams.topMargin = AutoSizeEtx.dp(12f)
            } else {
                layoutParams.topMargin = 0
            }
        }
    }

    /**
     * Supplied by the screen that hosts the reply, and passed to the photo viewer as its parent
     * activity, tips container and the parent view for place lookups. Any of these may be null.
     */
    interface ReplyHost {
        val parentActivity: BaseFragment?
        val tipsContainer: FrameLayout?
        val anchorView: View?
    }
}
