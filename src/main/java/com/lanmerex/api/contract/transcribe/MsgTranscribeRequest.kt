/*
 * Gson request to transcribe the media at url for one message, identified by sender, entity and
 * message ids; language and durationSec are optional and null by default.
 */
package com.lanmerex.api.contract.transcribe

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MsgTranscribeRequest(
    @SerializedName("url")
    val url: String,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("durationSec")
    val durationSec: Long? = null,
    @SerializedName("senderUserId")
    val senderUserId: Long,
    @SerializedName("entityId")
    val entityId: Long,
    @SerializedName("msgId")
    val msgId: Long
)
