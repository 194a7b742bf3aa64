/*
 * Transcription result read by Gson; content and language text may each be null.
 */
package com.lanmerex.api.contract.transcribe

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MsgTranscribeData(
    @SerializedName("content")
    val content: String?,
    @SerializedName("language")
    val language: String?
)
