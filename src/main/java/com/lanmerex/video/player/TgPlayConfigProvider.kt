package com.lanmerex.video.player

import android.net.Uri
import android.view.ViewGroup
import com.lanmerex.player.IPlayConfigProvider
import com.lanmerex.player.PlayerConfig
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MessageObject

/**
 * Builds the player config of a feed video message: its source is the message's file as the
 * messenger's FileLoader keeps it (TgCacheManager loads it there), and playback resumes at the
 * position saved for the message.
 */
open class TgPlayConfigProvider : IPlayConfigProvider {

    override fun getPlayConfig(group: ViewGroup?, item: MessageObject, fromGroup: Boolean, goToLeft: Boolean): PlayerConfig? {
        return PlayerConfig(fromGroup, false, analyzeUri(item).toString(), group, 1f, goToLeft, item, getSeekTime(item, fromGroup))
    }

    fun getPlayConfig(extendObject: MessageObject, looper: Boolean, autoPlay: Boolean): PlayerConfig {
        return PlayerConfig(autoPlay, looper, analyzeUri(extendObject).toString(), null, 1f, false, extendObject, getSeekTime(extendObject, autoPlay))
    }

    /**
     * The saved position of the message's video, in milliseconds (0 when none was saved).
     */
    protected fun getSeekTime(messageObject: MessageObject, autoPlay: Boolean): Long {
        return FeedVideoManager.getCurrentAccountInstance().getPlayPos(messageObject)
    }

    companion object {
        /**
         * The URI of the file that the message's media loads to.
         */
        fun analyzeUri(messageObject: MessageObject): Uri {
            val file = FileLoader.getInstance(messageObject.currentAccount).getPathToMessage(messageObject.messageOwner)
            return Uri.fromFile(file)
        }
    }
}
