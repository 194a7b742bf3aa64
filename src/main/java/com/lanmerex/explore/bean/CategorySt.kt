/*
 * Gson model with an optional map from string keys to string lists, and an optional SessionSt
 * list.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

class CategorySt {

    companion object {

        const val FILTER_KEY_LANG = "language"
        const val FILTER_KEY_TAG = "tag"
        const val FILTER_KEY_TRANS_TAG = "tagTrans"

    }

    /**
     * Both fields stay null when the JSON leaves them out.
     */
    @SerializedName("filter")
    var filter: HashMap<String, List<String>>? = null

    @SerializedName("sessions")
    var sessions: List<SessionSt>? = null

}
