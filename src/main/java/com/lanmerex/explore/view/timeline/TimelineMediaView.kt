/*
 * Lays out and draws a grid of media thumbnails for one message or for its group, and turns a tap
 * on a tile into a click callback. setMessageObject builds one ImageReceiver per shown message,
 * reusing the previous receivers, and picks image and thumbnail locations and filters for each. It
 * also stores per-message overlay text in a DrawExtend kept in the message's tag. onMeasure then
 * gives each receiver its rectangle and caches text bounds, and onDraw paints the receivers plus
 * video and "+N" overlays from those cached values. Overlays therefore rely on a measure pass
 * after the last setMessageObject, which its requestLayout call triggers.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx

import java.util.LinkedList
import java.util.Locale

import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

import app.channel.registry.AnnotatedMessageObject

import widget.DividerItemView

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DocumentObject
import org.telegram.messenger.DownloadController
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.LiteMode
import org.telegram.messenger.MediaDataController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.SvgHelper
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.lanmerex.im.R

/**
 * A DividerItemView that is also registered as a download-progress listener, so it can be removed
 * as a file observer. It is also a FloatShowView.TipChild that looks for room for a floating tip
 * beside its tiles.
 */
class TimelineMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DividerItemView(context, attrs, defStyleAttr), DownloadController.FileDownloadProgressListener,
    FloatShowView.TipChild {

    /**
     * Receives the message passed to setMessageObject and the message of the tapped tile. For a
     * single message both are the same object; for a group the second is whichever grouped message
     * was tapped.
     */
    interface OnMessageClickListener {
        fun onMessageClick(
            view: TimelineMediaView,
            message: AnnotatedMessageObject,
            pressedMessage: AnnotatedMessageObject
        )
    }

    /**
     * The message last passed to setMessageObject, or null after clearing; sent as the first
     * argument of each click.
     */
    private var lastMessage: AnnotatedMessageObject? = null

    /**
     * Message of the tile under the last ACTION_DOWN, kept until ACTION_UP or ACTION_CANCEL clears
     * it.
     */
    private var pressedMessage: AnnotatedMessageObject? = null

    /**
     * A var so applySkin can reload it; drawn centred on each video tile.
     */
    private var playDrawable = ContextCompat.getDrawable(context, R.drawable.btn_video)

    /**
     * Drawn as a strip dp(20) high along the bottom of each video tile, behind the size and
     * duration text.
     */
    private val coverDrawable = ContextCompat.getDrawable(context, R.drawable.cover_video)

    /**
     * Fills the whole tile under the "+N" cover text; set into outCoverTextPain just before the
     * rectangle is drawn.
     */
    @ColorInt
    private var coverColor: Int = Color.parseColor("#4D000000")

    /**
     * Colour of the "+N" text; reloaded by applySkin.
     */
    @ColorInt
    private var coverTextColor: Int = ContextCompat.getColor(context, R.color.featuredStickers_buttonText)

    /**
     * Paints the size and duration labels on video tiles. bindTextBounds measures with this same
     * paint, so cached widths match what onDraw renders.
     */
    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).also {
        it.textSize = AutoSizeEtx.dpf2(10f)
        it.color = Color.WHITE
    }

    /**
     * Used for both the cover rectangle and the "+N" text, so onDraw switches its colour before
     * each of the two draws. Being lazy, it is created on first access.
     */
    private val outCoverTextPain by lazy {
        TextPaint(TextPaint.ANTI_ALIAS_FLAG).also {
            it.textSize = AutoSizeEtx.dpf2(24f)
            it.isFakeBoldText = true
        }
    }

    /**
     * One receiver per shown tile, in grid order; onMeasure picks the layout from its size.
     * setMessageObject replaces the whole list and recycles old entries, so any reference to the
     * old list holds stale receivers.
     */
    private var receivers = LinkedList<ImageReceiver>()

    /**
     * Down time of the current press, or Long.MAX_VALUE when no press is active.
     */
    private var pressDownTime: Long = Long.MAX_VALUE

    /**
     * Setting a listener also makes the view clickable; onTouchEvent ignores all events while it
     * is null.
     */
    var onMessageClickListener: OnMessageClickListener? = null
        set(value) {
            field = value
            isClickable = value != null
        }

    /**
     * Reused result holder for getVideoSize; its values are overwritten on every call and must be
     * read before the next one.
     */
    private val videoSizeTmp = Point()

    /**
     * Per-message overlay data stored in the message's tag. setMessageObject fills the texts and
     * the video flag, bindTextBounds fills the sizes during measure, and onDraw reads both.
     * Because it lives on the message, it is reused when the same message is bound again.
     */
    private class DrawExtend {
        var durationTextHeight = 0
        var durationWidth = 0
        var durationText: String? = null
        var isVideo = false
        var sizeTextHeight = 0
        var sizeText: String? = null
        var coverText: String? = null
        var coverTextWidth = 0
        var coverTextHeight = 0
    }

    /**
     * Caches text heights and widths for one tile's overlays, using the same paints onDraw uses;
     * onMeasure calls it right after placing each receiver. A receiver whose parent is not an
     * AnnotatedMessageObject carrying a DrawExtend tag is left untouched.
     */
    private fun bindTextBounds(imageReceiver: ImageReceiver) {
        val message = imageReceiver.parentObject
        if (message is AnnotatedMessageObject) {
            val tag = message.tag
            if (tag is DrawExtend) {
                // Size and duration bounds are refreshed only for video tiles; other tiles keep
                // their old values, which onDraw never reads for them.
                if (tag.isVideo) {
                    if (tag.sizeText.isNullOrEmpty()) {
                        tag.sizeTextHeight = 0
                    } else {
                        textPaint.getTextBounds(tag.sizeText as String, 0, tag.sizeText!!.length, AndroidUtilities.rectTmp2)
                        tag.sizeTextHeight = AndroidUtilities.rectTmp2.height()
                    }
                    if (tag.durationText.isNullOrEmpty()) {
                        tag.durationWidth = 0
                        tag.durationTextHeight = 0
                    } else {
                        textPaint.getTextBounds(
                            tag.durationText as String, 0, tag.durationText!!.length, AndroidUtilities.rectTmp2
                        )
                        // The width comes from measureText, the advance width, rounded up, because
                        // onDraw right-aligns the duration with it. The bounds rectangle is used
                        // only for the height.
                        tag.durationWidth = ceil(textPaint.measureText(tag.durationText as String)).toInt()
                        tag.durationTextHeight = AndroidUtilities.rectTmp2.height()
                    }
                }
                // Null or empty cover text zeroes the cached size, so a tile that lost its "+N"
                // keeps no leftover bounds.
                if (!tag.coverText.isNullOrEmpty()) {
                    outCoverTextPain.getTextBounds(tag.coverText as String, 0, tag.coverText!!.length, AndroidUtilities.rectTmp2)
                    tag.coverTextWidth = AndroidUtilities.rectTmp2.width()
                    tag.coverTextHeight = AndroidUtilities.rectTmp2.height()
                } else {
                    tag.coverTextWidth = 0
                    tag.coverTextHeight = 0
                }
            }
        }
    }

    private fun formatDuration2(duration: Int): String {
        return AndroidUtilities.formatDuration(duration, false)
    }

    /**
     * Returns the pixel width and height of the tile's media, which onMeasure uses to pick an
     * aspect ratio for a single tile. For a document, the first video attribute wins, and a
     * document without one gives null. With no document, the photo size closest to targetSize is
     * used, falling back to the last listed size. The returned Point is videoSizeTmp, shared
     * across calls.
     */
    private fun getVideoSize(imageReceiver: ImageReceiver, targetSize: Int): Point? {
        val parent = imageReceiver.parentObject
        if (parent is AnnotatedMessageObject) {
            val message: MessageObject = parent
            message.isVideo()
            val document = message.document
            if (document != null) {
                for (attribute in document.attributes) {
                    if (attribute is TLRPC.TL_documentAttributeVideo) {
                        videoSizeTmp.x = attribute.w
                        videoSizeTmp.y = attribute.h
                        return videoSizeTmp
                    }
                }
            } else {
                // Only reached when the message has no document at all.
                val media = MessageObject.getMedia(message.messageOwner)
                if (media != null && media.photo != null) {
                    var photoSize =
                        FileLoader.getClosestPhotoSizeWithSize(media.photo.sizes, targetSize, true)
                    // With no closest match, the last entry of sizes is taken; an empty list
                    // leaves photoSize null, so the method returns null.
                    if (photoSize == null) {
                        photoSize = media.photo.sizes.lastOrNull()
                    }
                    if (photoSize != null) {
                        videoSizeTmp.x = photoSize.w
                        videoSizeTmp.y = photoSize.h
                        return videoSizeTmp
                    }
                }
            }
        }
        return null
    }

    private fun formatFileSize2(size: Long): String {
        return AndroidUtilities.formatFileSize(size)
    }

    /**
     * Linear search by message id over the current receivers, returning the first match or null.
     * Only receivers whose parent is a MessageObject are compared.
     */
    fun findReceiver(messageObject: MessageObject): ImageReceiver? {
        for (receiver in receivers) {
            val parent = receiver.parentObject
            if (parent is MessageObject) {
                if (parent.id == messageObject.id) {
                    return receiver
                }
            }
        }
        return null
    }

    /**
     * Decides whether a floating tip fits to the right of this view or to the right of its last
     * tile, and writes the tip position into point. Returns false when there are no tiles or when
     * neither gap is wider than the tip's measured width.
     */
    override fun tryPlaceTip(view: View, rootWidth: Int, point: Point): Boolean {
        if (receivers.isEmpty()) {
            return false
        }
        // Available width is the root width minus this view's horizontal margins; for example,
        // 1080 with margins of 32 and 32 gives 1016.
        var width = rootWidth
        val lp = layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            width = width - lp.leftMargin - lp.rightMargin
        }
        // First choice is the space right of this view. Continuing the example with measuredWidth
        // 700 and a tip 200 wide: 1016 − 700 = 316 > 200, so x = 816, and the tip's bottom lines
        // up with this view's bottom.
        return if (width - measuredWidth > view.measuredWidth) {
            point.x = width - view.measuredWidth
            point.y = measuredHeight - view.measuredHeight
            true
        } else {
            // Fallback is the gap between the last receiver's right edge and this view's right
            // edge. The last receiver is the final tile in grid order, which in a partly filled
            // row is not in the rightmost column.
            val lastReceiver = receivers.last
            if (measuredWidth - lastReceiver.imageX - lastReceiver.imageWidth > view.measuredWidth) {
                point.x = measuredWidth - view.measuredWidth
                point.y = measuredHeight - view.measuredHeight
                true
            } else {
                false
            }
        }
    }

    /**
     * Reloads the skin-dependent play icon and cover text colour, then invalidates so the next
     * draw uses them.
     */
    override fun applySkin() {
        super.applySkin()
        playDrawable = ContextCompat.getDrawable(context, R.drawable.btn_video)
        coverTextColor = ContextCompat.getColor(context, R.color.featuredStickers_buttonText)
        invalidate()
    }

    /**
     * Each call asks the selected account's DownloadController for a newly generated tag.
     */
    override fun getObserverTag(): Int {
        return DownloadController.getInstance(UserConfig.selectedAccount).generateObserverTag()
    }

    override fun onFailedDownload(fileName: String, canceled: Boolean) {
    }

    override fun onSuccessDownload(fileName: String) {
    }

    override fun onProgressDownload(fileName: String, loadedSize: Long, totalSize: Long) {
    }

    override fun onProgressUpload(fileName: String, loadedSize: Long, totalSize: Long, isEncrypted: Boolean) {
    }

    /**
     * Forwards attach to every current receiver; receivers added while the view is already
     * attached are attached in setMessageObject instead.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        for (receiver in receivers) {
            receiver.onAttachedToWindow()
        }
    }

    /**
     * Forwards detach to every current receiver, mirroring onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (receiver in receivers) {
            receiver.onDetachedFromWindow()
        }
    }

    /**
     * Draws tiles in list order, each image first and its overlays on top, using the coordinates
     * and text sizes cached by onMeasure. Overlays are skipped for receivers that are not visible
     * or whose message has no DrawExtend tag.
     */
    override fun onDraw(canvas: Canvas) {
        for (imageReceiver in receivers) {
            imageReceiver.draw(canvas)
            if (imageReceiver.visible) {
                val parentObject = imageReceiver.parentObject
                if (parentObject is AnnotatedMessageObject) {
                    val tag = parentObject.tag
                    if (tag is DrawExtend) {
                        // Height of the bottom strip behind the video labels.
                        val len = AutoSizeEtx.dp(20f)
                        if (tag.isVideo) {
                            val playDrawable = playDrawable
                            if (playDrawable != null) {
                                // Centres the play icon horizontally in the tile; for example, a
                                // 300-pixel tile and a 96-pixel icon put it 102 pixels in from the
                                // tile's left edge.
                                val x = (imageReceiver.imageX + (imageReceiver.imageWidth - playDrawable.intrinsicWidth) / 2).toInt()
                                val y = (imageReceiver.imageY + (imageReceiver.imageHeight - playDrawable.intrinsicWidth) / 2).toInt()
                                playDrawable.setBounds(
                                    x,
                                    y,
                                    playDrawable.intrinsicWidth + x,
                                    playDrawable.intrinsicHeight + y
                                )
                                playDrawable.draw(canvas)
                            }

                            // The bottom strip spans the full tile width and covers the last len
                            // pixels of its height.
                            coverDrawable?.let {
                                val x = imageReceiver.imageX.toInt()
                                val y = (imageReceiver.imageY + imageReceiver.imageHeight - len).toInt()
                                it.setBounds(x, y, x + imageReceiver.imageWidth.toInt(), y + len)
                                it.draw(canvas)
                            }

                            val sizeText = tag.sizeText
                            if (sizeText != null) {
                                // The baseline sits dp(2) plus the paint's bottom metric above the
                                // tile's bottom edge, so descenders end dp(2) above it. The text
                                // starts dp(4) from the left, and coordinates are truncated to
                                // whole pixels.
                                canvas.drawText(
                                    sizeText,
                                    (imageReceiver.imageX + AutoSizeEtx.dp(4f)).toInt().toFloat(),
                                    (imageReceiver.imageY + imageReceiver.imageHeight - AutoSizeEtx.dp(2f) - textPaint.fontMetrics.bottom).toInt()
                                        .toFloat(),
                                    textPaint
                                )
                            }

                            val durationText = tag.durationText
                            if (durationText != null) {
                                // Right-aligned by subtracting dp(4) and the cached durationWidth
                                // from the tile's right edge.
                                canvas.drawText(
                                    durationText,
                                    (imageReceiver.imageX + imageReceiver.imageWidth - AutoSizeEtx.dp(4f) - tag.durationWidth).toInt()
                                        .toFloat(),
                                    (imageReceiver.imageY + imageReceiver.imageHeight - AutoSizeEtx.dp(2f) - textPaint.fontMetrics.bottom).toInt()
                                        .toFloat(),
                                    textPaint
                                )
                            }
                        }

                        val coverText = tag.coverText
                        if (coverText != null) {
                            // The same paint draws the tinted rectangle and then the text, so its
                            // colour is set before each draw; the rectangle covers the full tile.
                            outCoverTextPain.color = coverColor
                            canvas.drawRect(
                                imageReceiver.imageX,
                                imageReceiver.imageY,
                                imageReceiver.imageX + imageReceiver.imageWidth,
                                imageReceiver.imageY + imageReceiver.imageHeight,
                                outCoverTextPain
                            )

                            outCoverTextPain.color = coverTextColor
                            // Centred horizontally with the cached cover text width. Vertically it
                            // offsets by the cached height and subtracts the font's top metric,
                            // which is negative, to turn a top coordinate into a baseline.
                            canvas.drawText(
                                coverText,
                                (imageReceiver.imageX + (imageReceiver.imageWidth - tag.coverTextWidth) / 2).toInt()
                                    .toFloat(),
                                (imageReceiver.imageY + (imageReceiver.imageHeight - tag.coverTextHeight) / 2 - tag.coverTextHeight / 2 - outCoverTextPain.fontMetrics.top).toInt()
                                    .toFloat(),
                                outCoverTextPain
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks a layout by tile count: one tile sized by its media's aspect ratio, two side by side,
     * four in a 2×2 grid, and any other non-zero count in rows of three. Every branch places
     * receivers with setImageCoords and caches overlay text sizes; the height then follows the
     * height mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        var maxSizeHeight = 0

        // A single tile keeps its media's aspect ratio wherever a size is known.
        if (receivers.size == 1) {
            val photoToMeasure = receivers[0]
            // 360 is only the target passed to the photo size lookup; it does not bound the
            // result.
            val vs = getVideoSize(photoToMeasure, 360)

            val realDimension = intArrayOf(0, 0)
            // With no known size, the tile is a square half of the width left after one spacing;
            // for example, width 1000 and SPACING 4 give a 498 square. Negative results clamp to
            // 0.
            if (vs == null) {
                when (widthMode) {
                    MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {
                        realDimension[0] = (width - SPACING) / 2
                        if (realDimension[0] < 0) {
                            realDimension[0] = 0
                        }
                    }

                    else -> {
                        // With an unspecified width, the tile is ITEM_SIZE, while the view reports
                        // the width of two tiles plus a spacing.
                        realDimension[0] = ITEM_SIZE
                        width = realDimension[0] * 2 + SPACING
                    }
                }

                realDimension[1] = realDimension[0]

                maxSizeHeight = realDimension[1]
            } else {
                // Width over height; for example, 1920×1080 gives about 1.78.
                val ratio = vs.x * 1.0f / vs.y

                when {
                    // Very tall media, at most a third as wide as they are high, get a fixed
                    // dp(60)×dp(80) tile.
                    ratio <= MIN_RATIO -> {
                        realDimension[0] = AutoSizeEtx.dp(60f)
                        realDimension[1] = AutoSizeEtx.dp(80f)
                    }

                    // Portrait up to square: height dp(180) with width scaled, so ratio 0.5625
                    // gives a width of 0.5625 × dp(180).
                    ratio <= SQUARE_RATIO -> {
                        realDimension[1] = AutoSizeEtx.dp(180f)
                        realDimension[0] = (realDimension[1] * ratio).toInt()
                    }

                    // Landscape up to 3:1: width dp(180) with height divided, so ratio 1.78 gives
                    // a height of dp(180)/1.78, about 56% of it.
                    ratio <= MAX_RATIO -> {
                        realDimension[0] = AutoSizeEtx.dp(180f)
                        realDimension[1] = (realDimension[0] / ratio).toInt()
                    }

                    else -> {
                        // Media wider than 3:1 get a fixed dp(250)×dp(80) tile.
                        realDimension[0] = AutoSizeEtx.dp(250f)
                        realDimension[1] = AutoSizeEtx.dp(80f)
                    }
                }

                // Keeps landscape width within MAX_WIDTH and portrait height within MAX_HEIGHT,
                // recomputing the other side from ratio.
                if (ratio > 1.0f) {
                    if (realDimension[0] > MAX_WIDTH) {
                        realDimension[0] = MAX_WIDTH
                        realDimension[1] = (realDimension[0] / ratio).toInt()
                    }
                } else {
                    if (realDimension[1] > MAX_HEIGHT) {
                        realDimension[1] = MAX_HEIGHT
                        realDimension[0] = (realDimension[1] * ratio).toInt()
                    }
                }

                // An exact width spec forces the tile to that width, growing or shrinking it, and
                // rescales the height by the tile's current proportion. For example, 360×202
                // forced to 540 gives a height of 540 / 1.782 ≈ 303.
                if (widthMode == MeasureSpec.EXACTLY) {
                    if (realDimension[0] != width) {
                        val old = realDimension[0] * 1.0f / realDimension[1]
                        realDimension[0] = width
                        realDimension[1] = (realDimension[0] / old).toInt()
                    }
                } else if (widthMode == MeasureSpec.AT_MOST) {
                    if (realDimension[0] > width) {
                        val old = realDimension[0] * 1.0f / realDimension[1]
                        realDimension[0] = width
                        realDimension[1] = (realDimension[0] / old).toInt()
                    }
                }
                // The view is exactly as wide as the single tile.
                width = realDimension[0]
                maxSizeHeight = realDimension[1]
            }
            // Coordinates are relative to this view. Text bounds are cached here, after the tile
            // rectangle exists and before onDraw reads them.
            photoToMeasure.setImageCoords(0.0f, 0.0f, realDimension[0].toFloat(), realDimension[1].toFloat())
            bindTextBounds(photoToMeasure)
        } else if (receivers.size == 2) {
            // Two tiles split the width equally around one spacing; with an unspecified width they
            // fall back to ITEM_SIZE.
            var photoWidth = ITEM_SIZE
            when (widthMode) {
                MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {
                    photoWidth = (width - SPACING) / 2
                    if (photoWidth < 0) {
                        photoWidth = 0
                    }
                }

                else -> {
                    photoWidth = ITEM_SIZE
                    width = photoWidth * 2 + SPACING
                }
            }
            // The second tile starts one tile width plus a spacing from the left; both tiles are
            // square.
            for (a in receivers.indices) {
                var left = 0.0F
                if (a != 0) {
                    left = (photoWidth + SPACING).toFloat()
                }
                val photoToMeasure = receivers[a]
                photoToMeasure.setImageCoords(left, 0.0f, photoWidth.toFloat(), photoWidth.toFloat())
                bindTextBounds(photoToMeasure)
            }
            maxSizeHeight = photoWidth

        } else if (receivers.size == 4) {
            // Four tiles form a 2×2 grid of square tiles.
            var photoWidth = ITEM_SIZE
            when (widthMode) {
                MeasureSpec.AT_MOST -> {
                    // If two default tiles plus a spacing fit, the view shrinks to
                    // TWO_COLUMN_WIDTH and tiles stay at ITEM_SIZE. Otherwise the tile side is the
                    // spec width minus two spacings, divided by three.
                    if (TWO_COLUMN_WIDTH <= width) {
                        width = TWO_COLUMN_WIDTH
                    } else {
                        photoWidth = (width - SPACING * 2) / 3
                        if (photoWidth < 0) {
                            photoWidth = 0
                        }
                    }
                }

                MeasureSpec.EXACTLY -> {
                    photoWidth = (width - SPACING * 2) / 3
                    if (photoWidth < 0) {
                        photoWidth = 0
                    }
                }

                else -> {
                    // An unspecified width reports THREE_COLUMN_WIDTH while tiles keep ITEM_SIZE.
                    width = THREE_COLUMN_WIDTH
                }
            }
            // Two rows of tiles plus one spacing between them.
            maxSizeHeight = photoWidth * 2 + SPACING
            for (a in 0..3) {
                val photoToMeasure = receivers[a]
                // Indices 0 and 2 form the left column and 0 and 1 the top row, so index 3 sits at
                // the bottom right.
                val left = if (a == 0 || a == 2) {
                    0f
                } else {
                    (photoWidth + SPACING).toFloat()
                }
                val top = if (a == 0 || a == 1) {
                    0f
                } else {
                    (photoWidth + SPACING).toFloat()
                }
                photoToMeasure.setImageCoords(left, top, photoWidth.toFloat(), photoWidth.toFloat())
                bindTextBounds(photoToMeasure)
            }
        } else if (receivers.size > 0) {
            // Any other count, including three and five to nine, is laid out in rows of three. The
            // width rules match the four-tile case but cap at THREE_COLUMN_WIDTH.
            var photoWidth = ITEM_SIZE
            when (widthMode) {
                MeasureSpec.AT_MOST -> {
                    if (THREE_COLUMN_WIDTH <= width) {
                        width = THREE_COLUMN_WIDTH
                    } else {
                        photoWidth = (width - SPACING * 2) / 3
                        if (photoWidth < 0) {
                            photoWidth = 0
                        }
                    }
                }

                MeasureSpec.EXACTLY -> {
                    photoWidth = (width - SPACING * 2) / 3
                    if (photoWidth < 0) {
                        photoWidth = 0
                    }
                }

                else -> {
                    width = THREE_COLUMN_WIDTH
                }
            }
            // Ceiling of size divided by three: 3 tiles give 1 row, 5 give 2, and 9 give 3.
            val count = (receivers.size - 1) / 3 + 1
            // Rows times the tile side plus the gaps between rows; for example, 2 rows of 300 with
            // spacing 4 give 604.
            maxSizeHeight = photoWidth * count + SPACING * (count - 1)

            for (a in receivers.indices) {
                val row = a / 3
                val column = a % 3
                val photoToMeasure = receivers[a]

                // Position comes from row and column; index 4 is row 1, column 1, so left = top =
                // SPACING + photoWidth.
                val left = column * SPACING + column * photoWidth
                val top = row * SPACING + row * photoWidth

                photoToMeasure.setImageCoords(left.toFloat(), top.toFloat(), photoWidth.toFloat(), photoWidth.toFloat())
                bindTextBounds(photoToMeasure)
            }
        } else {
            // With no tiles the width is zero and maxSizeHeight stays 0, so the height is 0 unless
            // the spec is exact.
            width = 0
        }

        // At-most caps the content height by the spec, exact uses the spec, and unspecified uses
        // the content height.
        val finalHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> min(height, maxSizeHeight)
            MeasureSpec.EXACTLY -> height
            else -> maxSizeHeight
        }

        setMeasuredDimension(width, finalHeight)
    }

    /**
     * Hit-tests ACTION_DOWN against the tile rectangles and reports a click on ACTION_UP; nothing
     * is consumed while there is no listener.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isClickable) {
            return false
        }
        val action = event.action
        val x = event.x
        val y = event.y
        when (action) {
            // The first tile whose rectangle contains the point, edges included, becomes the
            // pressed one.
            MotionEvent.ACTION_DOWN -> {
                for (receiver in receivers) {
                    val parent = receiver.parentObject
                    if (parent is AnnotatedMessageObject) {
                        if (receiver.imageX <= x
                            && receiver.imageY <= y
                            && receiver.imageX + receiver.imageWidth >= x
                            && receiver.imageY + receiver.imageHeight >= y
                        ) {
                            pressedMessage = parent
                            pressDownTime = event.downTime
                            break
                        }
                    }
                }
                // Returning false when no tile was hit leaves the down event to the parent, so the
                // rest of that gesture is not delivered here.
                return pressedMessage != null
            }

            // The click fires only when a tile was pressed, a listener exists and a message is
            // bound; press state is cleared in every case.
            MotionEvent.ACTION_UP -> {
                val msg = pressedMessage
                val message = lastMessage
                val listener = onMessageClickListener
                if (msg != null && listener != null && message != null) {
                    // post runs the callback later on the UI thread, after this event has been
                    // handled. It captures the values read above, so clearing the fields below
                    // does not affect it.
                    post {
                        listener.onMessageClick(this, message, msg)
                    }
                }
                pressedMessage = null
                pressDownTime = Long.MAX_VALUE
                return true
            }

            // Cancel drops the press without a click.
            MotionEvent.ACTION_CANCEL -> {
                pressedMessage = null
                pressDownTime = Long.MAX_VALUE
            }
        }
        return true
    }


    /**
     * Rebuilds the tiles for a message: a group shows its grouped messages, a single message shows
     * itself, and null clears everything. Receivers are reused from the previous list, surplus
     * ones are detached, and the view becomes GONE when no tile is shown.
     */
    fun setMessageObject(messageObjectToSet: AnnotatedMessageObject?) {
        if (messageObjectToSet != null) {
            // A message with an empty group list is shown as a one-element list of itself.
            val groupedMessages =
                if (messageObjectToSet.groupedMessages.isEmpty())
                    listOf(messageObjectToSet)
                else messageObjectToSet.groupedMessages

            // The old list becomes a pool: new tiles take receivers from its head, and whatever
            // remains is detached at the end.
            val oldReceiverList = receivers

            receivers = LinkedList()

            for (message in groupedMessages) {
                val type = message.type
                // message types that are not shown in the media grid
                if (type == 0 || type == 16 || type == 12 || type == 2 || type == 14 || type == 17 || type == 9
                    || type == 4 || type == 19
                ) {
                    continue
                }
                // A reused receiver keeps its previous image until setImage replaces it; its
                // coordinates stay zeroed until the next onMeasure places it.
                var receiver = oldReceiverList.poll()
                if (receiver != null) {
                    receiver.setImageCoords(0f, 0f, 0f, 0f)
                }
                if (receiver == null) {
                    receiver = ImageReceiver()
                }
                // Every receiver starts visible with no colour filter, so state from a previous
                // message does not carry over; sticker colour filters are reapplied below.
                receiver.setVisible(true, false)
                receiver.setColorFilter(null)

                // Stickers and emoji take this branch; everything else is handled as a photo or
                // video below.
                if (message.isAnyKindOfSticker()) {
                    val documentAttach = message.document
                    var w = 0
                    var h = 0
                    if (documentAttach != null) {
                        // Dimensions come from whichever image-size or video attribute appears
                        // first.
                        var a = 0
                        val n: Int = documentAttach.attributes.size
                        while (a < n) {
                            val attribute = documentAttach.attributes[a]
                            if (attribute is TLRPC.TL_documentAttributeImageSize) {
                                w = attribute.w
                                h = attribute.h
                                break
                            } else if (attribute is TLRPC.TL_documentAttributeVideo) {
                                w = attribute.w
                                h = attribute.h
                                break
                            }
                            a++
                        }
                    }
                    // With no usable attribute, 512×512 is assumed, which gives a square filter.
                    if (w == 0 && h == 0) {
                        w = 512
                        h = 512
                    }
                    var imatSize = 360
                    // Divides by screen density; for example, 1024×512 at density 2 gives 512×256,
                    // a ratio of 2.
                    val emojiWidth = (w / AndroidUtilities.density).toInt()
                    val emojiHeight = (h / AndroidUtilities.density).toInt()
                    val ratio = if (emojiHeight != 0) emojiWidth * 1.0f / emojiHeight else 0.0f
                    val emojiHeight2: Int
                    // Wide media keep 360 as the width and divide the height, so ratio 2 gives
                    // 360_180. Otherwise the height is 360 and the width shrinks, so ratio 0.5
                    // gives 180_360. A height that truncates to zero makes the ratio 0 and the
                    // width 0.
                    if (ratio > 1.0f) {
                        emojiHeight2 = (imatSize / ratio).toInt()
                    } else {
                        emojiHeight2 = imatSize
                        imatSize = (imatSize * ratio).toInt()
                    }

                    // Only text-coloured animated emoji get the theme's colour filter; other
                    // stickers keep the null filter set above.
                    if (message.isAnimatedAnimatedEmoji() && MessageObject.isTextColorEmoji(message.document)) {
                        receiver.setColorFilter(Theme.chat_animatedEmojiTextColorFilter)
                    }

                    // When a stripped thumbnail exists, it is used as the placeholder and the
                    // small photo thumb location is not looked up.
                    val wrappedThumb = message.strippedThumb
                    var mediaThumbLocation: TLRPC.PhotoSize? = null
                    val finalThumb: SvgHelper.SvgDrawable?
                    var strippedSticker: TLObject? = null
                    val mediaFilter: String

                    if (wrappedThumb == null) {
                        mediaThumbLocation =
                            FileLoader.getClosestPhotoSizeWithSize(message.photoThumbs, 40)
                    }
                    // For dice, the filter includes the dice emoji and the message's string form.
                    // While the dice value is zero or below, the first document of the matching
                    // sticker set becomes the stripped sticker and its small thumb the
                    // placeholder, except for one specific emoji, which gets no thumb location.
                    if (message.isDice()) {
                        mediaFilter = String.format(
                            Locale.US,
                            "%d_%d_dice_%s_%s",
                            imatSize,
                            emojiHeight2,
                            message.diceEmoji,
                            message.toString()
                        )
                        receiver.setAutoRepeat(2)
                        val emoji: String? = message.diceEmoji
                        val emojiAnimatedSticker =
                            MediaDataController.getInstance(UserConfig.selectedAccount)
                                .getStickerSetByEmojiOrName(emoji)
                        if (emojiAnimatedSticker != null && emojiAnimatedSticker.documents.size > 0 && message.diceValue <= 0) {
                            val document = emojiAnimatedSticker.documents[0]
                            mediaThumbLocation =
                                if (emoji == "\uD83C\uDFB0") null
                                else FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 40)
                            strippedSticker = document
                        }
                        finalThumb = null
                    } else if (message.isAnimatedEmoji()) {
                        // With this LiteMode flag off, a circular placeholder is shown while the
                        // animated emoji document is requested.
                        if (!LiteMode.isEnabled(4112)) {
                            mediaFilter = String.format(
                                Locale.US,
                                "%d_%d_nr_messageId=%d" + message.emojiAnimatedStickerColor,
                                imatSize,
                                emojiHeight2,
                                message.stableId
                            )
                            finalThumb = DocumentObject.getCircleThumb(0.4f, Theme.key_chat_serviceBackground, null, 0.65f)
                            receiver.setAutoRepeat(3)
                            message.loadAnimatedEmojiDocument()
                        } else {
                            // With the flag on but the sticker not yet resolved though its id is
                            // known, the same placeholder and document request are used, with a
                            // different repeat setting.
                            if (message.emojiAnimatedSticker == null && message.emojiAnimatedStickerId != null) {
                                mediaFilter = String.format(
                                    Locale.US,
                                    "%d_%d_nr_messageId=%d" + message.emojiAnimatedStickerColor,
                                    imatSize,
                                    emojiHeight2,
                                    message.stableId
                                )
                                finalThumb = DocumentObject.getCircleThumb(0.4f, Theme.key_chat_serviceBackground, null, 0.65f)
                                receiver.setAutoRepeat(1)
                                message.loadAnimatedEmojiDocument()
                            } else {
                                // Once the sticker is resolved, its input sticker set becomes the
                                // placeholder source, and the repeat setting depends on whether
                                // the sticker itself is an animated emoji.
                                mediaFilter = String.format(
                                    Locale.US,
                                    "%d_%d_nr_messageId=%d" + message.emojiAnimatedStickerColor,
                                    imatSize,
                                    emojiHeight2,
                                    message.stableId
                                )
                                if (MessageObject.isAnimatedEmoji(message.emojiAnimatedSticker)) {
                                    receiver.setAutoRepeat(1)
                                } else {
                                    receiver.setAutoRepeat(2)
                                }
                                strippedSticker = MessageObject.getInputStickerSet(message.emojiAnimatedSticker)
                                if (message.emojiAnimatedStickerId != null) {
                                    // Crossfades from the old image when the sticker is keyed by
                                    // id.
                                    receiver.setCrossfadeWithOldImage(true)
                                }
                                finalThumb = null
                            }
                        }
                    } else {
                        // Regular stickers use a plain size filter when looping is enabled
                        // globally or for a non-video type 13 message; otherwise the filter
                        // carries the stable message id.
                        if (SharedConfig.loopStickers() || (message.type == 13 && !message.isVideoSticker())) {
                            mediaFilter = String.format(Locale.US, "%d_%d", imatSize, emojiHeight2)
                            receiver.setAutoRepeat(1)
                        } else {
                            mediaFilter = String.format(
                                Locale.US,
                                "%d_%d_nr_messageId=%d",
                                imatSize,
                                emojiHeight2,
                                message.stableId
                            )
                            receiver.setAutoRepeat(2)
                        }
                        finalThumb = null
                    }
                    receiver.setRoundRadius(0)

                    // Image source priority for a sticker document: video sticker, then path
                    // thumb, then local attach path, then remote document with a non-zero id;
                    // otherwise only finalThumb is shown. A message without a document also shows
                    // only finalThumb.
                    message.document?.let { document ->
                        if (message.isVideoSticker()) {
                            // Video stickers play once, with the "g" filter and the path thumb as
                            // placeholder.
                            receiver.animatedFileDrawableRepeatMaxCount = 1
                            val mediaLocation = ImageLocation.getForDocument(message.document)
                            receiver.setImage(
                                mediaLocation,
                                "g",
                                null,
                                null,
                                message.pathThumb,
                                message.document.size,
                                if (message.type == 13) "webp" else null,
                                message,
                                1
                            )
                        } else {
                            if (message.pathThumb != null) {
                                val mediaLocation = ImageLocation.getForDocument(message.document)
                                receiver.setImage(
                                    mediaLocation, mediaFilter, message.pathThumb,
                                    message.document.size, if (message.type == 13) "webp" else null, message,
                                    1
                                )
                            } else if (message.attachPathExists) {
                                // The local file is preferred over the remote document when the
                                // attach path exists.
                                val mediaLocation = ImageLocation.getForPath(message.messageOwner.attachPath)
                                val thumbLocation = ImageLocation.getForObject(mediaThumbLocation, strippedSticker)
                                receiver.setImage(
                                    mediaLocation, mediaFilter, thumbLocation, "b1", finalThumb ?: wrappedThumb,
                                    message.document.size, if (message.type == 13) "webp" else null, message,
                                    1
                                )
                            } else if (document.id != 0L) {
                                val mediaLocation = ImageLocation.getForDocument(message.document)
                                val thumbLocation = ImageLocation.getForObject(mediaThumbLocation, strippedSticker)
                                receiver.setImage(
                                    mediaLocation, mediaFilter, thumbLocation, "b1", finalThumb ?: wrappedThumb,
                                    message.document.size, if (message.type == 13) "webp" else null, message,
                                    1
                                )
                            } else {
                                receiver.setImage(null, null, finalThumb, null, message, 0)
                            }
                        }
                    } ?:
                    receiver.setImage(null, null, finalThumb, null, message, 0)
                } else {
                    // Photos and videos: closestPhotoSize is the candidate for the full image and
                    // thumbPhotoSize the small placeholder, with a stripped thumb preferred over
                    // the latter.
                    var closestPhotoSize = FileLoader.getClosestPhotoSizeWithSize(
                        message.photoThumbs,
                        AndroidUtilities.getPhotoSize()
                    )
                    val currentPhotoObjectThumb = message.photoThumbsObject

                    val document = message.document
                    var w = 0
                    var h = 0
                    if (document != null) {
                        var a = 0
                        val n = document.attributes.size
                        while (a < n) {
                            val attribute = document.attributes[a]
                            if (attribute is TLRPC.TL_documentAttributeImageSize) {
                                w = attribute.w
                                h = attribute.h
                                break
                            } else if (attribute is TLRPC.TL_documentAttributeVideo) {
                                w = attribute.w
                                h = attribute.h
                                break
                            }
                            a++
                        }
                    }
                    if (w == 0 && h == 0) {
                        w = 512
                        h = 512
                    }
                    var imatSize = 360
                    val emojiWidth = (w / AndroidUtilities.density).toInt()
                    val emojiHeight = (h / AndroidUtilities.density).toInt()
                    val ratio = if (emojiHeight != 0) emojiWidth * 1.0f / emojiHeight else 0.0f
                    val emojiHeight2: Int

                    if (ratio > 1.0f) {
                        emojiHeight2 = (imatSize / ratio).toInt()
                    } else {
                        emojiHeight2 = imatSize;
                        imatSize = (imatSize * ratio).toInt();
                    }

                    // Only these message types get a small thumb of size 40; the others rely on
                    // the stripped thumb or have none.
                    var thumbPhotoSize: TLRPC.PhotoSize? = when (message.type) {
                        1, 20, 3, 8, 5 -> FileLoader.getClosestPhotoSizeWithSize(message.photoThumbs, 40)
                        else -> null
                    }
                    var wrappedThumb = message.strippedThumb
                    // A stripped thumbnail replaces the small thumb size.
                    if (wrappedThumb != null) {
                        thumbPhotoSize = null
                    }
                    // A size of type "s" is never used as the main image.
                    if (closestPhotoSize != null && "s" == closestPhotoSize.type) {
                        closestPhotoSize = null
                    }
                    // When both lookups returned the same size, types 1 and 20 keep it as the main
                    // image and drop every placeholder; other types keep it only as the
                    // placeholder.
                    if (closestPhotoSize != null && closestPhotoSize == thumbPhotoSize) {
                        if (message.type != 1 && message.type != 20) {
                            closestPhotoSize = null
                        } else {
                            thumbPhotoSize = null
                            wrappedThumb = null
                        }
                    }

                    // The main filter is width_height from the sizes above, such as 360_202. With
                    // several thumbs, or for types 3, 8 and 5, the thumb gets "_b" (360_202_b),
                    // unless a blurred preview is needed, in which case both become 360_202_b2.
                    var mediaFilter = String.format(Locale.US, "%d_%d", imatSize, emojiHeight2)
                    val thumbFilter: String
                    if ((message.photoThumbs != null && message.photoThumbs.size > 1)
                        || message.type == 3 || message.type == 8 || message.type == 5
                    ) {
                        if (message.needDrawBluredPreview()) {
                            mediaFilter += "_b2"
                            thumbFilter = mediaFilter
                        } else {
                            thumbFilter = mediaFilter + "_b"
                        }
                    } else {
                        thumbFilter = mediaFilter
                    }

                    // Type 20 shows only the placeholder, never a full image.
                    if (message.type == 20) {
                        receiver.setImage(
                            null, null, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                            thumbFilter, wrappedThumb, 0L, null, message, 0
                        )
                    } else if (message.type == 1) {
                        // With no main size the tile is dropped: its bitmap is cleared and the
                        // receiver goes back to the pool, where a later message may take it or it
                        // is detached at the end.
                        if (closestPhotoSize == null) {
                            receiver.setImageBitmap(null as Bitmap?)
                            oldReceiverList.add(receiver)
                            continue
                        }
                        val fileName = FileLoader.getAttachFileName(closestPhotoSize)
                        // When the media is already on disk, this view stops observing the
                        // download and the full image is set.
                        if (message.mediaExists) {
                            DownloadController.getInstance(UserConfig.selectedAccount).removeLoadingFileObserver(this)

                            receiver.setImage(
                                ImageLocation.getForObject(closestPhotoSize, currentPhotoObjectThumb),
                                mediaFilter, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                thumbFilter, wrappedThumb, closestPhotoSize.size.toLong(), null, message,
                                0
                            )
                        } else if ((message.loadingCancelled || !message.canDownload())
                            && !FileLoader.getInstance(UserConfig.selectedAccount).isLoadingFile(fileName)
                        ) {
                            // When downloading is cancelled or not allowed and nothing is loading,
                            // only the placeholder is shown; a tile with no placeholder at all is
                            // dropped as above.
                            if (thumbPhotoSize == null && wrappedThumb == null) {
                                receiver.setImageBitmap(null as Bitmap?)
                                oldReceiverList.add(receiver)
                                continue
                            }
                            receiver.setImage(
                                null, null, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                thumbFilter, wrappedThumb, 0L, null, message, 0
                            )
                        } else {
                            // Otherwise the full image location is set along with its placeholder
                            // and the size in bytes.
                            receiver.setImage(
                                ImageLocation.getForObject(closestPhotoSize, currentPhotoObjectThumb),
                                mediaFilter, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                thumbFilter, wrappedThumb, closestPhotoSize.size.toLong(), null, message,
                                0
                            )
                        }
                    } else if (message.type != 8 && message.type != 5) {
                        // Other types, apart from 8 and 5, get the full and placeholder sizes with
                        // no byte size.
                        receiver.setImage(
                            ImageLocation.getForObject(closestPhotoSize, currentPhotoObjectThumb),
                            mediaFilter, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                            thumbFilter, wrappedThumb, 0L, null, message, 0
                        )
                    } else {
                        // For types 8 and 5, mediaExists is 1 for a local attach path, 2 for
                        // downloaded media and 0 otherwise; the local case also stops observing
                        // downloads.
                        val fileName = FileLoader.getAttachFileName(message.document)
                        var mediaExists = 0
                        if (message.attachPathExists) {
                            DownloadController.getInstance(UserConfig.selectedAccount).removeLoadingFileObserver(this)
                            mediaExists = 1
                        } else if (message.mediaExists) {
                            mediaExists = 2
                        }
                        val document = message.document
                        // Streamable when the document is a GIF or the type is 5, and downloading
                        // is allowed.
                        val canStream = (MessageObject.isGifDocument(document, message.hasValidGroupId()) ||
                                message.type == 5) && message.canDownload()
                        val qualityThumbDocument = MessageObject.getDocumentVideoThumb(document)

                        // Kotlin binds && tighter than ||, so this reads: (a GIF with no edit
                        // info, or neither sending nor editing) and (media present, loading, or
                        // streamable).
                        if ((MessageObject.isGifDocument(document, message.hasValidGroupId()) && message.videoEditedInfo == null
                                    || !message.isSending() && !message.isEditing())
                            && (mediaExists != 0 || FileLoader.getInstance(UserConfig.selectedAccount)
                                .isLoadingFile(fileName) || canStream)
                        ) {
                            // Playback with the "g" filter requires media that is not local, no
                            // blurred preview, and either downloaded media or streaming support.
                            if (mediaExists != 1 && !message.needDrawBluredPreview()
                                && (mediaExists != 0 || message.canStreamVideo() && canStream)
                            ) {
                                // When a video thumb document exists and one of the two photo
                                // sizes is missing, that document serves as the intermediate image
                                // and the remaining size as the placeholder.
                                if (mediaExists == 0 && qualityThumbDocument != null
                                    && (closestPhotoSize == null || thumbPhotoSize == null)
                                ) {
                                    receiver.setImage(
                                        ImageLocation.getForDocument(document), "g",
                                        ImageLocation.getForDocument(qualityThumbDocument, document), null,
                                        ImageLocation.getForDocument(closestPhotoSize ?: thumbPhotoSize, document),
                                        if (closestPhotoSize != null) mediaFilter else thumbFilter,
                                        wrappedThumb, document.size, null, message, 0
                                    )
                                } else {
                                    receiver.setImage(
                                        ImageLocation.getForDocument(document), "g",
                                        ImageLocation.getForObject(closestPhotoSize, currentPhotoObjectThumb),
                                        mediaFilter, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                        thumbFilter, wrappedThumb, document.size, null, message, 0
                                    )
                                }
                            } else if (mediaExists == 1) {
                                // For a local file, the attach path is used unless sending failed,
                                // with the still photo sizes as fallbacks.
                                receiver.setImage(
                                    ImageLocation.getForPath(
                                        if (message.isSendError()) null else message.messageOwner.attachPath
                                    ), null,
                                    ImageLocation.getForObject(closestPhotoSize, currentPhotoObjectThumb),
                                    mediaFilter, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                    thumbFilter, wrappedThumb, 0L, null, message, 0
                                )
                            } else if (qualityThumbDocument != null
                                && (closestPhotoSize == null || thumbPhotoSize == null)
                            ) {
                                // Not animated: the same choice between the video thumb document
                                // and photo sizes, but with no filter on the document.
                                receiver.setImage(
                                    ImageLocation.getForDocument(document), null,
                                    ImageLocation.getForDocument(qualityThumbDocument, document), null,
                                    ImageLocation.getForDocument(closestPhotoSize ?: thumbPhotoSize, document),
                                    if (closestPhotoSize != null) mediaFilter else thumbFilter,
                                    wrappedThumb, document.size, null, message, 0
                                )
                            } else {
                                receiver.setImage(
                                    ImageLocation.getForDocument(document), null,
                                    ImageLocation.getForObject(closestPhotoSize, currentPhotoObjectThumb),
                                    mediaFilter, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                    thumbFilter, wrappedThumb, document.size, null, message, 0
                                )
                            }
                        } else if (message.videoEditedInfo != null && message.type == 5 && !message.needDrawBluredPreview()) {
                            // For an edited type 5 video without a blurred preview, the original
                            // file path is shown, with media start and end times set to the edit's
                            // times divided by 1000.
                            val path = message.videoEditedInfo?.originalPath
                            receiver.setImage(
                                ImageLocation.getForPath(path), mediaFilter,
                                ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                thumbFilter, wrappedThumb, 0L, null, message, 0
                            )
                            message.videoEditedInfo?.let {
                                receiver.setMediaStartEndTime(
                                    (it.startTime / 1000),
                                    (it.endTime / 1000)
                                )
                            }
                        } else {
                            // Otherwise only still photo sizes are used.
                            receiver.setImage(
                                ImageLocation.getForObject(closestPhotoSize, currentPhotoObjectThumb),
                                mediaFilter, ImageLocation.getForObject(thumbPhotoSize, currentPhotoObjectThumb),
                                thumbFilter, wrappedThumb, 0L, null, message, 0
                            )
                        }
                    }
                }
                // From here every shown message, sticker or not, gets the same parent view,
                // overlay tag and attach handling.
                receiver.setParentView(this)

                // The tag is reused when it is already a DrawExtend, so sizes measured earlier
                // stay until the next measure.
                var ext = message.tag
                if (ext !is DrawExtend) {
                    ext = DrawExtend()
                    message.tag = ext
                }
                // Video messages get size and duration labels, with the duration rounded to a
                // whole number before formatting.
                if (MessageObject.isVideoMessage(message.messageOwner)) {
                    ext.sizeText = formatFileSize2(MessageObject.getMessageSize(message.messageOwner))
                    ext.durationText = formatDuration2(message.duration.roundToInt())
                    ext.isVideo = true
                } else {
                    ext.isVideo = false
                }

                // A receiver added while the view is attached would otherwise miss
                // onAttachedToWindow, because the view's own callback does not fire again.
                if (isAttachedToWindow) {
                    receiver.onAttachedToWindow()
                }

                receivers.add(receiver)
                // Stops at MAX_VISIBLE tiles when the group is bigger. The last visible tile gets
                // "+N", where N counts every grouped message beyond nine, skipped types included;
                // for example, 12 grouped messages give "+3".
                if (receivers.size == MAX_VISIBLE && groupedMessages.size > MAX_VISIBLE) {
                    ext.coverText = "+" + (groupedMessages.size - MAX_VISIBLE)
                    break
                } else {
                    // Every other tile clears any cover text left from an earlier binding.
                    ext.coverText = null
                }
            }

            // Receivers that were not reused are unhooked from this view and detached.
            oldReceiverList.forEach {
                it.setParentView(null)
                it.onDetachedFromWindow()
            }

            // Layout must rerun because the tile count and text content changed.
            requestLayout()
        } else {
            // For null, every receiver is detached and dropped.
            receivers.forEach {
                it.setParentView(null)
                it.onDetachedFromWindow()
            }

            receivers.clear()
        }

        // Kept for the click callback; when it is null the list is empty, so no tile can be
        // pressed.
        lastMessage = messageObjectToSet

        // GONE when no message is bound, or when every grouped message was filtered out or
        // dropped.
        visibility = if (receivers.size > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        /**
         * Maximum number of tiles shown; extra grouped messages collapse into the "+N" cover.
         */
        private val MAX_VISIBLE = 9

        /**
         * Gap between tiles and between rows.
         */
        private val SPACING = AutoSizeEtx.dp(2f)

        /**
         * Default tile side when the width spec does not dictate one.
         */
        private val ITEM_SIZE = AutoSizeEtx.dp(108f)

        /**
         * Two default tiles plus one dp(2) gap, the same as SPACING.
         */
        private val TWO_COLUMN_WIDTH = ITEM_SIZE * 2 + AutoSizeEtx.dp(2f)

        /**
         * Three default tiles plus two gaps.
         */
        private val THREE_COLUMN_WIDTH = ITEM_SIZE * 3 + AutoSizeEtx.dp(4f)

        /**
         * Upper bound for a single landscape tile's width; MAX_HEIGHT bounds a single portrait
         * tile's height.
         */
        private val MAX_WIDTH = AutoSizeEtx.dp(250f)

        private val MAX_HEIGHT = AutoSizeEtx.dp(180f)


        // w / h
        private const val MIN_RATIO = 1f / 3

        /**
         * Ratios above MIN_RATIO up to this value get the portrait sizing; above it, up to
         * MAX_RATIO, they get the landscape sizing, and beyond MAX_RATIO the fixed wide tile.
         */
        private const val SQUARE_RATIO = 1f

        private const val MAX_RATIO = 3f
    }
}
