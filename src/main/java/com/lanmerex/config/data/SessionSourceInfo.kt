/*
 * Holds a linkname and message id list; equal only when linkname matches and both lists hold the
 * same ids in order.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class SessionSourceInfo {
    @SerializedName("linkname")
    var linkname: String? = null
    @SerializedName("targetMsgIds")
    var targetMsgIds: List<Int>? = null

    override fun equals(other: Any?): Boolean {
        return (other is SessionSourceInfo) && linkname == other.linkname && targetMsgIds == other.targetMsgIds
    }
}
