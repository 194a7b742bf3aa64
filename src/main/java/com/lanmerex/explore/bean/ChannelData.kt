/*
 * Holds one chat's id, TLRPC.Chat and mute flag; isSubscribedInTimeline defaults to false and
 * joinDate to -1.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep
import org.telegram.tgnet.TLRPC

@Keep
data class ChannelData(
    val chatId: Long,
    val chat: TLRPC.Chat,
    val isMute: Boolean,
    var isSubscribedInTimeline: Boolean = false,
    var joinDate: Long = -1L
)
