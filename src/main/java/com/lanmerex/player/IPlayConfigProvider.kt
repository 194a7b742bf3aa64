/*
 * Maps a chat message and two layout flags to a PlayerConfig, or to null. The view group argument
 * is optional.
 */
package com.lanmerex.player

import android.view.ViewGroup
import org.telegram.messenger.MessageObject

interface IPlayConfigProvider {
    fun getPlayConfig(group: ViewGroup? = null, item: MessageObject, fromGroup: Boolean, goToLeft: Boolean): PlayerConfig?
}
