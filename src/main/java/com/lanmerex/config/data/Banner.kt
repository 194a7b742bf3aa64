package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class Banner {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("endTs")
    var endTs: Long = 0

    @SerializedName("startTs")
    var startTs: Long = 0

    @SerializedName("target")
    var target: String? = null

    @SerializedName("image")
    var image: Image? = null
    /**
     * Equality compares only id and image, so two banners that differ only in start, end or target
     * count as equal; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Banner) {
            return other.id == id && other.image == image
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * id.hashCode() + (image?.hashCode() ?: 0)
    }
}
