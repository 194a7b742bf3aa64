/*
 * Pairs a language with a category as a single request value.
 */
package com.lanmerex.explore.bean

data class ExploreDetailTagRequest(

    val language: String,

    val category: String

)
