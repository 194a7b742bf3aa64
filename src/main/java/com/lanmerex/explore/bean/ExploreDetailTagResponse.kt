/*
 * Wraps a list of ExploreDetailTagBean entries under the tabs field.
 */
package com.lanmerex.explore.bean

data class ExploreDetailTagResponse(

    val tabs: List<ExploreDetailTagBean>

)
