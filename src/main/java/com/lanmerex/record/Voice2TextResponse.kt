/*
 * Wraps one content string as a voice-to-text result.
 */
package com.lanmerex.record

data class Voice2TextResponse(
    val content: String
)
