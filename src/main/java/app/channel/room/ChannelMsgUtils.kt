/*
 * Gives a channel message's messageV2UId with its sign flipped, so a positive id becomes negative.
 */
package app.channel.room

import com.lanmerex.channel.LocalChannelMsgInfo

fun LocalChannelMsgInfo.negatedMessageId(): Long = -this.messageV2UId
