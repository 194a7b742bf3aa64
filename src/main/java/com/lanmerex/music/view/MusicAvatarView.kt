/*
 * Draws a RadialProgress2 overlay with artwork for one FileInfo and keeps its icon in step with
 * playback. setFileInfo picks the image source, stores the info and calls refreshPlayIcon, which
 * reads MediaController state for the info's message. While attached, the view listens on its
 * account's NotificationCenter for three playback events, each of which reruns refreshPlayIcon;
 * detaching removes those observers. Layout sizes the progress to the whole view, and drawing
 * paints only the progress.
 */
package com.lanmerex.music.view

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import widget.DividerItemView
import com.lanmerex.mydisk.FileInfo
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MediaController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.RadialProgress2

class MusicAvatarView : DividerItemView {
    /**
     * When true, setFileInfo first tries the message's document thumbnail and then its artwork URL
     * before falling back to imgUrl.
     */
    var checkThumbInMessage = false
    private var fileInfo: FileInfo? = null

    /**
     * Captured once at construction, so observers are added and removed on the same account's
     * NotificationCenter.
     */
    private val accountId: Int

    private val progressView: RadialProgress2

    /**
     * Ignores the event id and arguments; any registered event simply re-reads playback state.
     */
    private val playStateObserver = NotificationCenter.NotificationCenterDelegate { _, _, _ ->
        refreshPlayIcon()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        accountId = UserConfig.selectedAccount
        progressView = RadialProgress2(this, null)
        progressView.setColorKeys(
            Theme.key_chat_inLoader,
            Theme.key_chat_inLoaderSelected,
            Theme.key_chat_inMediaIcon,
            Theme.key_chat_inMediaIconSelected
        )

        // Clears the will-not-draw flag so onDraw runs and the progress is painted.
        setWillNotDraw(false)
    }

    private fun refreshPlayIcon() {
        // Without a built message object the icon is left as it was.
        val messageObject = fileInfo?.messageObject ?: return
        progressView.setProgress(1f, true)
        // Icon 1 only when this exact message is playing and not paused; a paused, different or
        // stopped message gets icon 0.
        if (MediaController.getInstance().isPlayingMessage(messageObject)
            && !MediaController.getInstance().isMessagePaused()
        ) {
            progressView.setIcon(1, false, true)
        } else {
            progressView.setIcon(0, false, true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each of these three registrations is matched by a removal in onDetachedFromWindow.
        NotificationCenter.getInstance(accountId).addObserver(
            playStateObserver,
            NotificationCenter.messagePlayingPlayStateChanged
        )
        NotificationCenter.getInstance(accountId).addObserver(
            playStateObserver,
            NotificationCenter.messagePlayingDidReset
        )
        NotificationCenter.getInstance(accountId).addObserver(
            playStateObserver,
            NotificationCenter.messagePlayingDidStart
        )
        progressView.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getInstance(accountId)
            .removeObserver(playStateObserver, NotificationCenter.messagePlayingPlayStateChanged)
        NotificationCenter.getInstance(accountId)
            .removeObserver(playStateObserver, NotificationCenter.messagePlayingDidReset)
        NotificationCenter.getInstance(accountId)
            .removeObserver(playStateObserver, NotificationCenter.messagePlayingDidStart)
        progressView.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so only the progress is painted.
        progressView.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The progress covers the full measured area; super.onLayout is not called.
        progressView.setProgressRect(0, 0, measuredWidth, measuredHeight)
    }

    fun setFileInfo(fileInfo: FileInfo?) {
        if (checkThumbInMessage) {
            val messageObject = fileInfo?.messageObject
            if (messageObject != null) {
                val document = messageObject.document
                // With no document there is no thumbnail to pick.
                val photoSizeFinal = if (document != null) {
                    FileLoader.getClosestPhotoSizeWithSize(document.thumbs, 360)
                } else {
                    null
                }
                // Only a regular or progressive photo size is used; any other PhotoSize subtype
                // falls through to the artwork URL.
                if (photoSizeFinal is TLRPC.TL_photoSize || photoSizeFinal is TLRPC.TL_photoSizeProgressive) {
                    progressView.setImageOverlay(photoSizeFinal, document, messageObject)
                    this.fileInfo = fileInfo
                    refreshPlayIcon()
                    return
                }
                val imageUrl = messageObject.getArtworkUrl(true)
                if (!TextUtils.isEmpty(imageUrl)) {
                    progressView.setImageOverlay(imageUrl)
                    this.fileInfo = fileInfo
                    refreshPlayIcon()
                    return
                }
            }
        }
        // Fallback path: an imgUrl URL sets the overlay, and a missing one clears it.
        val url = fileInfo?.imgUrl?.url
        if (url == null) {
            // Casting null to TLRPC.PhotoSize? selects that overload instead of the String one.
            progressView.setImageOverlay(null as TLRPC.PhotoSize?, null, null)
        } else {
            progressView.setImageOverlay(url)
        }
        // Stored before refreshPlayIcon because that method reads fileInfo.
        this.fileInfo = fileInfo
        refreshPlayIcon()
    }

}
