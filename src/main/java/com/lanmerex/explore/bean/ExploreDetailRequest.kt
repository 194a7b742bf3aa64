/*
 * Request for a category slice, with a filter map, offset and limit.
 */
package com.lanmerex.explore.bean

data class ExploreDetailRequest(
    val category: String,
    val filter: Map<String, List<String>>,
    val offset: Int,
    val limit: Int,
)
