/*
 * Pairs a url with session details; equality needs both to match, session through
 * SessionSourceInfo's own field comparison.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class RecSourceInfo {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("session")
    var session: SessionSourceInfo? = null

    override fun equals(other: Any?): Boolean {
        return (other is RecSourceInfo)
                && url == other.url
                && session == other.session
    }
}
