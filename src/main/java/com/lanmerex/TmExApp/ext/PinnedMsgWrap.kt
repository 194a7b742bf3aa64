/*
 * Pairs an optional pinned MessageObject with a nullable sequence number, both defaulted.
 */
package com.lanmerex.TmExApp.ext

import org.telegram.messenger.MessageObject

data class PinnedMsgWrap(
    val sequence: Int? = 0,
    val pinnedMsg: MessageObject? = null
)
