/*
 * Holds an image url with width and height; equality and hashCode use only url, so sizes never
 * affect them.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class Image {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("w")
    var w = 0

    @SerializedName("h")
    var h = 0
    override fun equals(other: Any?): Boolean {
        return other is Image && url == other.url
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }
}
