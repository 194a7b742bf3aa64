/*
 * Holds a list of messages with offset and isEnd; messages can be reassigned, and refreshMsgCount
 * defaults to 0.
 */
package com.lanmerex.explore.bean

import androidx.annotation.Keep
import app.channel.registry.AnnotatedMessageObject

@Keep
data class ChannelMsgResult(
    val offset: Int,
    var messages: List<AnnotatedMessageObject>,
    val isEnd: Boolean,
    val refreshMsgCount: Int = 0
)
