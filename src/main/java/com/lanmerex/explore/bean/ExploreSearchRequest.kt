/*
 * Bundles query, category and verified flag with an offset and limit window.
 */
package com.lanmerex.explore.bean

data class ExploreSearchRequest(

    val query: String,

    val category: String,

    val verified: Boolean,

    val offset: Int,

    val limit: Int

)
