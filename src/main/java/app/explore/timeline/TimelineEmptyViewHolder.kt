/*
 * Renders the timeline's empty-state row: a title and button picked by an integer state, a guide
 * text whose tappable suffix asks the hosting ExploreFragmentView to load more, and a placeholder
 * sticker. Construction wires both click handlers and registers backgroundListener, so a skin
 * callback repaints the image container with the theme's white background. The sticker is loaded
 * each time the view attaches, and on detach its animation is stopped and the image cleared. Each
 * bind rebuilds the texts and restarts the animation. Both click paths cast mDomainContext to
 * ExploreFragmentView, so the holder only works under that host.
 */
package app.explore.timeline

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.explore.ui.ExploreFragmentView
import app.translate.MessageTranslator
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.SkinSupportHelper
import skin.DividerProvider
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.DocumentObject
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.LiteMode
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaDataController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.ItemTimelineEmptyBinding
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.SettingsSearchCell
import org.lanmerex.im.R

class TimelineEmptyViewHolder(parent: ViewGroup):BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_empty, parent, false)) {
    private val binding: ItemTimelineEmptyBinding = ItemTimelineEmptyBinding.bind(itemView)
    /**
     * Held in a field so the instance registered with bindBackground in init is the one the holder
     * keeps; its callback is resetBackground.
     */
    private val backgroundListener = DividerProvider { resetBackground() }

    init {
        // Same call as resetBackground, so the first paint and later skin changes use one colour
        // key.
        binding.timelineEmptyImageContainer.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding.timelineEmptyBtn.text = LocaleController.getString("selectChannel", R.string.selectChannel)
        // Without LinkMovementMethod the ClickableSpan built in bindEmptyState would draw but
        // never receive taps.
        binding.timelineEmptyGuide.movementMethod = LinkMovementMethod.getInstance()
        binding.timelineEmptyBtn.setOnClickListener(::onButtonClick)
        SkinSupportHelper.applyRippleBackground(binding.timelineEmptyBtn)
        binding.timelineEmptyImage.setOnClickListener(::onImageClick)
        LayoutInflaterHelper.bindBackground(LayoutInflater.from(binding.root.context), backgroundListener)

    }

    /**
     * The button is visible only in state 3, so only that state can trigger a refresh.
     */
    private fun onButtonClick(view: View) {
        (mDomainContext as ExploreFragmentView).onRefresh()
    }

    /**
     * Tapping the sticker replays its animation.
     */
    private fun onImageClick(view: View) {
        binding.timelineEmptyImage.imageReceiver.startAnimation()
    }

    private fun loadPlaceholderSticker() {
        val imageView = binding.timelineEmptyImage
        val currentAccount = UserConfig.selectedAccount
        // The pack is first looked up by name, then by emoji-or-name if that finds nothing.
        var pack = MediaDataController.getInstance(currentAccount).getStickerSetByName("tg_placeholders_android")
        if (pack == null) {
            pack = MediaDataController.getInstance(currentAccount).getStickerSetByEmojiOrName("tg_placeholders_android")
        }
        // Uses the second document, so a pack with zero or one document counts as having no
        // sticker and goes to the load branch.
        val sticker = if (pack != null && 1 < pack.documents.size) pack.documents[1] else null
        var filter = "130_130"
        // Show only the first frame when animated stickers are disabled
        if (!LiteMode.isEnabled(3)) {
            filter += "_firstframe";
        }
        if (sticker != null) {
            // The SVG thumbnail from the sticker's thumbs, sized to 512x512, is shown while the
            // tgs file loads.
            var svgThumb = DocumentObject.getSvgThumb(sticker.thumbs, Theme.key_emptyListPlaceholder, 0.2f)
            svgThumb?.overrideWidthAndHeight(512, 512)

            // The filter ends up as either "130_130" or "130_130_firstframe".
            imageView.setImage(ImageLocation.getForDocument(sticker), filter, "tgs", svgThumb, pack)
            imageView.imageReceiver.autoRepeat = 2
        } else {
            // Requests the set and clears the image so no stale sticker stays; the last argument
            // is true only when no pack was found at all. The next attach calls this method again
            // and can then pick the sticker up.
            MediaDataController.getInstance(currentAccount).loadStickersByEmojiOrName("tg_placeholders_android", false, pack == null)
            imageView.imageReceiver.clearImage()
        }
    }

    private fun resetBackground() {
        binding.timelineEmptyImageContainer.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
    }

    /**
     * State mapping: 3 shows the noSubscriptChannel title with the button, 2 shows noChannel and 1
     * shows timelineNoMessage without it, and any other value hides both title and button.
     */
    fun bindEmptyState(data: MessageTranslator.IntWarp) {
        super.onBindData(data)

        if (data.value == 3) {
            binding.timelineEmptyTitle.text = LocaleController.getString("noSubscriptChannel", R.string.noSubscriptChannel)
            binding.timelineEmptyTitle.visibility = View.VISIBLE
            binding.timelineEmptyBtn.visibility = View.VISIBLE
        } else if (data.value == 2) {
            binding.timelineEmptyTitle.text = LocaleController.getString("noChannel", R.string.noChannel)
            binding.timelineEmptyTitle.visibility = View.VISIBLE
            binding.timelineEmptyBtn.visibility = View.GONE
        } else if (data.value == 1) {
            binding.timelineEmptyTitle.text = LocaleController.getString("timelineNoMessage", R.string.timelineNoMessage)
            binding.timelineEmptyTitle.visibility = View.VISIBLE
            binding.timelineEmptyBtn.visibility = View.GONE
        } else {
            binding.timelineEmptyTitle.visibility = View.GONE
            binding.timelineEmptyBtn.visibility = View.GONE
        }
        // The guide text is the prefix plus a clickable suffix; a null or empty suffix leaves only
        // the prefix.
        val sb = SpannableStringBuilder(LocaleController.getString("timelineSubscriptGuidePre", R.string.timelineSubscriptGuidePre))
        val suf = LocaleController.getString("timelineSubscriptGuideSuf", R.string.timelineSubscriptGuideSuf)
        if (!suf.isNullOrEmpty()) {
            val spannable = SpannableString(suf)
            // A trailing '>' is drawn as the tinted arrow drawable; for a suffix "More >" the
            // image span covers only the last character.
            if (spannable.last() == '>') {
                val src = ContextCompat.getDrawable(itemView.context, R.drawable.ic_timeline_guide_arrow)
                if (src != null) {
                    val gap = AutoSizeEtx.dp(0f)
                    src.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.windowBackgroundWhiteBlueText4), PorterDuff.Mode.SRC_IN)
                    src.setBounds(0, gap, src.intrinsicWidth, gap + src.intrinsicHeight)
                    spannable.setSpan(SettingsSearchCell.VerticalImageSpan(src), spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // The click span covers the whole suffix, arrow included, and asks the host to load
            // more.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (mDomainContext as ExploreFragmentView).onLoadMore()
                }

                // Overrides the default link look: bold, no underline, value-text colour.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(itemView.context, R.color.windowBackgroundWhiteValueText)
                }
            }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            sb.append(spannable)
        }

        binding.timelineEmptyGuide.text = sb
        binding.timelineEmptyImage.imageReceiver.startAnimation()
    }

    override fun onBindData(data: Any) {
        // Any data that is not an IntWarp throws ClassCastException here.
        bindEmptyState(data as MessageTranslator.IntWarp)
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        loadPlaceholderSticker()
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // The image is cleared on detach, which is why onViewAttachedToWindow loads it again.
        binding.timelineEmptyImage.imageReceiver.stopAnimation()
        binding.timelineEmptyImage.imageReceiver.clearImage()
    }

}
