/*
 * Holds nullable category groups alongside next and hasMore values for continuation.
 */
package com.lanmerex.explore.bean

data class SearchCategoryResponse(

    val sessions: List<SearchCategoryBean>?,

    val next: Int,

    val hasMore: Boolean

)
