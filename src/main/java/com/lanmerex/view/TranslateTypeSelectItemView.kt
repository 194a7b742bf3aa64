/*
 * Draws a selectable preview card. The card shows a rounded, inset clip of the current chat
 * wallpaper, a message bubble behind a vertical title/description column, a divider between the
 * two lines, and an outline when selected. onLayout builds the rounded clip path that onDraw clips
 * each wallpaper pass to. During a theme animation, onDraw cross-fades from a previous to a
 * current wallpaper using the parent layout's themeAnimationValue. Disposables from gradient
 * drawing are released when the wallpaper changes, when the fade ends, or on detach.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.feed.Dimens

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.ActionBar.INavigationLayout
import org.telegram.ui.ActionBar.MessageDrawable
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BackgroundGradientDrawable
import org.telegram.ui.Components.MotionBackgroundDrawable
import org.telegram.ui.Stories.recorder.StoryEntry

import skin.support.widget.SkinCompatFrameLayout

class TranslateTypeSelectItemView(
    context: Context,
    attr: AttributeSet?
) : SkinCompatFrameLayout(context, attr) {

    /**
     * Pass 0 of onDraw draws previousBackground and pass 1 draws currentBackground; the
     * disposables come from drawExactBoundsSize.
     */
    private var previousBackground: Drawable? = null
    private var previousDisposable: BackgroundGradientDrawable.Disposable? = null
    private var currentBackground: Drawable? = null
    private var currentDisposable: BackgroundGradientDrawable.Disposable? = null
    /**
     * Source of themeAnimationValue; while null, onDraw uses progress 0.
     */
    private var parentLayout: org.telegram.ui.ActionBar.INavigationLayout? = null

    private var roundRadius = 0f
    private val clipPath = Path()
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val selectedRadius = Dimens.dpFloat(12)
    private val strokeWidth = Dimens.dpFloat(2)
    /**
     * Gap between the view edge and the wallpaper area on each side; the clip path and wallpaper
     * bounds are shrunk by twice this value.
     */
    private val inset = Dimens.dpFloat(4)

    private val bubbleDrawable = MessageDrawable(MessageDrawable.TYPE_TEXT, false, false, null)
    private val drawParams = MessageDrawable.PathDrawParams()

    private val contentLayout: LinearLayout = LinearLayout(context)
    private val titleView = TextView(context)
    private val descView = TextView(context)

    init {
        strokePaint.strokeWidth = strokeWidth
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Theme.getColor(Theme.key_windowBackgroundWhiteValueText)


        contentLayout.setPadding(Dimens.dp(10), Dimens.dp(2), Dimens.dp(10), Dimens.dp(2))
        contentLayout.orientation = LinearLayout.VERTICAL
        titleView.setPadding(0, Dimens.dp(8), 0, Dimens.dp(8))
        titleView.setTextColor(Theme.getColor(Theme.key_chat_messageTextIn))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(15))
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        val titleParams = LinearLayout.LayoutParams(-1, -2)
        titleParams.leftMargin = Dimens.dp(10)
        titleParams.rightMargin = Dimens.dp(10)
        contentLayout.addView(titleView, titleParams)

        descView.setPadding(0, Dimens.dp(8), 0, Dimens.dp(8))
        descView.setTextColor(Theme.getColor(Theme.key_chat_messageTextIn))
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(15))
        descView.maxLines = 1
        descView.ellipsize = TextUtils.TruncateAt.END
        descView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        val descParams = LinearLayout.LayoutParams(-1, -2)
        descParams.leftMargin = Dimens.dp(10)
        descParams.rightMargin = Dimens.dp(10)
        contentLayout.addView(descView, descParams)
        val layoutParams = FrameLayout.LayoutParams(-1, -2)
        layoutParams.leftMargin = Dimens.dp(16)
        layoutParams.rightMargin = Dimens.dp(16)
        layoutParams.topMargin = Dimens.dp(16)
        layoutParams.bottomMargin = Dimens.dp(16)
        addView(contentLayout, layoutParams)

        // FrameLayout skips onDraw by default; this turns the custom drawing on.
        setWillNotDraw(false)
        Theme.createCommonMessageResources()
    }

    fun setTexts(title: CharSequence?, desc: CharSequence?) {
        titleView.text = title
        // A null or empty desc hides the second line, which also makes onDraw skip the divider;
        // the old text stays set but unseen.
        if (TextUtils.isEmpty(desc)) {
            descView.visibility = GONE
        } else {
            descView.text = desc
            descView.visibility = VISIBLE
        }
    }

    @Override
    override fun applySkin() {
        // Re-reads the stroke and text colors from the current theme; the wallpaper itself is
        // re-checked on the next onDraw.
        strokePaint.color = Theme.getColor(Theme.key_windowBackgroundWhiteValueText)
        titleView.setTextColor(Theme.getColor(Theme.key_chat_messageTextIn))
        descView.setTextColor(Theme.getColor(Theme.key_chat_messageTextIn))
        invalidate()
    }

    @Override
    override fun dispatchSetSelected(selected: Boolean) {
        // Redraws so onDraw adds or removes the selection outline.
        super.dispatchSetSelected(selected)
        invalidate()
    }

    @Override
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both disposables are released and cleared so no disposed handle stays referenced.
        if(null != currentDisposable){
            currentDisposable?.dispose()
        }
        currentDisposable = null
        previousDisposable?.dispose()
        previousDisposable = null
    }

    @Override
    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path, so insetting the rect by half the stroke width keeps
        // the outline inside the view; e.g. a 4px stroke draws on a rect from 2px to width-2px.
        val offset = strokeWidth / 2f
        if (isSelected && width > strokeWidth * 2 && height > strokeWidth * 2) {
            val rect = AndroidUtilities.rectTmp
            rect.set(offset, offset, width - offset, height - offset)
            canvas.drawRoundRect(rect, selectedRadius, selectedRadius, strokePaint)
        }

        if (width > inset * 2 && height > inset * 2) {
            val wallpaper = Theme.getCachedWallpaperNonBlocking()
            // While a wallpaper load task exists, another frame is requested so the loaded
            // wallpaper is picked up.
            if (Theme.wallpaperLoadTask != null) {
                invalidate()
            }
            // During a color animation the current disposable moves to previousDisposable and
            // previousBackground is set to the new wallpaper; otherwise the current disposable is
            // released at once. Either way the new wallpaper becomes currentBackground.
            if (wallpaper != currentBackground && wallpaper != null) {
                if (Theme.isAnimatingColor()) {
                    previousBackground = wallpaper
                    previousDisposable = currentDisposable
                } else if (null != currentDisposable) {
                    currentDisposable?.dispose()
                    currentDisposable = null
                }
                currentBackground = wallpaper
            }

            // Pass 0 draws the previous background, pass 1 fades the current one in over it
            val progress = parentLayout?.themeAnimationValue ?: 0f
            val drawCount = 2
            for (i in 0 until drawCount) {
                val drawable = if (i == 0) previousBackground else currentBackground
                if (drawable == null) {
                    continue
                }
                // Pass 0 always uses full alpha. Pass 1 fades only when a previous wallpaper and a
                // parent layout both exist; e.g. progress 0.5 gives (255*0.5).toInt() = 127, and
                // an alpha of 0 skips the pass.
                var alpha = 255
                if (i == 1 && previousBackground != null && parentLayout != null) {
                    alpha = (255 * progress).toInt()
                }
                if (alpha <= 0) {
                    continue
                }
                drawable.alpha = alpha
                // Restored at the end of the pass, after the clip and inset translate; the bitmap
                // branch nests its own save/restore pair inside this one.
                canvas.save()
                canvas.clipPath(clipPath)
                canvas.translate(inset, inset)
                // Solid and gradient drawables are stretched to the inner area; a
                // BackgroundGradientDrawable draws through drawExactBoundsSize, and its disposable
                // replaces currentDisposable.
                val isColor = drawable is ColorDrawable || drawable is GradientDrawable || drawable is MotionBackgroundDrawable
                if (isColor) {
                    drawable.setBounds(0, 0, (width - inset * 2).toInt(), (height - inset * 2).toInt())
                    if (drawable is BackgroundGradientDrawable) {
                        currentDisposable = drawable.drawExactBoundsSize(canvas, this)
                    } else {
                        drawable.draw(canvas)
                    }
                } else if (drawable is BitmapDrawable) {
                    drawable.setFilterBitmap(true)
                    if (drawable.tileModeX == Shader.TileMode.REPEAT) {
                        canvas.save()
                        // Tiled bitmaps draw on a canvas scaled by 2/density, with bounds divided
                        // by the same factor so they still fill the area; e.g. at density 3, s is
                        // about 0.667 and a 300px-wide area gets bounds 450 wide.
                        val s = 2f / AndroidUtilities.density
                        canvas.scale(s, s)
                        drawable.setBounds(
                            0,
                            0,
                            ceil(((width - inset * 2) / s)).toInt(),
                            ceil((height - inset * 2) / s).toInt()
                        )
                    } else {
                        val vHeight = (height - inset * 2).toInt()
                        val vWidth = (width - inset * 2).toInt()
                        // Center-crop: the larger ratio makes the bitmap cover both sides, then it
                        // is centred. E.g. a 400x200 area and a 100x100 bitmap give s = max(4, 2)
                        // = 4, a 400x400 image at y2 = -100, clipped to the 200px height.
                        val s = max(vWidth * 1.0f / drawable.intrinsicWidth, vHeight * 1.0f / drawable.intrinsicHeight)
                        val w2 = ceil((drawable.intrinsicWidth * s)).toInt()
                        val h2 = ceil((drawable.intrinsicHeight * s)).toInt()
                        val x2 = (vWidth - w2) / 2
                        val y2 = (vHeight - h2) / 2
                        canvas.save()
                        canvas.clipRect(0, 0, w2, vHeight)
                        drawable.setBounds(x2, y2, x2 + w2, y2 + h2)
                    }
                    drawable.draw(canvas)
                    canvas.restore()
                } else {
                    val vHeight = (height - inset * 2).toInt()
                    StoryEntry.drawBackgroundDrawable(canvas, drawable, (width - inset * 2).toInt(), vHeight)
                }

                // Once progress reaches 1, the previous wallpaper and its disposable are dropped
                // after pass 0, and a redraw is requested so later frames draw only the current
                // one.
                if (i == 0 && previousBackground != null && progress >= 1f) {
                    previousDisposable?.dispose()
                    previousDisposable = null
                    previousBackground = null
                    invalidate()
                }
                canvas.restore()
            }
        }

        // The bubble is sized from the content column on every draw, so it follows layout changes;
        // its bounds start 5.2dp left of the column.
        bubbleDrawable.setTop(
            contentLayout.top,
            contentLayout.width,
            contentLayout.height + Dimens.dp(16),
            false,
            false
        )
        bubbleDrawable.setRoundRadius(Dimens.dp(8))
        bubbleDrawable.setBounds(contentLayout.left - Dimens.dp(5.2f), contentLayout.top, contentLayout.right, contentLayout.bottom)
        bubbleDrawable.alpha = 255
        bubbleDrawable.drawCached(canvas, drawParams)
        // A 0.5dp-high divider at the column's vertical midpoint, inset 20dp at each end; it is
        // skipped when the column is too narrow for a positive width.
        if (descView.visibility == VISIBLE) {
            val lineRect = AndroidUtilities.rectTmp2
            lineRect.set(
                contentLayout.left + Dimens.dp(20),
                contentLayout.top + contentLayout.height / 2 - Dimens.dp(0.25f),
                contentLayout.right - Dimens.dp(20),
                contentLayout.top + contentLayout.height / 2 + Dimens.dp(0.25f)
            )
            if (lineRect.width() > 0 && lineRect.height() > 0) {
                canvas.drawRect(lineRect, Theme.dividerPaint)
            }
        }
    }

    @Override
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Skipped unless the view is wider and taller than both insets, which leaves the earlier
        // path in place.
        if (width > inset * 2 && height > inset * 2) {
            // The radius is capped at half the inner width and at 8dp; e.g. an inner width of 10px
            // gives 5px at any density where 8dp exceeds 5px.
            roundRadius = min(((width - inset * 2) / 2f), Dimens.dpFloat(8))
            clipPath.reset()
            val rect = AndroidUtilities.rectTmp
            rect.set(inset, inset, width - inset, height - inset)
            clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW)
        }
    }

    /**
     * Without a parent layout, progress reads as 0 and pass 1 stays at full alpha.
     */
    fun setParentLayout(parentLayout: org.telegram.ui.ActionBar.INavigationLayout?) {
        this.parentLayout = parentLayout
    }
}
