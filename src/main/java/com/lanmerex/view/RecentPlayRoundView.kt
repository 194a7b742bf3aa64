/*
 * Renders a rounded video card for recently played media, with a thumbnail, a duration label, a
 * progress bar and an optional downloaded tag. The constructor inflates and times the layout and
 * gives the tag a gradient background and localized text. bindMessage picks a thumbnail source
 * from a MessageObject: it tries a web page preview first, then the document's thumbnails, and
 * falls back to a default image. The setters adjust the corner radius, tag visibility, duration
 * text and playback progress independently.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.analytics.AnalyticsTracker
import com.lanmerex.common.AutoSizeEtx
import converter.DurationConverter
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutRecentPlayRoundViewBinding
import org.telegram.tgnet.TLRPC
import skin.support.widget.SkinCompatFrameLayout

class RecentPlayRoundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutRecentPlayRoundViewBinding

    init {
        var time = System.currentTimeMillis()
        binding = LayoutRecentPlayRoundViewBinding.inflate(LayoutInflater.from(context), this)
        time = System.currentTimeMillis() - time
        AnalyticsTracker.trackViewInflateTime(time, RecentPlayRoundView::class.java.simpleName)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.chats_unreadCounter),
            0
        )
        // The second gradient stop is the first colour moved 40% toward white; for a channel value
        // of 100 that gives 100 + 0.4 × (255 − 100) = 162.
        colors[1] = ColorUtils.blendARGB(colors[0], Color.WHITE, 0.4F)
        gradientDrawable.setGradientCenter(0.5f, 0.5f)
        gradientDrawable.orientation = GradientDrawable.Orientation.BL_TR
        gradientDrawable.setColors(colors)
        val radii = AutoSizeEtx.dpf2(6f)
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top-right and bottom-left corners are rounded.
        gradientDrawable.cornerRadii = floatArrayOf(0f, 0f, radii, radii, 0f, 0f, radii, radii)
        binding.tagDownloaded.background = gradientDrawable

        binding.tagDownloaded.text = LocaleController.getString("downloaded", R.string.downloaded)

    }

    /**
     * Shows the default video drawable on the thumbnail view; used for a null message and whenever
     * no usable thumbnail is found.
     */
    private fun resetThumb() {
        binding.videoThumb.setImageDrawable(context.resources.getDrawable(R.drawable.ic_video_default))
        binding.videoThumb.clearImage()
    }

    fun bindMessage(messageObject: MessageObject?) {
        if (messageObject == null) {
            resetThumb()
            return
        }
        val document = messageObject.document
        val message = messageObject.messageOwner
        val media = MessageObject.getMedia(message)

        val webpage = media?.webpage
        val thumbs = messageObject.photoThumbs
        // Chosen from the message's photo thumbnails by closeness to the standard photo size; only
        // the web page branch uses it.
        val closestPhotoSizeWithSize = FileLoader.getClosestPhotoSizeWithSize(
            thumbs,
            AndroidUtilities.getPhotoSize(), false, null, true
        )

        if (webpage != null) {
            // The same location feeds both the main image and its thumbnail, which differ only in
            // the filter string.
            binding.videoThumb.setImage(
                ImageLocation.getForObject(
                    closestPhotoSizeWithSize,
                    messageObject.photoThumbsObject
                ),
                "124_70", ImageLocation.getForObject(
                    closestPhotoSizeWithSize,
                    messageObject.photoThumbsObject
                ), "124_70_b",
                null, 0L, 1, messageObject
            )
            return
        }

        if (document != null) {
            var thumb = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 320)
            val smallThumb = FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 70)
            // When both lookups return the same size object there is no separate larger thumbnail,
            // so thumb is cleared and one image is not loaded twice.
            if (smallThumb === thumb) {
                thumb = null
            }

            // An empty or missing small thumbnail leaves nothing to show, so control falls through
            // to resetThumb.
            if (smallThumb !is TLRPC.TL_photoSizeEmpty && smallThumb != null) {
                // Without a separate larger thumbnail, the receiver is told it needs, and should
                // generate, a quality thumbnail from what it has.
                binding.videoThumb.imageReceiver.setNeedsQualityThumb(thumb == null)
                binding.videoThumb.imageReceiver.setShouldGenerateQualityThumb(if (thumb != null) false else true)
                binding.videoThumb.visibility = View.VISIBLE
                // A stripped thumbnail, when present, replaces the small thumbnail location as the
                // placeholder.
                if (messageObject.strippedThumb != null) {
                    binding.videoThumb.setImage(
                        ImageLocation.getForDocument(thumb, document),
                        "124_70",
                        null,
                        null,
                        messageObject.strippedThumb,
                        null,
                        null,
                        1,
                        messageObject
                    )
                } else {
                    binding.videoThumb.setImage(
                        ImageLocation.getForDocument(thumb, document),
                        "124_70",
                        ImageLocation.getForDocument(smallThumb, document),
                        "124_70_b",
                        null,
                        0,
                        1,
                        messageObject
                    )
                }
                return
            }
            resetThumb()
            return
        }
        resetThumb()
    }

    fun setBackgroundRadius(radius: Float) {
        binding.roundContainer.radius = radius
    }

    fun setDownloadedTagVisible(visible: Boolean) {
        if (visible) {
            binding.tagDownloaded.visibility = View.VISIBLE
        } else {
            binding.tagDownloaded.visibility = View.GONE
        }
    }

    fun setDuration(duration: String) {
        binding.videoDuration.text = duration
    }

    fun setProgress(value: Float) {
        binding.videoProgress.visibility = View.VISIBLE
        // Progress is expected as a fraction and is scaled by 100 before conversion, so 0.35
        // becomes 35.
        binding.videoProgress.setProgress(DurationConverter.toInt(value * 100))
        // The background bar is made visible only from GONE; an INVISIBLE background stays as it
        // is.
        if (binding.videoProgressBg.visibility == View.GONE) {
            binding.videoProgressBg.visibility = View.VISIBLE
        }
    }
}
