/*
 * Gson-mapped chat selection: id, join_time, is_select and user_select_time are read from JSON,
 * and missing times default to -1.
 */
package com.lanmerex.explore.bean

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.telegram.tgnet.TLRPC

@Keep
class ChatSelect(
    @SerializedName("id")
    val id: Long? = null,
    @Transient
    var tlObject: TLRPC.Chat? = null,
    @Transient
    var image: Drawable? = null,
    @SerializedName("join_time")
    var time: Long = -1,
    @SerializedName("is_select")
    var select: Boolean = false,
    @SerializedName("user_select_time")
    var userSelectTime: Long = -1L,
) {

}
