/*
 * Shows a static map preview for a geo message, drawn with a pin overlay. bindMessage builds the
 * map URL and WebFile, picks the image source from the account's map provider, prepares a themed
 * placeholder and posts the avatar binding. Two image receivers follow the window's attach state,
 * and onLayout fits the map to the view. onDraw draws the map first. It then draws either a red
 * pin, for a non-live geo message with provider 2, or the sender's avatar in a marker. Both
 * overlays drop into place as the map fades in.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.channel.registry.AnnotatedMessageObject
import com.lanmerex.common.AutoSizeEtx
import widget.DividerItemView
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatMessageSharedResources
import org.telegram.messenger.DocumentObject
import org.telegram.messenger.ImageLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.LiteMode
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.SvgHelper
import org.telegram.messenger.UserConfig
import org.telegram.messenger.WebFile
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.BaseCell
import org.telegram.ui.Components.AvatarDrawable
import org.telegram.ui.Components.ClipRoundedDrawable
import org.telegram.ui.Components.CubicBezierInterpolator
import org.lanmerex.im.R

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DividerItemView(context, attrs, defStyleAttr) {

    /**
     * Last bound message; onDraw reads its type and media to choose the overlay.
     */
    private var message: AnnotatedMessageObject? = null

    private var webFile: WebFile? = null

    private var mapUrl: String? = null

    private var placeholderDrawable: Drawable? = null

    /**
     * Copied from the account's settings at bind time; it selects how the map loads and whether
     * the red pin can be drawn.
     */
    private var mapProvider: Int = 0

    private val mapImage: ImageReceiver = ImageReceiver()

    private val sharedResources = ChatMessageSharedResources(context)

    private var avatarImage = ImageReceiver()

    private val avatarDrawable = AvatarDrawable()

    init {
        // Both receivers load only while attached, which is why onAttachedToWindow and
        // onDetachedFromWindow forward to them.
        mapImage.setAllowLoadingOnAttachedOnly(true)
        mapImage.setParentView(this)

        avatarImage.setAllowLoadingOnAttachedOnly(true)
        avatarImage.setRoundRadius(AutoSizeEtx.dp(26.1f))
        avatarImage.setParentView(this)
    }

    fun bindMessage(message: AnnotatedMessageObject) {
        this.message = message
        val media: TLRPC.MessageMedia = MessageObject.getMedia(message.messageOwner)

        val latitude = media.geo.lat
        val longitude = media.geo._long

        // The same 230 by 160 size goes into both the map URL and the WebFile.
        val height = 160
        val width = 230
        var peerType = -1

        val MAP_TYPE_SATELLITE: Int = 4
        val MAP_TYPE_DEFAULT: Int = 1
        val dialogId = message.getDialogId()
        // Only when the lower 32 bits of the dialog id are zero does the preview type apply: type
        // 1 maps to 4, type 3 maps to 1, and every other value keeps -1.
        if (dialogId.toInt() == 0) {
            when (SharedConfig.mapPreviewType) {
                1 -> peerType = MAP_TYPE_SATELLITE
                3 -> peerType = MAP_TYPE_DEFAULT
            }
        }

        mapUrl = AndroidUtilities.formapMapUrl(UserConfig.selectedAccount, latitude, longitude, width, height, true, 15, peerType)
        // Zoom 15; scale is ceil(density) capped at 2, so density 2.75 gives 3, which is capped to
        // 2.
        webFile = WebFile.createWithGeoPoint(media.geo, width, height, 15, kotlin.math.min(2, kotlin.math.ceil(AndroidUtilities.density).toInt()))

        mapImage.setCrossfadeWithOldImage(true)

        mapProvider = MessagesController.getInstance(message.currentAccount).mapProvider

        // The placeholder is built once per view and reused across binds; only its color key is
        // refreshed for each message.
        if (placeholderDrawable == null) {
            // The last argument is 3 × 0.12 = 0.36 in a dark theme and 6 × 0.12 = 0.72 otherwise.
            val resDrawable = DocumentObject.getSvgThumb(R.raw.map_placeholder, Theme.key_chat_outLocationIcon, (if (Theme.isCurrentThemeDark()) 3 else 6) * 0.12f).apply {
                setAspectCenter(true)
            }
            placeholderDrawable = ClipRoundedDrawable(resDrawable)
        }

        if (placeholderDrawable is ClipRoundedDrawable) {
            if ((placeholderDrawable as ClipRoundedDrawable).drawable is SvgHelper.SvgDrawable) {
                val drawable: SvgHelper.SvgDrawable = (placeholderDrawable as ClipRoundedDrawable).drawable as SvgHelper.SvgDrawable
                // Outgoing and incoming messages tint the placeholder with different location icon
                // keys.
                drawable.setColorKey(if (message.isOutOwner) Theme.key_chat_outLocationIcon else Theme.key_chat_inLocationIcon, null)
            }
        }

        mapImage.setCrossfadeDuration( 300)
        mapImage.setCrossfadeByScale(0.05f)

        // -1 clears the map; 2 loads the WebFile; any other value loads the URL, and providers 3
        // and 4 also register the WebFile under that URL first.
        if (mapProvider == -1) {
            mapImage.setImage(null, null, null, null, message, 0)
        } else if (mapProvider == 2) {
            if (webFile != null) {
                // The previously loaded location, if any, serves as the thumb so the crossfade
                // starts from the old map instead of the placeholder.
                val currentImage: ImageLocation? = if (message.lastGeoWebFileLoaded is ImageLocation) message.lastGeoWebFileLoaded as ImageLocation else null
                message.lastGeoWebFileSet = ImageLocation.getForWebFile(webFile)
                mapImage.setImage(ImageLocation.getForWebFile(webFile), null, currentImage, null, placeholderDrawable, message, 0)
            }
        } else {
            if (mapProvider == 3 || mapProvider == 4) {
                ImageLoader.getInstance().addTestWebFile(mapUrl, webFile)
            }
            if (mapUrl != null) {
                mapImage.setImage(mapUrl, null, placeholderDrawable, null, 0L)
            }
        }

        val chat: TLRPC.Chat? = message.getFromChat()
        val user = message.fromUser

        if (user != null) {
            // Avatar binding is posted to run after the current pass; a user sender takes
            // precedence over a chat sender.
            post { bindUserAvatar(this, user) }
        } else if (chat != null) {
            post { bindChatAvatar(this, chat) }
        }
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mapImage.onAttachedToWindow()
        avatarImage.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mapImage.onDetachedFromWindow()
        avatarImage.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        mapImage.draw(canvas)

        val message = message
        if (message != null && message.type == 4 && !(MessageObject.getMedia(message.messageOwner) is TLRPC.TL_messageMediaGeoLive)
            && mapProvider == 2 && mapImage.hasNotThumb()) {
            val drawable = sharedResources.getRedLocationIcon()
            val imageWidth = (drawable.intrinsicWidth * 0.8f).toInt()
            val imageHeight = (drawable.intrinsicHeight * 0.8f).toInt()
            // The pin is centered horizontally and its bottom edge sits on the map's vertical
            // center.
            val imageX = (mapImage.imageX + (mapImage.imageWidth - imageWidth) / 2).toInt()
            // Drop animation: at alpha 0 the pin is 16dp higher and reaches 0 offset at alpha 1,
            // with the ease-out-back curve overshooting on the way.
            val imageY = (mapImage.imageY + (mapImage.imageHeight / 2 - imageHeight) - AutoSizeEtx.dp(16.0f) * (1.0f - CubicBezierInterpolator.EASE_OUT_BACK.getInterpolation(mapImage.currentAlpha))).toInt()
            // Multiplying by 5 makes the pin fully opaque once the map is 20% faded in; for
            // example, alpha 0.1 gives 0.5, which is 127.
            drawable.alpha = (255 * kotlin.math.min(1f, mapImage.currentAlpha * 5)).toInt()
            drawable.setBounds(imageX, imageY, imageX + imageWidth, imageY + imageHeight)
            drawable.draw(canvas)

            // Keeps redrawing frames until the map's fade-in finishes.
            if (mapImage.currentAlpha < 1.0f) {
                invalidate()
            }
        } else {
            drawAvatarOverlay(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mapImage.setImageCoords(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        // The map fills the whole view with 6dp rounded corners, reset on every layout.
        mapImage.setRoundRadius(AutoSizeEtx.dp(6f))
    }

    private fun drawAvatarOverlay(canvas: Canvas) {
        // During a crossfade from an old image the marker stays fully visible, so it does not
        // vanish and replay its drop.
        val alpha = if (mapImage.isCrossfadingWithOldImage) 1.0f else mapImage.currentAlpha
        if (alpha > 0.0f && (mapImage.hasNotThumb() || mapImage.isCrossfadingWithOldImage)) {
            // The marker's left edge is 31dp left of the map center and its top is 50dp above it,
            // raised by the same 16dp drop as the red pin.
            val imageX = (mapImage.imageX + mapImage.imageWidth / 2 - AutoSizeEtx.dp(31.0f)).toInt()
            val imageY = (mapImage.imageY + mapImage.imageHeight / 2 - AutoSizeEtx.dp(50.0f) - AutoSizeEtx.dp(16.0f) * (1.0f - CubicBezierInterpolator.EASE_OUT_BACK.getInterpolation(alpha))).toInt()
            val drawable = sharedResources.getAvatarLiveLocation()

            BaseCell.setDrawableBounds(drawable, imageX, imageY)
            drawable.alpha = (255 * kotlin.math.min(1f, alpha * 5)).toInt()
            drawable.draw(canvas)

            // The avatar sits 5dp inside the marker's top-left corner as a 52dp square, clipped by
            // the round radius set in init.
            avatarImage.setImageCoords((imageX + AutoSizeEtx.dp(5.0f)).toFloat(), (imageY + AutoSizeEtx.dp(5f)).toFloat(), AutoSizeEtx.dp(52.0f).toFloat(), AutoSizeEtx.dp(52f).toFloat())
            avatarImage.setAlpha(kotlin.math.min(1f, alpha * 5))
            avatarImage.draw(canvas)
        }
    }

    companion object {
        /**
         * Companion helpers take the view explicitly so the posted lambdas can bind the avatar
         * from outside instance scope.
         */
        private fun bindChatAvatar(view: MapView, chat: TLRPC.Chat) {
            view.avatarDrawable.setInfo(chat)
            view.avatarImage.setForUserOrChat(chat, view.avatarDrawable)
        }

        private fun bindUserAvatar(view: MapView, user: TLRPC.User) {
            view.avatarDrawable.setInfo(user)
            view.avatarImage.setForUserOrChat(user, view.avatarDrawable, null, LiteMode.isEnabled(360928), 1, false)
        }
    }
}
