/*
 * Holds an audio url and an optional duration in seconds, which defaults to null.
 */
package com.lanmerex.record

data class Voice2TextRequest(
    val url: String,
    val durationSec: Long? = null
)
