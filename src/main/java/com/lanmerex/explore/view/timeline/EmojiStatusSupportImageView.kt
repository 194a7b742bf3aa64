/*
 * Draws one swappable animated emoji drawable over the whole view, which can show a verified
 * badge, an emoji status looked up by id, or any given drawable. The drawable is tinted once with
 * the verified background theme color and is attached and detached together with the window. Its
 * bounds follow the view size after every layout. Each setter turns drawing back on, so onDraw
 * runs only once some content has been set.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.lanmerex.common.AutoSizeEtx
import widget.DividerItemView
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.AnimatedEmojiDrawable
import org.telegram.ui.Components.CombinedDrawable

/**
 * 通过 AnimatedEmojiDrawable 显示表情状态或认证标记的视图
 */
class EmojiStatusSupportImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DividerItemView(context, attrs, defStyleAttr) {

    /**
     * 16dp is the size handed to the swap drawable, but onLayout stretches its bounds to the full
     * view.
     */
    private val emojiDrawable = AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable(this, AutoSizeEtx.dp(16F))

    init {
        emojiDrawable.setColor(Theme.getColor(Theme.key_chats_verifiedBackground))
    }

    fun showVerifiedBadge() {
        val drawable = Theme.dialogs_verifiedDrawable
        val check = Theme.dialogs_verifiedCheckDrawable
        // Layers the verified background and the check mark into one drawable, so the badge swaps
        // in like any other emoji content.
        emojiDrawable.set(CombinedDrawable(drawable, check, 0, 0), false)
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        emojiDrawable.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        emojiDrawable.detach()
    }

    override fun onDraw(canvas: Canvas) {
        emojiDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds start at the view's own origin, so the drawable fills width by height whatever
        // the view's position in its parent.
        emojiDrawable.setBounds(0, 0, width, height)
    }

    fun setEmojiStatus(emojiId: Long) {
        emojiDrawable.set(emojiId, false)
        setWillNotDraw(false)
    }

    fun setEmojiStatus(drawable: Drawable) {
        emojiDrawable.set(drawable, false)
        setWillNotDraw(false)
    }
}
