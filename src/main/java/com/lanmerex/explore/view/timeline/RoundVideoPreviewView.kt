/*
 * Shows a circular video-message preview with a duration badge and a centered play icon.
 * setMessageObject chooses the thumbnail ImageReceiver's image sources from the message's download
 * and send state, then updateTimeLayout sizes the badge. onMeasure fits a square into the measure
 * spec and stores the image coordinates on the receiver. onDraw reads those coordinates to place
 * the shadow before drawing the image and badge, onLayout centers the play icon, and dispatchDraw
 * paints it over any children. The receiver and the playback observers are tied to attach and
 * detach, and touch events are never consumed.
 */
package com.lanmerex.explore.view.timeline

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx

import java.util.Locale

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import app.channel.registry.AnnotatedMessageObject
import converter.DurationConverter

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DownloadController
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.RoundVideoPlayingDrawable
import org.lanmerex.im.R

import skin.support.widget.SkinCompatFrameLayout

/**
 * Registered as a notification delegate, and usable as a download progress listener and as a child
 * that positions a floating tip.
 */
class RoundVideoPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyle), DownloadController.FileDownloadProgressListener,
    FloatShowView.TipChild, NotificationCenter.NotificationCenterDelegate {

    /**
     * Captured once at construction; the observers are added and removed on this account.
     * setMessageObject and getObserverTag read the selected account again on each call, so the two
     * can differ after an account switch.
     */
    private val accountId = UserConfig.selectedAccount

    /**
     * Single-frame decoding is allowed and animation start is disabled, so the receiver shows a
     * still frame. Its coordinates come only from onMeasure.
     */
    private val thumbnailReceiver = ImageReceiver(this).apply {
        setAllowDecodeSingleFrame(true)
        setAllowStartAnimation(false)
    }

    /**
     * Its isStarted state, read in updateTimeLayout, decides whether the badge ends with this
     * drawable or with a dot.
     */
    private val playingDrawable = RoundVideoPlayingDrawable(this, null)
    /**
     * Badge bounds with the origin at 0,0; onDraw translates the canvas so the badge sits at the
     * view's bottom-left.
     */
    private val timeRect = RectF()
    private val timeTextPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = AutoSizeEtx.dpf2(12F)
    }

    /**
     * Set only by onMeasure; it is false when the square would leave no room for the image inside
     * the shadow padding.
     */
    private var showShadow = false
    private var bgShadowPadding = AutoSizeEtx.dp(4F)
    private var cornerRadius = AutoSizeEtx.dp(2F)
    private var textTopPadding = AutoSizeEtx.dp(2F)
    private var textLeftPadding = AutoSizeEtx.dp(4F)
    private var textRightPadding = AutoSizeEtx.dp(3F)
    private var textBottomPadding = AutoSizeEtx.dp(2F)
    private var iconVerticalPadding = AutoSizeEtx.dp(2F)
    private var trailingPadding = AutoSizeEtx.dp(3F)
    private var minHeightPadding = AutoSizeEtx.dp(2F)
    /**
     * Gap between the text and the dot when not playing.
     */
    private var iconSpacing = 0
    private var iconSize = AutoSizeEtx.dp(36F)
    private var dotRadius = AutoSizeEtx.dp(2F)
    private var outlineWidth = AutoSizeEtx.dp(2F)
    /**
     * Cached by updateTimeLayout from timeTextPaint, so they match the paint's size at that
     * moment.
     */
    private var textHeight = 0
    private var textWidth = 0
    private var showTimeText: String? = null

    private var timeTextSize = AutoSizeEtx.dpf2(2F)
    private var shadowInset = AutoSizeEtx.dp(6F)
    private var strokeSpacing = AutoSizeEtx.dpf2(4F)
    private var edgeSpacing = AutoSizeEtx.dpf2(6F)

    private val backgroundPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val strokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
    }

    private var progress = 0F
    private var playIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_play)?.apply {
        setBounds(0, 0, iconSize, iconSize)
    }
    /**
     * Animated values outside 0..1 are ignored; each accepted frame stores the fraction and
     * redraws.
     */
    private val showAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
        duration = 300
        addUpdateListener { animator ->
            animator.animatedValue.let { value ->
                if (value is Float && value in 0F..1F) {
                    this@RoundVideoPreviewView.progress = value
                    this@RoundVideoPreviewView.invalidate()
                }
            }
        }
    }
    /**
     * Scales from 1 to 1.25 over 300 ms and writes playScale, with the same range guard.
     */
    private val scaleAnimator = ValueAnimator.ofFloat(1F, 1.25F).apply {
        duration = 300
        addUpdateListener { animator ->
            animator.animatedValue.let { value ->
                if (value is Float && value in 1F..1.25F) {
                    this@RoundVideoPreviewView.playScale = value
                    this@RoundVideoPreviewView.invalidate()
                }
            }
        }
    }

    private var playScale = 1F
    private var isPlaying = false
    private var roundClipRadius = AutoSizeEtx.dp(12F)
    /**
     * Replaced in init by the device's scaled touch slop.
     */
    private var touchSlop = 8
    private var childViewsEnabled = false

    private var backgroundColor = Color.parseColor("#66000000")
    private var textColor = Color.WHITE
    private var strokeColor = Color.parseColor("#4DFFFFFF")
    private var progressColor = Color.parseColor("#D8FFFFFF")
    private var iconTint = Color.WHITE
    private var lastTouchPoint = PointF(-1F, -1F)
    private var messageObject: AnnotatedMessageObject? = null

    /**
     * Used by onMeasure only when a dimension is unconstrained. The layout request fires only when
     * the value actually changes.
     */
    var videoSize: Int = AutoSizeEtx.dp(216F)
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    fun getBgShadowPadding(): Int = bgShadowPadding

    /**
     * Only invalidates. onMeasure also reads this padding, so measured size and image coordinates
     * pick up the new value on the next measure pass.
     */
    fun setBgShadowPadding(value: Int) {
        if (bgShadowPadding != value) {
            bgShadowPadding = value
            invalidate()
        }
    }

    fun getMessageObject(): AnnotatedMessageObject? = messageObject

    /**
     * A null message hides the view with GONE and leaves the receiver's current image in place.
     * Otherwise the view is made visible after the image sources and the badge are set.
     */
    fun setMessageObject(value: AnnotatedMessageObject?) {
        messageObject = value
        if (value != null) {
            setShowTimeText(AndroidUtilities.formatDuration(DurationConverter.toSeconds(value.duration), false))
            thumbnailReceiver.setForcePreview(value.needDrawBluredPreview())
            // The large thumbnail is the size closest to the standard photo size, and
            // thumbnailSize is the one closest to 40.
            val thumbnail = FileLoader.getClosestPhotoSizeWithSize(value.photoThumbs, AndroidUtilities.getPhotoSize())
            val thumbnailSizeEvent = value.photoThumbsObject
            val thumbnailSize = FileLoader.getClosestPhotoSizeWithSize(value.photoThumbs, 40)
            val document = value.document
            var strippedBitmap = value.strippedThumb.takeIf { it != null }
            // The small size is kept only when there is no stripped thumb, so at most one of
            // strippedBitmap and thumbnailSize2 is non-null.
            var thumbnailSize2 = thumbnailSize.takeIf { strippedBitmap == null }
            val imageKey = String.format(Locale.US, "%d_%d", 194, 194)
            // Both keys get the "_b2" suffix for a blurred preview; otherwise the large thumb uses
            // the plain key and the small one gets a "b" suffix.
            val filter = if (value.needDrawBluredPreview()) "${imageKey}_b2" else imageKey
            val blurFilter = if (value.needDrawBluredPreview()) "${imageKey}_b2" else "${imageKey}b"
            val filePath = FileLoader.getAttachFileName(document)

            // 1: local file present, 0: nothing downloaded, 2: media exists
            val loadState = when {
                // An existing attach path wins over mediaExists, and this view also stops
                // observing the file's loading.
                value.attachPathExists -> {
                    DownloadController.getInstance(UserConfig.selectedAccount).removeLoadingFileObserver(this)
                    1
                }
                !value.mediaExists -> 0
                else -> 2
            }
            val mediaReady = value.canAutoDownload()

            val videoThumb = MessageObject.getDocumentVideoThumb(document)
            val gifLike = MessageObject.isGifDocument(document, value.hasValidGroupId()) &&
                value.videoEditedInfo == null
            // Shows only thumbnails when a non-GIF message is being sent or edited, or when
            // nothing is downloaded, the file is not loading, and auto-download is not allowed.
            if ((!gifLike && (value.isSending() || value.isEditing())) ||
                (loadState == 0 && !FileLoader.getInstance(UserConfig.selectedAccount).isLoadingFile(filePath) && !mediaReady)
            ) {
                // For an edited type-5 message that is not blurred, the image comes from the
                // edited video's original path, with its start and end times trimmed.
                if (value.videoEditedInfo != null && value.type == 5 && !value.needDrawBluredPreview()) {
                    thumbnailReceiver.setImage(
                        ImageLocation.getForPath(value.videoEditedInfo?.originalPath),
                        filter,
                        ImageLocation.getForObject(thumbnailSize2, thumbnail),
                        blurFilter,
                        strippedBitmap,
                        0L,
                        null,
                        value,
                        0
                    )
                    if (value.videoEditedInfo != null) {
                        thumbnailReceiver.setMediaStartEndTime(
                            value.videoEditedInfo!!.startTime / 1000,
                            value.videoEditedInfo!!.endTime / 1000
                        )
                    }
                } else {
                    thumbnailReceiver.setImage(
                        ImageLocation.getForObject(thumbnail, thumbnailSizeEvent),
                        filter,
                        ImageLocation.getForObject(thumbnailSize2, thumbnailSizeEvent),
                        blurFilter,
                        strippedBitmap,
                        0L,
                        null,
                        value,
                        0
                    )
                }
            } else if (loadState != 1 && !value.needDrawBluredPreview() &&
                (loadState != 0 || value.canStreamVideo() && mediaReady)
            ) {
                // With nothing downloaded, a video thumb, and a missing photo size, the video
                // thumb becomes the middle layer. Whichever photo size exists is the last layer:
                // with thumbnail null, thumbnailSize2 is used with blurFilter.
                if (loadState == 0 && videoThumb != null && (thumbnail == null || thumbnailSize2 == null)) {
                    thumbnailReceiver.setImage(
                        ImageLocation.getForDocument(document),
                        "g",
                        ImageLocation.getForDocument(videoThumb, document),
                        null,
                        ImageLocation.getForDocument(thumbnail ?: thumbnailSize2, document),
                        if (thumbnail != null) filter else blurFilter,
                        strippedBitmap,
                        document.size,
                        null,
                        value,
                        0
                    )
                } else {
                    thumbnailReceiver.setImage(
                        ImageLocation.getForDocument(document),
                        "g",
                        ImageLocation.getForObject(thumbnail, thumbnailSizeEvent),
                        filter,
                        ImageLocation.getForObject(thumbnailSize2, thumbnailSizeEvent),
                        blurFilter,
                        strippedBitmap,
                        document.size,
                        null,
                        value,
                        0
                    )
                }
            } else if (loadState == 1) {
                // A send error passes a null path, so only the thumbnails and the stripped thumb
                // show.
                thumbnailReceiver.setImage(
                    ImageLocation.getForPath(if (value.isSendError()) null else value.messageOwner.attachPath),
                    null,
                    ImageLocation.getForObject(thumbnail, thumbnailSizeEvent),
                    filter,
                    ImageLocation.getForObject(thumbnailSize2, thumbnailSizeEvent),
                    blurFilter,
                    strippedBitmap,
                    0L,
                    null,
                    value,
                    0
                )
            } else if (videoThumb != null && (thumbnail == null || thumbnailSize2 == null)) {
                // Covers the remaining cases, such as a blurred preview or a file already loading
                // that cannot stream. The document is used with no filter.
                thumbnailReceiver.setImage(
                    ImageLocation.getForDocument(document),
                    null,
                    ImageLocation.getForDocument(videoThumb, document),
                    null,
                    ImageLocation.getForDocument(thumbnail ?: thumbnailSize2, document),
                    if (thumbnail != null) filter else blurFilter,
                    strippedBitmap,
                    document.size,
                    null,
                    value,
                    0
                )
            } else {
                thumbnailReceiver.setImage(
                    ImageLocation.getForDocument(document),
                    null,
                    ImageLocation.getForObject(thumbnail, thumbnailSizeEvent),
                    filter,
                    ImageLocation.getForObject(thumbnailSize2, thumbnailSizeEvent),
                    blurFilter,
                    strippedBitmap,
                    document.size,
                    null,
                    value,
                    0
                )
            }
            // Called even when the text did not change, because setShowTimeText relayouts only on
            // a text change and the playing state may have moved.
            updateTimeLayout()
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Builds the badge rect from the text size and paddings. Worked example with each dp as one
     * pixel, not playing, and text 30 wide and 9 high: width is 30+4+3 = 37, then plus 0+4+3 = 44.
     * Height is max(9+2+2, 4+2+2) = 13.
     */
    private fun updateTimeLayout() {
        val timeText = showTimeText
        if (timeText != null) {
            val rect = AndroidUtilities.rectTmp2
            // The bounds give the glyph height, while measureText gives the advance width used for
            // the width.
            timeTextPaint.getTextBounds(timeText, 0, timeText.length, rect)
            textWidth = ceil(timeTextPaint.measureText(timeText)).toInt()
            textHeight = rect.height()
        } else {
            textHeight = 0
            textWidth = 0
        }
        var width = textWidth + textLeftPadding + textRightPadding
        val textHeight = this.textHeight + textTopPadding + textBottomPadding
        val rectHeight: Int
        // Also stores isPlaying, so onDraw draws the same trailing element that was sized here.
        if (playingDrawable.isStarted.also { isPlaying = it }) {
            rectHeight = max(textHeight, playingDrawable.intrinsicHeight + iconVerticalPadding + minHeightPadding)
            // The left padding is added a second time before the drawable, and the drawable's
            // bounds start at that x.
            width += textLeftPadding
            val y = (rectHeight - playingDrawable.intrinsicHeight) / 2
            playingDrawable.setBounds(width, y, width + playingDrawable.intrinsicWidth, y + playingDrawable.intrinsicHeight)
            width += playingDrawable.intrinsicWidth + trailingPadding
        } else {
            rectHeight = max(textHeight, dotRadius * 2 + iconVerticalPadding + minHeightPadding)
            width += (iconSpacing + dotRadius * 2) + trailingPadding
        }
        timeRect.set(0F, 0F, width.toFloat(), rectHeight.toFloat())
        invalidate()
    }

    private fun setShowTimeText(value: String?) {
        if (showTimeText != value) {
            showTimeText = value
            updateTimeLayout()
        }
    }

    /**
     * Generates a fresh tag on every call.
     */
    override fun getObserverTag(): Int = DownloadController.getInstance(UserConfig.selectedAccount).generateObserverTag()
    override fun shouldPinToEnd(): Boolean = super.shouldPinToEnd()

    /**
     * Places the tip only if it fits strictly between this view and maxX. Example: requestedMaxX
     * 500 and margins 8+8 give maxX 484; with a width of 232 and a bubble width of 200, 252 > 200,
     * so x = 284 and y bottom-aligns the bubble.
     */
    override fun tryPlaceTip(bubbleView: View, requestedMaxX: Int, tipPosition: Point): Boolean {
        val margin = (layoutParams as? MarginLayoutParams)?.let { it.marginStart + it.marginEnd } ?: 0
        val maxX = requestedMaxX - margin
        if (maxX - measuredWidth > bubbleView.measuredWidth) {
            tipPosition.x = maxX - bubbleView.measuredWidth
            tipPosition.y = measuredHeight - bubbleView.measuredHeight
            return true
        }
        return false
    }

    /**
     * Changes the paint only. textWidth and textHeight keep their old values until
     * updateTimeLayout runs again.
     */
    fun setTimeTextSize(size: Float) {
        timeTextPaint.textSize = size
    }

    /**
     * childViewsEnabled is private and stays false, so this overload and each of the others below
     * drop the child without adding it.
     */
    override fun addView(child: View) {
        if (!childViewsEnabled) return
        super.addView(child)
    }

    override fun addView(child: View, index: Int) {
        if (!childViewsEnabled) return
        super.addView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        if (!childViewsEnabled) return
        super.addView(child, width, height)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (!childViewsEnabled) return
        super.addView(child, params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (!childViewsEnabled) return
        super.addView(child, index, params)
    }

    /**
     * Reloads the icon for the new skin and reuses the old bounds, so the position computed in
     * onLayout survives. The text color follows the active theme's dark flag.
     */
    override fun applySkin() {
        super.applySkin()
        val bounds = playIcon?.bounds
        playIcon = ContextCompat.getDrawable(context, R.drawable.ic_play)?.apply {
            if (bounds == null) setBounds(0, 0, iconSize, iconSize) else setBounds(bounds)
        }
        val theme = Theme.getActiveTheme()
        if (theme != null && theme.isDark) {
            timeTextPaint.color = Color.parseColor("#E9EEF4")
            textColor = Color.parseColor("#E9EEF4")
        } else {
            timeTextPaint.color = Color.WHITE
            textColor = Color.WHITE
        }
        invalidate()
    }

    /**
     * No notification changes state here. The playing state in the badge is read from
     * playingDrawable only when updateTimeLayout runs.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.messagePlayingProgressDidChanged ||
            id == NotificationCenter.messagePlayingDidReset ||
            id == NotificationCenter.messagePlayingPlayStateChanged) {
            // playback notifications currently need no handling
        } else {
            NotificationCenter.didReceiveNewMessages
        }
    }

    /**
     * Drawn after the children, so the play icon sits above them and above everything onDraw
     * paints.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        playIcon?.draw(canvas)
    }

    init {
        // Needed because a frame layout skips onDraw by default, and onDraw draws the shadow,
        // image and badge.
        setWillNotDraw(false)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The receiver must be attached for its image to load and draw. The five observer ids
        // registered here are the ones onDetachedFromWindow removes.
        thumbnailReceiver.onAttachedToWindow()
        val notificationCenter = NotificationCenter.getInstance(accountId)
        notificationCenter.addObserver(this, NotificationCenter.messagePlayingProgressDidChanged)
        notificationCenter.addObserver(this, NotificationCenter.messagePlayingDidReset)
        notificationCenter.addObserver(this, NotificationCenter.messagePlayingPlayStateChanged)
        notificationCenter.addObserver(this, NotificationCenter.messagePlayingDidStart)
        notificationCenter.addObserver(this, NotificationCenter.messagePlayingGoingToStop)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        thumbnailReceiver.onDetachedFromWindow()
        val notificationCenter = NotificationCenter.getInstance(accountId)
        notificationCenter.removeObserver(this, NotificationCenter.messagePlayingProgressDidChanged)
        notificationCenter.removeObserver(this, NotificationCenter.messagePlayingDidReset)
        notificationCenter.removeObserver(this, NotificationCenter.messagePlayingPlayStateChanged)
        notificationCenter.removeObserver(this, NotificationCenter.messagePlayingDidStart)
        notificationCenter.removeObserver(this, NotificationCenter.messagePlayingGoingToStop)
    }

    override fun onDraw(canvas: Canvas) {
        // The shadow bounds are the receiver's image rect grown by bgShadowPadding on every side.
        if (showShadow) {
            Theme.chat_roundVideoShadow.apply {
                alpha = 255
                setBounds(
                    (thumbnailReceiver.imageX - bgShadowPadding).toInt(),
                    (thumbnailReceiver.imageY - bgShadowPadding).toInt(),
                    (thumbnailReceiver.imageX + thumbnailReceiver.imageWidth + bgShadowPadding).toInt(),
                    (thumbnailReceiver.imageY + thumbnailReceiver.imageHeight + bgShadowPadding).toInt()
                )
                draw(canvas)
            }
        }
        thumbnailReceiver.draw(canvas)

        canvas.save()
        // Moves the origin so the badge's bottom edge meets the view's bottom.
        canvas.translate(0F, (measuredHeight - timeRect.height()).toFloat())
        backgroundPaint.color = backgroundColor
        canvas.drawRoundRect(timeRect, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint)
        val timeText = showTimeText
        var nextX = 0F
        if (timeText != null) {
            val textX = textLeftPadding.toFloat()
            // Centers the text vertically. Example: height 13, top -11, bottom 3 gives 6.5 - (7 -
            // 11) = 10.5 as the baseline.
            val textY = timeRect.height() / 2 -
                ((timeTextPaint.fontMetrics.bottom - timeTextPaint.fontMetrics.top) / 2 +
                    timeTextPaint.fontMetrics.top)
            canvas.drawText(timeText, textX, textY, timeTextPaint)
            nextX = textX + textWidth + textRightPadding
        }
        if (isPlaying) {
            playingDrawable.draw(canvas)
        } else {
            backgroundPaint.color = textColor
            // The dot follows the text and spacing and is centered vertically in the badge.
            val dotCenterX = nextX + iconSpacing + dotRadius
            val dotCenterY = (timeRect.height() - dotRadius * 2) / 2 + dotRadius
            canvas.drawCircle(dotCenterX, dotCenterY.toFloat(), dotRadius.toFloat(), timeTextPaint)
        }
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centers the icon. Example: a width of 224 with iconSize 36 gives x = 94.
        playIcon?.let { icon ->
            val x = (measuredWidth - iconSize) / 2
            val y = (measuredHeight - iconSize) / 2
            icon.setBounds(x, y, x + iconSize, y + iconSize)
        }
    }

    /**
     * Fits a square into the spec. Example: with both sides unspecified, videoSize 216 and padding
     * 4 give 224, and the image goes at 4,4 with size 216. With exact sizes 300x200, size is 200
     * and shadowedSize 192, so x = 54 and y = 4.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthLimit = if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
            videoSize + bgShadowPadding * 2
        } else {
            widthSize
        }
        val measuredSize = if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.EXACTLY) {
            videoSize + bgShadowPadding * 2
        } else {
            heightSize
        }
        val size = min(widthLimit, measuredSize)
        val shadowedSize = size - bgShadowPadding * 2
        // With no room left after padding, the image fills the whole square without a shadow.
        if (shadowedSize <= 0) {
            showShadow = false
            if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = size
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = size
            }
            val x = (widthSize - size) / 2
            val y = (heightSize - size) / 2
            thumbnailReceiver.setImageCoords(x.toFloat(), y.toFloat(), size.toFloat(), size.toFloat())
        } else {
            showShadow = true
            if (widthMode != MeasureSpec.EXACTLY) {
                widthSize = shadowedSize + bgShadowPadding * 2
            }
            if (heightMode != MeasureSpec.EXACTLY) {
                heightSize = shadowedSize + bgShadowPadding * 2
            }
            val x = (widthSize - shadowedSize) / 2
            val y = (heightSize - shadowedSize) / 2
            thumbnailReceiver.setImageCoords(x.toFloat(), y.toFloat(), shadowedSize.toFloat(), shadowedSize.toFloat())
        }
        // A radius of half the width makes the image a circle.
        thumbnailReceiver.setRoundRadius(thumbnailReceiver.imageWidth.toInt() / 2)
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * Returns false, so touches pass through to parents.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        isClickable
        // touch events are never consumed by this view
        return false
    }

    /**
     * These download callbacks leave the view unchanged.
     */
    override fun onProgressDownload(fileName: String, downloaded: Long, total: Long) {}
    override fun onProgressUpload(fileName: String, uploaded: Long, total: Long, isEncrypted: Boolean) {}
    override fun onSuccessDownload(fileName: String) {}
    override fun onFailedDownload(fileName: String, canceled: Boolean) {}
}
