/*
 * Holds a SessionSt list along with next and hasMore values for paging.
 */
package com.lanmerex.explore.bean

data class ExploreDetailResponse(
    val sessions: List<SessionSt>,
    val next: Int,
    val hasMore: Boolean,
)
