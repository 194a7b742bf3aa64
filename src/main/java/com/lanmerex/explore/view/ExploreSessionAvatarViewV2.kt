/*
 * Draws a rounded session avatar: Glide loads the image into this BackupImageView, and once a
 * bitmap is present a bottom shadow strip, a member-count label with an optional icon, and a thin
 * rounded border are painted over it. Assigning session rebuilds the label layout and starts the
 * image load. onLayout sizes the shadow strip, and onDraw reads nameLayout, iconDrawable and the
 * paints set up by the constructor and applySkin. Bots get no label, so only the image and border
 * are drawn for them.
 */
package com.lanmerex.explore.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SessionSt
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BackupImageView
import org.lanmerex.im.R
import app.explore.util.formatMemberCount
import app.ui.textbadge.TextBadgeDrawable
import skin.DividerProvider
import kotlin.math.ceil

class ExploreSessionAvatarViewV2 : BackupImageView, DividerProvider {

    /**
     * Setting the icon fixes its bounds to a 12dp square at the origin, which onDraw uses for its
     * width and height, and invalidate redraws without needing a new session.
     */
    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            value?.setBounds(0, 0, AutoSizeEtx.dp(12f), AutoSizeEtx.dp(12f))
            invalidate()
        }

    private val textPaint = TextPaint()
    private var nameLayout: StaticLayout? = null
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowDrawable = ContextCompat.getDrawable(context, R.drawable.shadow_explore_avatar)
    private val shadowHeight = AutoSizeEtx.dp(24f)
    private val cornerRadius = AutoSizeEtx.dpf2(8f)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs) {
        textPaint.isFakeBoldText = true
        textPaint.strokeWidth = 1.2f
        textPaint.textSize = AutoSizeEtx.dpf2(12f)

        borderPaint.strokeWidth = AutoSizeEtx.dpf2(0.5f)
        borderPaint.style = Paint.Style.STROKE

        // The image clip uses the same radius as the border drawn in onDraw, so their corners line
        // up.
        setRoundRadius(cornerRadius.toInt())

        applySkin()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every assignment restarts the avatar load; assigning null returns early and leaves the
     * previous label and image in place.
     */
    var session: SessionSt? = null
        set(value) {
            field = value
            updateNameAndAvatar()
        }

    private fun updateNameAndAvatar() {
        val user = session ?: return
        val layout = nameLayout
        // Bots get no label in the corner
        if (user.category == "bot") {
            nameLayout = null
        } else {
            val count = user.formatMemberCount()
            // The layout is rebuilt only when the formatted count differs from the text already
            // laid out.
            if (layout == null || !TextUtils.equals(layout.text, count)) {
                // The width is the measured width rounded up plus 2 px, so text measuring 30.2 px
                // gets a 33 px layout and stays on one line.
                val startDesWidth: Int = ceil(textPaint.measureText(count).toDouble()).toInt()
                try {
                    // If construction throws, the error is swallowed and any previous layout stays
                    // in nameLayout.
                    nameLayout = StaticLayout(count, textPaint, startDesWidth + 2, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
                } catch (t: Throwable) {

                }
            }
        }

        user.imageAvatar.run AvatarImage@{

            val text = user.name

            // Text badge shown while loading and when loading fails
            val badge = TextBadgeDrawable().apply {
                setText(text)
                setSolidColor(Theme.getColor(Theme.key_avatar_backgroundRed))
                setCornerRadius(cornerRadius.toInt())
            }

            // The same badge serves as placeholder and error drawable, and the target forwards
            // each Glide result, including a cleared request's placeholder, to setImageDrawable.
            with(
                Glide.with(this@ExploreSessionAvatarViewV2)
                    .asDrawable()
                    .placeholder(badge)
                    .error(badge)
                    .load(this@AvatarImage.url)
            ) {
                into(object : CustomViewTarget<ExploreSessionAvatarViewV2, Drawable>(this@ExploreSessionAvatarViewV2) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        setImageDrawable(errorDrawable)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        setImageDrawable(resource)
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                        setImageDrawable(placeholder)
                    }
                })
            }

        }

    }

    override fun applySkin() {
        textPaint.color = ContextCompat.getColor(context, R.color.featuredStickers_buttonText)
        textPaint.setShadowLayer(AutoSizeEtx.dpf2(1f), 0f, 0f, Color.parseColor("#80000000"))
        borderPaint.color = ContextCompat.getColor(context, R.color.groupcreate_spanBackground)
    }

    override fun onDraw(canvas: Canvas) {
        val imageReceiver = this.imageReceiver
        if (imageReceiver == null) return

        val borderOffset = borderPaint.strokeWidth.toInt()
        if (width <= borderOffset || height <= borderOffset) return

        // The image is inset by half the truncated stroke and shrunk by the full stroke: with a
        // 1.5 px stroke, borderOffset is 1, strokeHalf is 0 by integer division, and the image
        // spans width − 1.5 by height − 1.5.
        val strokeHalf = borderOffset / 2
        val strokeOffsetPx = borderPaint.strokeWidth
        imageReceiver.setImageCoords(strokeHalf.toFloat(), strokeHalf.toFloat(), width - strokeOffsetPx, height - strokeOffsetPx)
        imageReceiver.draw(canvas)


        // The shadow, label and border are drawn only when imageReceiver reports a bitmap image.
        if (imageReceiver.hasBitmapImage()) {
            val layout = nameLayout
            if (layout != null) {
                shadowDrawable?.draw(canvas)

                // The outer save undoes the label translation, and the inner save around the icon
                // lets the label translation start from the view origin.
                canvas.save()

                val iconDrawableCopy = iconDrawable
                val layoutX: Float
                if (iconDrawableCopy != null) {
                    canvas.save()

                    val w = iconDrawableCopy.bounds.width()
                    val h = iconDrawableCopy.bounds.height()

                    // Icon sits to the left of the label, both right-aligned
                    val iconX = width - layout.width - AutoSizeEtx.dpf2(9f) - w

                    // This centers the icon vertically in the shadow strip: with a 24dp strip and
                    // a 12dp icon, its top sits 18dp above the bottom.
                    canvas.translate(iconX, measuredHeight - (shadowHeight - h) / 2f - h)

                    iconDrawableCopy.draw(canvas)

                    canvas.restore()

                    // A 1dp gap follows the icon, so the label's right edge lands at width − 9dp +
                    // 1dp = width − 8dp, the same margin as without an icon.
                    layoutX = iconX + (w + AutoSizeEtx.dp(1f))

                } else {
                    layoutX = width - layout.width - AutoSizeEtx.dpf2(8f)
                }
                canvas.translate(layoutX, height - (shadowHeight - layout.height) / 2f - layout.height)

                layout.draw(canvas)

                canvas.restore()
            }

            // The border is drawn only if twice the stroke fits the view; insetting by a quarter
            // of that, which is half the stroke, keeps the stroke inside the view, so a 1.5 px
            // stroke is inset 0.75 px.
            val borderWidth = strokeOffsetPx * 2
            if (borderWidth <= width && borderWidth <= height) {
                val borderHalf = borderWidth / 4F
                AndroidUtilities.rectTmp.set(
                    (0 + borderHalf),
                    (0 + borderHalf),
                    (width - borderHalf),
                    (height - borderHalf)
                )
                canvas.drawRoundRect(
                    AndroidUtilities.rectTmp,
                    cornerRadius,
                    cornerRadius,
                    borderPaint
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The shadow covers the bottom shadowHeight pixels across the full width, and onDraw
        // aligns the icon and label to this strip.
        shadowDrawable?.setBounds(0, height - shadowHeight, width, height)
    }
}
