/*
 * Gson-mapped holder for the list read from the "tagGroup" key.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

class VideoRecommendRequestResult(
    @SerializedName("tagGroup")
    var list: List<TagGroupSt>? = null
)
