/*
 * Shows a timeline post's caption with emoji, an optional link preview (site name and description
 * beside a thin rounded bar), a fold toggle and a translation bar, stacked vertically in that
 * order. bind fills the child views from an AnnotatedMessageObject and sets which ones are
 * visible. onMeasure first measures the text alone to set foldable and hasOverflow, then computes
 * the full height by hand, and onLayout stacks the children using the same gaps. Those two flags
 * and the translationState kept by bind are shared with the click handlers, isFolded and
 * tryPlaceTip. Taps on the translation bar are passed on through TranslateBarClickListener.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.lanmerex.common.AutoSizeEtx.dp
import com.lanmerex.common.AutoSizeEtx.dpf2
import com.lanmerex.config.AppConfig
import com.lanmerex.language.TranslationController
import com.lanmerex.widget.SkinSupportHelper

import app.channel.registry.AnnotatedMessageObject
import app.ui.paint.TextPaints
import app.translation.AiTranslateController

import java.util.Locale

import org.telegram.messenger.ChatObject
import org.telegram.messenger.Emoji
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.messenger.browser.Browser
import org.telegram.messenger.regular.databinding.BarTimelineTranslateBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.LinkPath
import org.telegram.ui.Components.LinkSpanDrawable
import org.telegram.ui.Components.LoadingDrawable
import org.telegram.ui.Components.URLSpanNoUnderline
import org.telegram.ui.ProfileActivity
import org.lanmerex.im.R

import skin.support.widget.SkinCompatFrameLayout

/**
 * Implements FloatShowView.TipChild so a floating tip can be placed inside this view's bounds when
 * there is room for it.
 */
class TimelineTextContentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attributeSet, defStyleAttr), FloatShowView.TipChild {

    /**
     * The last item passed to bind, null included. The click handlers read its caption source to
     * choose between translate and cancel, and its sender to resolve username links.
     */
    private var translationState: AnnotatedMessageObject? = null

    override fun shouldPinToEnd(): Boolean = super.shouldPinToEnd()

    /**
     * Returns false when the caller must put the tip somewhere else. When foldable, the tip sits
     * at the right edge, centred in the fold strip under the text: with text 200 px tall,
     * foldHeight 114 px and a 60 px tip, y = 200 + 27 = 227.
     */
    override fun tryPlaceTip(view: View, side: Int, point: Point): Boolean {
        if (foldable) {
            point.y = contentView.measuredHeight + ((foldHeight - view.measuredHeight) / 2)
            point.x = this@TimelineTextContentView.measuredWidth - view.measuredWidth
            return true
        }
        // The text has no Layout until it has been measured, so no placement is possible before
        // the first measure pass.
        val lastLayout = contentView.layout ?: return false
        if (contentView.visibility != GONE && lastLayout.lineCount > 0) {
            // Only a left-to-right last paragraph is handled, since only then is the free space
            // after the last line at the right edge.
            if (lastLayout.getParagraphDirection(lastLayout.lineCount - 1) == Layout.DIR_LEFT_TO_RIGHT) {
                if (this@TimelineTextContentView.measuredWidth - lastLayout.getLineWidth(lastLayout.lineCount - 1) > view.measuredWidth) {
                    point.x = this@TimelineTextContentView.measuredWidth - view.measuredWidth
                    point.y = contentView.measuredHeight - view.measuredHeight
                    return true
                }
            }
        }
        return false
    }


    private var fragment: BaseFragment? = null
    val contentView: TextView
    private val foldTextView: TextView
    val siteNameView: TextView
    val descriptionView: TextView

    /**
     * Bounds of the bar beside the link preview. onLayout fills them, and onDraw paints them only
     * while the site name or description is visible.
     */
    private val backgroundRect = RectF()
    private val cornerRadius = dp(1f)
    private val backgroundPaint = TextPaints.getFileBackgroundPaint()
    private val translateBarBinding: BarTimelineTranslateBinding
    /**
     * The colours set in init are fixed ints, so they are resolved again here after each skin
     * change to follow the new theme.
     */
    override fun applySkin() {
        super.applySkin()
        contentView.setLinkTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText))
        contentView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
        foldTextView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
        siteNameView.setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
        descriptionView.setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
        descriptionView.setLinkTextColor(ContextCompat.getColor(context, R.color.chat_messageLinkIn))
    }

    fun getFragment(): BaseFragment? = fragment

    /**
     * onLinkClicked needs this fragment to open profiles or usernames. While it is null, links
     * fall back to the span's own click handling.
     */
    fun setFragment(fragment: BaseFragment?) {
        this.fragment = fragment
    }



    /**
     * Returns false while the translation bar is shown. Otherwise it equals foldable, which is
     * true both for collapsed text and for expanded text longer than five lines.
     */
    val isFolded: Boolean
        get() {
            if (translateBarBinding.root.visibility ==  View.VISIBLE) return false

            return foldable
        }

    /**
     * Recomputed on every onMeasure: true when the text has more than PARAGRAPH_CHECK_MESSAGES
     * lines or its last line is ellipsized.
     */
    private var foldable = false
    /**
     * True only when the last laid-out line carries an ellipsis, meaning the line limit is
     * currently cutting the text off.
     */
    private var hasOverflow = false

    /**
     * The size is taken in pixels, not sp. Init uses dpf2(14f), for example.
     */
    inline fun setTextSize(size: Float) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun interface OnMeasureCompleteListener {
        fun onComplete()
    }

    /**
     * Called at the end of every onMeasure and when the view becomes GONE, so an owner can react
     * to height changes, including the view disappearing.
     */
    var onMeasureCompleteListener: OnMeasureCompleteListener? = null



    /**
     * Runs only because init calls setWillNotDraw(false). Children are drawn after this, so they
     * paint over the bar. The loading path uses the text's own coordinates, which match this
     * view's because contentView is laid out at the top-left with no margin.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (siteNameView.visibility != View.GONE || descriptionView.visibility != View.GONE) {
            canvas.drawRoundRect(backgroundRect, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint)
        }
        if (showLoading && contentView.visibility == View.VISIBLE) {
            translationLoadingDrawable.draw(canvas)
        }
    }

    /**
     * Created lazily on the first showLoading = true, and kept afterwards so it can be reused.
     */
    private lateinit var translationLoadingDrawable: LoadingDrawable
    private lateinit var translationLoadingPath: LinkPath
    /**
     * The equality guard stops repeated sets from restarting the animation. If a layout is
     * pending, the path is left alone, because onLayout rebuilds it anyway.
     */
    var showLoading: Boolean = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            if (value) {
                if (!::translationLoadingDrawable.isInitialized) {
                    translationLoadingDrawable = LoadingDrawable()
                    // Pairs with verifyDrawable so the drawable's animation invalidations redraw
                    // this view.
                    translationLoadingDrawable.setCallback(this)
                    translationLoadingDrawable.setAppearByGradient(true)

                    // All four shades come from the link colour at different alpha multipliers, so
                    // the shimmer follows the theme.
                    val color = Theme.getColor(Theme.key_chat_messageLinkOut);
                    translationLoadingDrawable.setColors(
                        Theme.multAlpha(color,0.05f),
                        Theme.multAlpha(color,0.15f),
                        Theme.multAlpha(color,0.1f),
                        Theme.multAlpha(color,0.3f)
                    )

                    translationLoadingPath = LinkPath()
                    translationLoadingDrawable.usePath(translationLoadingPath)
                    translationLoadingDrawable.setRadiiDp(5f)

                }
                if (!isLayoutRequested) {
                    updateLoadingState()
                    invalidate()
                }
            } else {
                if (::translationLoadingDrawable.isInitialized) {
                    // Turning loading off only asks the drawable to fade out. The instance is kept
                    // for the next true.
                    translationLoadingDrawable.disappear()
                }
            }
        }

    /**
     * Rebuilds the shimmer shape to cover the selection path of the whole text, so it traces each
     * line's glyph extent rather than a plain box. It clears any finished or running fade-out so a
     * reused drawable shows again, and does nothing while loading is off.
     */
    private fun updateLoadingState() {
        if (!showLoading) {
            return
        }
        translationLoadingDrawable.reset()
        if (translationLoadingDrawable.isDisappeared || translationLoadingDrawable.isDisappearing) {
            translationLoadingDrawable.resetDisappear()
        }
        translationLoadingPath.reset()
        val layout = contentView.layout
        if (layout != null && contentView.visibility != View.GONE) {
            // Zero offsets are used because the text sits at this view's origin.
            translationLoadingPath.setCurrentLayout(layout, 0, 0f, 0f)
            val length = layout.text.length
            layout.getSelectionPath(0, length, translationLoadingPath)
            translationLoadingDrawable.updateBounds()
        }
    }

    /**
     * Without this, a View ignores invalidate requests from drawables it does not recognise.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return (::translationLoadingDrawable.isInitialized && who == translationLoadingDrawable) || super.verifyDrawable(who)
    }


    /**
     * When the item or its caption source is null, only this view is hidden and the children keep
     * their previous content. The view becomes visible if the text, site name or description
     * shows. The translation bar alone never makes it visible.
     */
    fun bind(item: AnnotatedMessageObject?, translatable: Boolean, folded: Boolean) {
        val node = item?.getCaptionSource()
        val message = node?.second
        var visible = false
        if (node != null && message != null) {
            val text = node.first
            // Empty text hides only the text. A link preview can still make the view visible.
            if (TextUtils.isEmpty(text)) {
                contentView.visibility = GONE
            } else {
                val paint = contentView.paint
                val fontMetricsInt = paint.fontMetricsInt
                val cs: CharSequence? = Emoji.replaceEmoji(text, fontMetricsInt, false)

                // Entity offsets belong to the text they were made for, so translated text uses
                // the translated entities. Otherwise animated emoji would land on the wrong
                // characters.
                val text1 = if (message.translated && message.messageOwner.translatedText != null) {
                    message.messageOwner.translatedText.entities
                } else{
                    message.messageOwner.entities
                }

                val contentText = MessageObject.replaceAnimatedEmoji(cs, text1, paint.fontMetricsInt, false)
                // When folded is false, the text is capped at PARAGRAPH_CHECK_MESSAGES lines. When
                // it is true, the current line limit is kept.
                if (folded.not()){
                    contentView.setMaxLines(PARAGRAPH_CHECK_MESSAGES)
                }

                contentView.visibility = VISIBLE

                contentView.setText(contentText)
                visible = true

            }

            // Restricted messages never show a link preview, whatever their media.
            if (!message.isRestrictedMessage) {
                val media = MessageObject.getMedia(message.messageOwner)
                val webPage = media?.webpage
                // Both the media and the page must be full web-page types, or the preview rows are
                // hidden.
                if (media is TLRPC.TL_messageMediaWebPage && webPage is TLRPC.TL_webPage) {
                    if (!TextUtils.isEmpty(webPage.site_name)) {
                        siteNameView.visibility = VISIBLE
                        siteNameView.text = webPage.site_name
                        visible = true
                    } else {
                        siteNameView.visibility = GONE
                    }

                    if (!TextUtils.isEmpty(message.linkDescription)) {
                        descriptionView.visibility = VISIBLE
                        descriptionView.text = message.linkDescription
                        visible = true
                    } else {
                        descriptionView.visibility = GONE
                    }

                } else {
                    siteNameView.visibility = GONE
                    descriptionView.visibility = GONE
                }
            } else {
                siteNameView.visibility = GONE
                descriptionView.visibility = GONE
            }


            // The bar needs both the caller's permission and the selected timeline translator
            // accepting this message. Otherwise it is GONE.
            if (translatable && TranslationController.getSelectedInstance().timelineTranslator.canTranslate(message)) {
                translateBarBinding.root.visibility = VISIBLE

                // For a translated message, the button offers cancel. An AI translation shows the
                // calibration icon and tip. Any other translation shows the AI usage label
                // instead.
                if (message.translated) {
                    translateBarBinding.barBtnTranslate.setText(LocaleController.getString("CancelTranslation", R.string.CancelTranslation))
                    if (AiTranslateController.isMessageTranslated(message)) {
                        translateBarBinding.barTipsAiCount.visibility = View.GONE
                        translateBarBinding.barIconAiResult.visibility = View.VISIBLE
                        translateBarBinding.barTipsAiResult.visibility = View.VISIBLE
                    } else {
                        val build = StringBuilder(LocaleController.getString("AiTranslationTimelineCount", R.string.AiTranslationTimelineCount))
                        translateBarBinding.barIconAiResult.visibility = GONE
                        translateBarBinding.barTipsAiResult.visibility = GONE

                        val registryId = TranslationController.getSelectedInstance().translatorId
                        // The quota suffix is added only when a translator is selected, found and
                        // marked as AI.
                        val translator = if (registryId != null) AppConfig.instance.findTranslator(registryId, 2) else null
                        if (registryId != null && translator != null && translator.isAi()) {
                            val limits = com.lanmerex.config.UserConfig.current.getTranslateRemains(registryId, 1)
                            val total = com.lanmerex.config.UserConfig.current.getTranslateLimits(registryId, 1)

                            // An exhausted quota (zero or below) dims the label to half alpha. An
                            // unknown quota keeps it opaque.
                            if (limits != null && limits <= 0) {
                                translateBarBinding.barTipsAiCount.alpha = 0.5f
                            } else {
                                translateBarBinding.barTipsAiCount.alpha = 1f
                            }

                            // Builds the suffix: 3 left of 10 gives "(3/10)", a known remainder
                            // without a total gives "(3)", and an unknown remainder adds nothing.
                            if (limits != null) {
                                build.append("(")
                                build.append(limits)
                                if (total != null) {
                                    build.append("/")
                                    build.append(total)
                                }
                                build.append(")")
                            }
                        }
                        translateBarBinding.barTipsAiCount.visibility = VISIBLE
                        translateBarBinding.barTipsAiCount.text = build
                    }

                } else {
                    // For an untranslated message, the button offers translation and every AI hint
                    // is hidden.
                    translateBarBinding.barBtnTranslate.setText(LocaleController.getString("SeeTranslation", R.string.SeeTranslation))
                    translateBarBinding.barTipsAiCount.visibility = GONE
                    translateBarBinding.barIconAiResult.visibility = GONE
                    translateBarBinding.barTipsAiResult.visibility = GONE
                }
            } else {
                translateBarBinding.root.visibility = GONE
            }
        }
        // Hiding this view also fires onMeasureCompleteListener through onVisibilityChanged.
        visibility = if (visible) VISIBLE else GONE
        translationState = item
    }

    /**
     * h is the running top edge and follows the same stacking as onMeasure. For example, with text
     * 300, fold strip 114, a 36 px gap, site name 40, a 12 px gap and description 80, the bar
     * spans 450 to 582.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var h = 0
        if (contentView.visibility != GONE) {
            val lp = contentView.layoutParams as FrameLayout.LayoutParams
            contentView.layout(lp.marginStart, 0, lp.marginStart + contentView.measuredWidth, measuredHeight)
            h = contentView.measuredHeight
        }

        if (foldTextView.visibility != GONE) {
            // The fold label is centred vertically in a strip of foldHeight under the text, not in
            // its own measured height.
            val topMargin = h + ((foldHeight - foldTextView.measuredHeight) / 2)
            foldTextView.layout(0, topMargin, foldTextView.measuredWidth, topMargin + foldTextView.measuredHeight)
            h += foldHeight
        }

        if (siteNameView.visibility != GONE || descriptionView.visibility != GONE) {
            // The gap above the preview is outside the bar. The rect covers only the site and
            // description rows and is 2 dp wide at the left edge.
            h += dp(12f)
            backgroundRect.left = 0f
            backgroundRect.right = dpf2(2f)
            backgroundRect.top = h.toFloat()
            if (siteNameView.visibility != GONE) {
                val lp = siteNameView.layoutParams as FrameLayout.LayoutParams
                val marginStart = lp.marginStart
                siteNameView.layout(marginStart, h, marginStart + siteNameView.measuredWidth, h + siteNameView.measuredHeight)
                h += siteNameView.measuredHeight
            }

            if (descriptionView.visibility != GONE) {
                if (siteNameView.visibility != GONE) {
                    h += dp(4f)
                }
                // The description reads siteNameView's margin. Both views get the same 8 dp margin
                // in init.
                val lp = siteNameView.layoutParams as FrameLayout.LayoutParams
                val marginStart = lp.marginStart
                descriptionView.layout(marginStart, h, marginStart + descriptionView.measuredWidth, h + descriptionView.measuredHeight)
                h += descriptionView.measuredHeight
            }
            backgroundRect.bottom = h.toFloat()
        }

        if (translateBarBinding.root.visibility != GONE) {
            // The 5 dp gap is added only without the fold strip, since the strip already spaces
            // the bar from the text.
            if (!foldable) {
                h += dp(5f)
            }
            val lp = translateBarBinding.root.layoutParams as FrameLayout.LayoutParams
            val marginStart = lp.marginStart
            translateBarBinding.root.layout(marginStart, h, marginStart + translateBarBinding.root.measuredWidth, h + translateBarBinding.root.measuredHeight)
            h += translateBarBinding.root.measuredHeight
        }

        // Runs after every layout because the text's Layout may have changed, and the shimmer path
        // must follow it.
        updateLoadingState()
    }


    /**
     * Measures twice. The first pass has only the text visible, so its Layout shows line and
     * ellipsis counts at this width. The original visibilities are then restored for the second
     * pass. The height is summed by hand because FrameLayout would overlap the children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val infoVisibility = siteNameView.visibility
        val descriptionVisibility = descriptionView.visibility
        val translateStateVisibility = translateBarBinding.root.visibility

        // Measure the text alone first to find out whether the fold toggle is needed
        children.forEach { child ->
            if (child != contentView) {
                child.visibility = GONE
            }

        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val contentLayout = contentView.layout
        // For example, 8 lines under a 5-line cap lay out as 5 with an ellipsis, so hasOverflow is
        // true. After unfolding, the same 8 lines have no ellipsis but stay foldable because 8 >
        // 5. Exactly 5 lines with no ellipsis are not foldable.
        hasOverflow = contentLayout != null && contentLayout.lineCount > 0 && contentLayout.getEllipsisCount(contentLayout.lineCount - 1) > 0
        foldable = contentLayout != null && (contentLayout.lineCount > PARAGRAPH_CHECK_MESSAGES || hasOverflow)

        if (foldable) {
            // The selected flag is true only while the text is cut off. The label reads Unfold
            // then, and Fold once the text is expanded.
            foldTextView.isSelected = hasOverflow
            foldTextView.visibility = VISIBLE
            val text = if (hasOverflow) {
                LocaleController.getString("Unfold", R.string.Unfold)
            } else {
                LocaleController.getString("Fold", R.string.Fold)
            }
            foldTextView.text = text
        } else {
            foldTextView.visibility = GONE
        }

        // The saved visibilities are restored from the values read before the first pass,
        // including any that bind changed since the previous measure.
        siteNameView.visibility = infoVisibility
        descriptionView.visibility = descriptionVisibility
        translateBarBinding.root.visibility = translateStateVisibility
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Adds foldHeight rather than the label's own height, matching the strip that onLayout
        // reserves.
        val measuredHeight = contentView.measuredHeight + (if (foldTextView.visibility != GONE) foldHeight else 0)
        var h = measuredHeight
        if (infoVisibility != GONE || descriptionVisibility != GONE) {
            h += dp(12f)
            if (infoVisibility != GONE) {
                h += siteNameView.measuredHeight
            }

            if (descriptionVisibility != GONE) {
                if (infoVisibility != GONE) {
                    h += dp(4f)
                }
                h += descriptionView.measuredHeight
            }
        }
        if (translateStateVisibility != GONE) {
            if (!foldable) {
                h += dp(5f)
            }
            h += translateBarBinding.root.measuredHeight
        }
        // The width comes from the second super pass. Only the height is replaced with the stacked
        // total.
        this@TimelineTextContentView.setMeasuredDimension(this@TimelineTextContentView.measuredWidth, h)
        onMeasureCompleteListener?.onComplete()
    }

    /**
     * A view turning GONE is not measured again, so listeners are told here instead. This also
     * fires when an ancestor becomes GONE.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE) {
            onMeasureCompleteListener?.onComplete()
        }
    }

    companion object {
        /**
         * Converted once when the class loads, using the density at that time.
         */
        private val foldHeight = dp(38f)
        /**
         * The line count above which the text can be folded, and the cap it returns to when
         * folded.
         */
        private const val PARAGRAPH_CHECK_MESSAGES = 5


        /**
         * Tints the fold icon with SRC_IN so only its shape takes the info-text colour. The bounds
         * trim 1 dp off the top and the bottom of the intrinsic size.
         */
        private fun applyFoldIcon(foldTextView: TextView) {
            var drawable = ContextCompat.getDrawable(foldTextView.context, R.drawable.ic_timeline_fold)
            drawable?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    foldTextView.context,
                    R.color.chat_outFileInfoText,
                ),
                PorterDuff.Mode.SRC_IN
            )
            drawable?.setBounds(0, dp(1f), drawable.intrinsicWidth, drawable.intrinsicHeight - dp(1f))
            foldTextView.setCompoundDrawables(null, null, drawable, null)
        }

        /**
         * Switches the line limit only. setMaxLines requests a new layout, and the resulting
         * onMeasure recomputes hasOverflow and the label.
         */
        private fun onFoldClick(view: TimelineTextContentView, it: View?) {
            if (view.hasOverflow) {
                view.contentView.setMaxLines(Int.MAX_VALUE)
            } else {
                view.contentView.setMaxLines(PARAGRAPH_CHECK_MESSAGES)
            }
        }

        /**
         * The current message's translated flag decides between cancel and translate. Nothing
         * happens without a caption source or a listener.
         */
        private fun onTranslateButtonClick(view: TimelineTextContentView, it: View?) {
            view.translationState?.getCaptionSource()?.second?.let {item->
                if (item.translated) {
                    view.translateBarClickListener?.onCancelTranslation()
                } else {
                    view.translateBarClickListener?.onTranslate()
                }
            }

        }

        /**
         * Forwarded only after bind has stored an item.
         */
        private fun onTipsAiCountClick(view: TimelineTextContentView, it: View?) {
            view.translationState?.let {
                view.translateBarClickListener?.onAiCountClick()
            }
        }

        /**
         * For grouped posts, the first grouped message supplies the sender. A username matching
         * the sender's public link opens the sender's profile, with the user preferred over the
         * chat. Other usernames written with "@" open by name, and every other case uses the
         * span's default click.
         */
        private fun onLinkClicked(
            view: TimelineTextContentView,
            view1: LinkSpanDrawable.LinksTextView,
            span: ClickableSpan
        ) {
            val message = view.translationState?.let {
                if(it.groupedMessages.isEmpty()){
                    it
                }else{
                    it.groupedMessages.first()
                }
            }
            val fragment = view.fragment

            if (span is URLSpanNoUnderline && message != null && fragment != null) {
                val url = span.url
                val username = Browser.extractUsername(url)
                if (username != null && (ChatObject.hasPublicLink(message.fromChat, username.lowercase(Locale.getDefault())) || UserObject.hasPublicUsername(message.fromUser, username.lowercase(Locale.getDefault())))) {
                    val bundle = Bundle()
                    val user = message.fromUser
                    val chat = message.fromChat
                    if (user != null) {
                        bundle.putLong("user_id", user.id)
                    } else if (chat != null) {
                        bundle.putLong("chat_id", chat.id)
                    } else {
                        span.onClick(view1)
                        return
                    }
                    fragment.presentFragment(ProfileActivity(bundle))
                    return
                } else if (username != null && url.startsWith("@")) {
                    MessagesController.getInstance(UserConfig.selectedAccount).openByUserName(username.lowercase(Locale.getDefault()), fragment, 0, null)
                    return
                }
            }
            span.onClick(view1)

        }

        /**
         * Any emoji-loaded broadcast redraws the text so freshly loaded emoji images appear.
         */
        private fun onEmojiLoaded(
            view: LinkSpanDrawable.LinksTextView,
            emojiLoaded: Int,
            account: Int,
            args: Array<out Any?>
        ) {
            if (emojiLoaded == NotificationCenter.emojiLoaded) {
                view.invalidate()
            }
        }
    }
    /**
     * Children are added in stacking order. The translation bar is inflated with attachToRoot set
     * to true, so it becomes the last child.
     */
    init {
        setWillNotDraw(false)
        contentView = LinkSpanDrawable.LinksTextView(context).apply {
            layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setLinkTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf2(14f))
            setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
            ellipsize = TextUtils.TruncateAt.END
            setEnableDrawOffset(false)
            setOnLinkPressListener { span -> onLinkClicked(this@TimelineTextContentView, this, span) }
            // The observer is registered only while the text is attached, so the global
            // NotificationCenter stops calling this view once it is detached.
            val emojiLoadedDelegate = NotificationCenter.NotificationCenterDelegate { id, account, args -> onEmojiLoaded(this, id, account, args) }
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    NotificationCenter.getGlobalInstance().addObserver(emojiLoadedDelegate, NotificationCenter.emojiLoaded)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    NotificationCenter.getGlobalInstance().removeObserver(emojiLoadedDelegate, NotificationCenter.emojiLoaded)
                }
            })
        }

        addView(contentView)

        foldTextView = TextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            visibility = GONE
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf2(12f))
            setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
            SkinSupportHelper.applySkinSupport(this) {
                applyFoldIcon(this@apply)
            }

            setPadding(0, dp(4f), 0, dp(4f))
        }
        addView(foldTextView)

        siteNameView = TextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = dp(8f)
            }
            visibility = GONE
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf2(12f))
            setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
        }

        addView(siteNameView)

        descriptionView = TextView(context).apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = dp(8f)
            }
            visibility = GONE
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dpf2(12f))
            setTextColor(ContextCompat.getColor(context, R.color.chat_outFileInfoText))
            setLinkTextColor(ContextCompat.getColor(context, R.color.chat_messageLinkIn))
        }
        addView(descriptionView)

        translateBarBinding = BarTimelineTranslateBinding.inflate(LayoutInflater.from(context), this, true)
        translateBarBinding.barIconAiResult.setImageResource(R.drawable.ai_calibration)
        // The AI result icon takes the tint of the tip text's current colour at creation time.
        translateBarBinding.barIconAiResult.colorFilter = PorterDuffColorFilter(translateBarBinding.barTipsAiResult.currentTextColor, PorterDuff.Mode.SRC_IN)
        translateBarBinding.barTipsAiResult.text = LocaleController.getString("AiCalibrationTips", R.string.AiCalibrationTips)
        translateBarBinding.barBtnTranslate.setOnClickListener { onTranslateButtonClick(this@TimelineTextContentView, it) }
        translateBarBinding.barTipsAiCount.setOnClickListener { onTipsAiCountClick(this@TimelineTextContentView, it) }
        foldTextView.setOnClickListener { onFoldClick(this@TimelineTextContentView, it) }

    }
    /**
     * Receives the translation bar taps. While it is null, those taps do nothing.
     */
    var translateBarClickListener: TranslateBarClickListener? = null

    interface TranslateBarClickListener {
        fun onTranslate()
        fun onAiCountClick()
        fun onCancelTranslation()
    }
}
