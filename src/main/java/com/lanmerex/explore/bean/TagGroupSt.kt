/*
 * Pairs a tag (JSON key "Tag") with SelectSessionSt items; both default null.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

class TagGroupSt(

    @SerializedName("Tag")
    var tag: String? = null,

    @SerializedName("sessionList")
    var sessionList: List<SelectSessionSt>? = null

)
