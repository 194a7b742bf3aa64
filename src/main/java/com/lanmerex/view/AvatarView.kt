/*
 * Shows a round avatar: unless an ordinary drawable has been set, it draws an image loaded through
 * an ImageReceiver and outlines it with a thin stroked circle. The chat, user and message setters
 * fill an AvatarDrawable placeholder from the entity and hand it, with the entity, to the
 * receiver. Most of them use post, so that work runs on a later main-loop turn while drawing is
 * switched on at once. onLayout sizes the receiver from the measured width, and attach and detach
 * are forwarded so the receiver loads only while the view is in a window.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import app.channel.registry.AnnotatedMessageObject
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.LiteMode
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.AvatarDrawable
import widget.TintableImageView

class AvatarView : TintableImageView {

    /**
     * Does the actual loading and drawing; the constructor makes this view its parent so it can
     * redraw it.
     */
    private val imageReceiver: ImageReceiver = ImageReceiver()
    private val avatarDrawable: AvatarDrawable = AvatarDrawable()

    @ColorRes
    private val unreadCounterTextColor = R.color.chats_unreadCounterText
    /**
     * Its colour comes from the unread-counter text resource and is read again in applySkin;
     * setStrokeWidth replaces the initial width.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeWidth = AutoSizeEtx.dpf2(0.5f)
        color = ContextCompat.getColor(context, unreadCounterTextColor)
    }

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        // Loading is allowed only while attached, which is why onAttachedToWindow and
        // onDetachedFromWindow forward to the receiver.
        this.imageReceiver.setAllowLoadingOnAttachedOnly(true)
        this.imageReceiver.setParentView(this)
    }

    override fun applySkin() {
        super.applySkin()
        // Re-reads the resource so the outline follows a skin change, then redraws.
        strokePaint.color = ContextCompat.getColor(context, unreadCounterTextColor)
        invalidate()
    }

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.imageReceiver.onAttachedToWindow()
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.imageReceiver.onDetachedFromWindow()
    }

    /**
     * When the image view already holds a drawable, it draws that and skips both the receiver and
     * the outline.
     */
    protected override fun onDraw(canvas: Canvas) {
        if (this.drawable != null) {
            super.onDraw(canvas)
            return
        }
        this.imageReceiver.draw(canvas)
        // Half the measured width is used as both centre coordinates, so the circle assumes a
        // square view. With width 100 and stroke width 2, the radius is 50 - 1 = 49, so the outer
        // edge of the stroke touches the view's edge.
        val width = measuredWidth / 2f
        val offsetWith = strokePaint.strokeWidth / 2f
        canvas.drawCircle(width, width, width - offsetWith, strokePaint)
    }

    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The height is also taken from the width, and a radius of half the width turns the square
        // into a circle.
        this.imageReceiver.setImageCoords(0f, 0f, measuredWidth.toFloat(), measuredWidth.toFloat())
        imageReceiver.setRoundRadius(measuredWidth / 2)
    }

    fun setChat(chat: TLRPC.Chat?) {
        // A null chat is still passed on to the placeholder and the receiver.
        post { setChatImage(this, chat) }
        this.setWillNotDraw(false)
    }


    companion object {


        /**
         * Both chat helpers fill the placeholder from the chat's info and then point the receiver
         * at the chat, with the placeholder as fallback.
         */
        private fun setChatImage(view: AvatarView, chat: TLRPC.Chat?) {
            view.avatarDrawable.setInfo(chat)
            view.imageReceiver.setForUserOrChat(chat, view.avatarDrawable)
        }

        private fun setChatImageDeferred(view: AvatarView, chat: TLRPC.Chat) {
            view.avatarDrawable.setInfo(chat)
            view.imageReceiver.setForUserOrChat(chat, view.avatarDrawable)
        }

        /**
         * The user helpers use the longer receiver overload, passing a LiteMode flag lookup and
         * fixed extra arguments.
         */
        private fun setUserImage(view: AvatarView, user: TLRPC.User) {
            view.avatarDrawable.setInfo(user)
            view.imageReceiver.setForUserOrChat(user, view.avatarDrawable, null, LiteMode.isEnabled(360928), 1, false)
        }

        private fun setUserImageDeferred(view: AvatarView, user: TLRPC.User) {
            view.avatarDrawable.setInfo(user)
            view.imageReceiver.setForUserOrChat(user, view.avatarDrawable, null, LiteMode.isEnabled(360928), 1, false)
        }
    }


    fun setStrokeWidth(strokeWidth: Float) {
        // Paint stroke width is in pixels; the new width takes effect on the next draw.
        this.strokePaint.strokeWidth = strokeWidth
        invalidate()
    }


    fun setUser(user: TLRPC.User?) {
        // A null user leaves the current image and the willNotDraw state unchanged.
        if (user != null) {
            post { setUserImageDeferred(this, user) }
            setWillNotDraw(false)
        }
    }


    /**
     * Sources are tried in order: sender user, then sender chat, then the sponsored photo, then a
     * placeholder built from the chat id of the raw message. A null message only turns drawing off
     * and keeps whatever image was loaded.
     */
    fun setShowMessage(message: AnnotatedMessageObject?){
        if(message!=null){
            var msg=message.fromChat
            val user=message.fromUser
            if (user!=null){
                post{ setUserImage(this,user) }
                setWillNotDraw(false)
            }else if(msg!=null){
                post{ setChatImageDeferred(this,msg) }
                setWillNotDraw(false)
            }else if(message.isSponsored){//赞助消息
                val photoSize=message.sponsoredPhoto
                if (photoSize!=null) {
                    // Picks the photo size closest to 50 dp. Unlike the other branches, this one
                    // sets the image immediately instead of posting. Without a sponsored photo, it
                    // only enables drawing.
                    val photoSizeDl=FileLoader.getClosestPhotoSizeWithSize(photoSize.sizes, AndroidUtilities.dp(50.toFloat()), false, null, true)
                    imageReceiver.setImage(
                        ImageLocation.getForPhoto(
                            photoSizeDl,
                            message.sponsoredPhoto
                        ),
                        "50_50",
                        avatarDrawable,
                        null,
                        null,
                        0
                    )
                }
                setWillNotDraw(false)
            }else{
                avatarDrawable.setInfo(MessageObject.getFromChatId(message.messageOwner), null, null)
                // A null location leaves the receiver showing just the placeholder.
                imageReceiver.setImage(null as ImageLocation?, null, avatarDrawable, null, null, 0)
                setWillNotDraw(false)
            }
            return
        }
        this.setWillNotDraw(true)
    }

}
