/*
 * Groups a category name with a nullable SessionSt list read from sessionList.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

data class SearchCategoryBean(

    val category: String,

    @SerializedName("sessionList")
    val sessionList: List<SessionSt>?

)
