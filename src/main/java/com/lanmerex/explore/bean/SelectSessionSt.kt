/*
 * Adds a mutable select flag to SessionSt.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName
import com.lanmerex.bean.ImgSt

/**
 * Only select is a property here; the other parameters are plain constructor arguments, so their
 * fields and Gson names come from SessionSt.
 */
class SelectSessionSt(

    @SerializedName("select")
    var select: Boolean,

    localId: String,

    name: String,

    nameTrans: String,

    imageAvatar: ImgSt,

    memberCnt: Int,

    desc: String,

    descTrans: String,

    tags: List<String>,

    tagsTrans: List<String>,

    linkName: String,

    verified: Boolean,

    category: String

) : SessionSt(localId, name, nameTrans, imageAvatar, memberCnt, desc, descTrans, tags, tagsTrans, linkName, verified, category)
