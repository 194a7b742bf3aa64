/*
 * Models a session entry that Gson fills from JSON, with raw and translated name, description and
 * tags. The current getters query TranslationController's selected instance on every read, so
 * their result follows the translation setting at call time and is never cached.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName
import com.lanmerex.bean.ImgSt
import com.lanmerex.language.TranslationController

open class SessionSt(

    @SerializedName("localId")
    var localId: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("nameTrans")
    var nameTrans: String,

    @SerializedName("imgAvatar")
    var imageAvatar: ImgSt,


    @SerializedName("memberCnt")
    var memberCnt: Int,

    @SerializedName("desc")
    var desc: String,

    @SerializedName("descTrans")
    var descTrans: String,

    @SerializedName("tags")
    var tags: List<String>,

    @SerializedName("tagsTrans")
    var tagsTrans: List<String>,

    @SerializedName("linkName")
    var linkName: String,

    @SerializedName("verified")
    var verified: Boolean,

    @SerializedName("category")
    var category: String

) {
    // Gson may leave the translated fields null despite their declared types.
    val currentDesc: String
        get() {
            return if (TranslationController.getSelectedInstance().isTranslateExplore()) {
                // Falls back to desc when the translation is null or empty, so a blank descTrans
                // with translation on still shows desc.
                descTrans.takeIf { !it.isNullOrEmpty() } ?: desc
            } else {
                desc
            }
        }

    val currentName: String
        get() {
            return if (TranslationController.getSelectedInstance().isTranslateExplore()) {
                nameTrans.takeIf { !it.isNullOrEmpty() } ?: name
            } else {
                name
            }
        }
    val currentTags: List<String>
        get() {
            return if (TranslationController.getSelectedInstance().isTranslateExplore()) {
                // Here isNullOrEmpty is the collection form, so a null or empty tagsTrans list
                // also falls back to tags.
                tagsTrans.takeIf { !it.isNullOrEmpty() } ?: tags
            } else {
                tags
            }
        }

}
