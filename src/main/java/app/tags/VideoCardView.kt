/*
 * Builds a card for one video Post entirely in code: a rounded container with a thumbnail area,
 * overlaid badges, a view count and a duration, and a footer holding the title and a
 * TagFlowLayout. bind stores the Post and query and fills every part, unbind clears the stored
 * state and image, and applySkin recolors backgrounds and text from the current theme. Because
 * applySkin re-runs bindThumbnail and bindTitle for the stored model, the model and query fields
 * must stay set between bind and unbind. For album posts with two or more videos, a strip drawn
 * behind the card shows below it.
 */
package app.tags

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.hashtags.MessageKey
import app.hashtags.Post
import app.ui.feed.Dimens
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BackupImageView
import skin.DividerProvider

class VideoCardView(context: Context) : FrameLayout(context), DividerProvider {

    /**
     * Sits 74dp tall at the bottom of the frame, inset 6dp, and is added before the container so
     * it draws behind it. It is shown only in compact mode, where the container's 4dp bottom
     * margin exposes its lower edge.
     */
    private val divider = View(context).apply {
        visibility = View.GONE
    }
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Clips the thumbnail and footer to the background outline, which applySkin gives 8dp
        // corners.
        clipToOutline = true
        // The container's ripple background follows the pressed state of this clickable frame.
        isDuplicateParentStateEnabled = true
    }
    private val thumbnail = BackupImageView(context).apply {
        // Only the top corners are rounded because the footer sits directly below the image.
        setRoundRadius(Dimens.dp(8), Dimens.dp(8), 0, 0)
    }
    private val titleView = TextView(context).apply {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(14))
        setLineSpacing(Dimens.dp(2).toFloat(), 1f)
    }
    private val actionsView = TagFlowLayout(context)
    private val topStartBadge = createBadgeView()
    private val topEndBadge = createBadgeView()
    private val viewsRow = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val viewsCountView = createInfoView()
    private val durationView = createInfoView()
    /**
     * Reused by formatDuration on every call; the initial capacity fits "hh:mm:ss".
     */
    private val timeBuilder = StringBuilder(8)
    private val footerLayout: LinearLayout
    private var model: Post? = null
    private var query: String = ""
    /**
     * The sentinel can never equal a bound duration, which is coerced to zero or more, so the
     * first bind always writes the text. unbind does not reset it, so a rebind with the same
     * duration keeps the existing text.
     */
    private var lastDuration = Long.MIN_VALUE

    init {
        isClickable = true
        isFocusable = true
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(
            divider,
            LayoutParams(LayoutParams.MATCH_PARENT, Dimens.dp(74), Gravity.BOTTOM).apply {
                marginStart = Dimens.dp(6)
                marginEnd = Dimens.dp(6)
            }
        )
        addView(
            container,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        val thumbnailLayout = FrameLayout(context).apply {
            addView(thumbnail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(View(context).apply {
                // Fades from transparent to half-opaque black over the bottom 20dp, behind the
                // white view count and duration.
                background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.TRANSPARENT, 0x80000000.toInt())
                )
            }, LayoutParams(LayoutParams.MATCH_PARENT, Dimens.dp(20), Gravity.BOTTOM))
            addView(topStartBadge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START).apply {
                marginStart = Dimens.dp(6)
                topMargin = Dimens.dp(6)
            })
            addView(topEndBadge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
                marginEnd = Dimens.dp(6)
                topMargin = Dimens.dp(6)
            })
            viewsRow.addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_watch_video_views)
                imageTintList = ColorStateList.valueOf(Color.WHITE)
            }, LinearLayout.LayoutParams(Dimens.dp(12), Dimens.dp(12)))
            viewsRow.addView(viewsCountView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = Dimens.dp(3)
            })
            addView(viewsRow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START).apply {
                marginStart = Dimens.dp(6)
                bottomMargin = Dimens.dp(2)
            })
            addView(durationView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
                marginEnd = Dimens.dp(6)
                bottomMargin = Dimens.dp(2)
            })
        }
        // Fixed 101dp height; bindThumbnail uses the same value as the image height for size
        // selection and cache keys.
        container.addView(thumbnailLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Dimens.dp(101)))
        footerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(Dimens.dp(6), Dimens.dp(4), Dimens.dp(6), Dimens.dp(6))
            addView(titleView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(actionsView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = Dimens.dp(2)
            })
        }
        container.addView(footerLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        applySkin()
    }

    fun bind(model: Post, query: String) {
        this.model = model
        this.query = query
        // Compact mode (visible divider, 4dp bottom margin) applies only to album posts with at
        // least two videos.
        updateBottomMargin(model.stableKey is MessageKey.AlbumKey && model.videoMessages.size >= 2)
        bindThumbnail(model)
        bindTitle(model.text, query)
        // The returned flag decides whether the tag row takes any space.
        val hasLabels = actionsView.setLabels(model.messageKeys)
        actionsView.visibility = if (hasLabels) View.VISIBLE else View.GONE
        footerLayout.visibility = View.VISIBLE
        setTextOrHide(topStartBadge, model.label)
        setTextOrHide(topEndBadge, model.caption)
        // A null count hides the whole row, icon included.
        viewsRow.visibility = if (model.count == null) View.GONE else View.VISIBLE
        viewsCountView.text = model.count?.let {
            // Values below 1 display as 1; for example, a count of 0 is shown formatted as 1.
            LocaleController.formatShortNumber(max(1, it.toInt()), null)
        }.orEmpty()
        // Negative durations become 0 and fractions are dropped, so 59.9 seconds shows as 00:59.
        val duration = model.duration.coerceAtLeast(0.0).toLong()
        // Skips formatting and the text update when the rebound post has the same whole-second
        // duration.
        if (lastDuration != duration) {
            lastDuration = duration
            durationView.text = formatDuration(duration)
        }
    }

    fun unbind() {
        model = null
        query = ""
        // Restores the non-compact layout. Text views and lastDuration keep their values until the
        // next bind.
        updateBottomMargin(false)
        thumbnail.clearImage()
    }

    /**
     * Rebuilds the drawables from the current theme colors. The thumbnail placeholder and title
     * highlight color are read during binding, so the stored model is bound again here.
     */
    override fun applySkin() {
        container.background = RippleDrawable(
            ColorStateList.valueOf(Theme.getColor(Theme.key_listSelector)),
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = Dimens.dpFloat(8)
                setColor(ThemeColors2.INSTANCE.backgroundColor())
            },
            null
        )
        divider.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = Dimens.dpFloat(4)
            setColor(ThemeColors2.INSTANCE.grayBackground())
        }
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        actionsView.refreshTextColor()
        model?.let {
            bindThumbnail(it)
            bindTitle(it.text, query)
        }
    }

    private fun bindThumbnail(postData: Post) {
        val thumb = postData.cover
        val cover = thumb.remoteObject
        // Before the first layout the width is 0, so half the screen width is used instead; for
        // example, a 1080px screen gives 540.
        val targetWidth = width.takeIf { it > 0 } ?: (resources.displayMetrics.widthPixels / 2)
        val imageHeight = Dimens.dp(101)
        val thumbSize = Dimens.dp(40)
        // Excludes stripped sizes and picks the size whose larger side is nearest to the bigger of
        // the target width and the image height.
        val fullSize = pickPhotoSize(thumb.thumbnails, max(targetWidth, imageHeight), false)
        // A stripped size is allowed only when the cover has no drawable of its own. The result is
        // dropped if it is the same object as the full size, so one image is not loaded twice.
        val strippedSize = pickPhotoSize(thumb.thumbnails, thumbSize, thumb.drawable == null)
            ?.takeIf { it !== fullSize }
        val placeholder = ColorDrawable(Theme.getColor(Theme.key_sharedMedia_photoPlaceholder))
        // Without a usable size or remote cover, only the cover's drawable or the plain
        // placeholder is shown.
        if (fullSize == null || cover == null) {
            thumbnail.setImage(
                null,
                null,
                thumb.drawable ?: placeholder,
                thumb.parentMessage
            )
            return
        }
        // Cache keys are in dp, never below 1. For example, 540px at density 3 gives 180, so the
        // key reads "180_" followed by the height in dp.
        val widthKey = (targetWidth / AndroidUtilities.density).roundToInt().coerceAtLeast(1)
        val heightKey = (imageHeight / AndroidUtilities.density).roundToInt().coerceAtLeast(1)
        // An existing drawable serves as the interim image. Otherwise the small size loads under
        // the "_b" key, with the color placeholder shown before it.
        if (thumb.drawable != null) {
            thumbnail.setImage(
                ImageLocation.getForObject(fullSize, cover),
                "${widthKey}_${heightKey}",
                null,
                null,
                thumb.drawable,
                null,
                0L,
                1,
                thumb.parentMessage
            )
        } else {
            thumbnail.setImage(
                ImageLocation.getForObject(fullSize, cover),
                "${widthKey}_${heightKey}",
                strippedSize?.let { ImageLocation.getForObject(it, cover) },
                "${widthKey}_${heightKey}_b",
                placeholder,
                null,
                0L,
                1,
                thumb.parentMessage
            )
        }
    }

    /**
     * Linear scan that keeps the first size with the smallest distance, because ties use a strict
     * less-than. An empty list, or a list holding only skipped stripped sizes, returns null. For
     * example, sizes 320 and 800 against a target of 540 give differences 220 and 260, so 320
     * wins.
     */
    private fun pickPhotoSize(photoSizes: List<TLRPC.PhotoSize>, targetMaxSize: Int, allowStripped: Boolean): TLRPC.PhotoSize? {
        var closestSize: TLRPC.PhotoSize? = null
        var closestDiff = Int.MAX_VALUE
        for (size in photoSizes) {
            if (!allowStripped && size is TLRPC.TL_photoStrippedSize) continue
            val diff = abs(max(size.w, size.h) - targetMaxSize)
            if (diff < closestDiff) {
                closestDiff = diff
                closestSize = size
            }
        }
        return closestSize
    }

    /**
     * Hours are unpadded and appear only when nonzero: 3725 seconds gives "1:02:05", and 65
     * seconds gives "01:05". The result is built in the shared timeBuilder.
     */
    private fun formatDuration(durationSec: Long): String {
        val seconds = (durationSec % 60).toInt()
        val minutes = ((durationSec / 60) % 60).toInt()
        val hours = durationSec / 3600
        timeBuilder.setLength(0)
        if (hours > 0L) {
            timeBuilder.append(hours)
                .append(':')
            appendTwoDigits(timeBuilder, minutes)
            timeBuilder.append(':')
            appendTwoDigits(timeBuilder, seconds)
        } else {
            appendTwoDigits(timeBuilder, minutes)
            timeBuilder.append(':')
            appendTwoDigits(timeBuilder, seconds)
        }
        return timeBuilder.toString()
    }

    /**
     * Zero-pads values 0 to 9. Callers only pass values from 0 to 59.
     */
    private fun appendTwoDigits(builder: StringBuilder, value: Int) {
        if (value < 10) {
            builder.append('0')
        }
        builder.append(value)
    }

    /**
     * A blank title shows the localized fallback without highlighting, because the check uses
     * titleText rather than text.
     */
    private fun bindTitle(titleText: String, keyword: String) {
        val text = if (titleText.isBlank()) {
            LocaleController.getString("TitleVideo", R.string.TitleVideo)
        } else {
            titleText
        }
        titleView.visibility = View.VISIBLE
        if (keyword.isBlank() || titleText.isBlank()) {
            titleView.text = text
            return
        }
        val spannable = SpannableString(text)
        // Highlights every case-insensitive, non-overlapping match. Each search resumes at the end
        // of the previous match, so "ab" in "abab" marks 0 to 2 and 2 to 4.
        var start = text.indexOf(keyword, ignoreCase = true)
        val highlightColor = Theme.getColor(Theme.key_windowBackgroundWhiteBlueText)
        while (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = text.indexOf(keyword, startIndex = start + keyword.length, ignoreCase = true)
        }
        titleView.text = spannable
    }

    /**
     * Assigning layout params requests a new layout, so it is done only when the margin actually
     * changes; the divider visibility is still updated on every call.
     */
    private fun updateBottomMargin(compact: Boolean) {
        divider.visibility = if (compact) View.VISIBLE else View.GONE
        val params = container.layoutParams as LayoutParams
        val nextMargin = if (compact) Dimens.dp(4) else 0
        if (params.bottomMargin == nextMargin) return
        params.bottomMargin = nextMargin
        container.layoutParams = params
    }

    /**
     * Null or blank values hide the view, and its text is still replaced, with an empty string
     * when the value is null.
     */
    private fun setTextOrHide(view: TextView, value: String?) {
        view.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        view.text = value.orEmpty()
    }

    /**
     * Used for the two top badges: single-line white 10dp text on a half-opaque black pill with
     * 4dp corners.
     */
    private fun createBadgeView(): TextView {
        return TextView(context).apply {
            includeFontPadding = false
            isSingleLine = true
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(10))
            setPadding(Dimens.dp(4), 0, Dimens.dp(4), 0)
            background = GradientDrawable().apply {
                cornerRadius = Dimens.dpFloat(4)
                setColor(0x80000000.toInt())
            }
        }
    }

    /**
     * Used for the view count and duration: single-line white 12dp text with no background,
     * relying on the thumbnail's bottom gradient.
     */
    private fun createInfoView(): TextView {
        return TextView(context).apply {
            includeFontPadding = false
            isSingleLine = true
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(12))
            typeface = Typeface.DEFAULT
        }
    }
}
