/*
 * Bundles everything a search-service screen renders: tabs, pager items, page states, and which
 * service is selected, by whom, at which index.
 */
package com.lanmerex.search

import app.explore.search.SearchResultPageState
import app.explore.search.SearchServicePagerItem

internal data class SearchServiceRenderProjection(
    val serviceTabs: List<SearchServiceTabItem>,
    val pagerItems: List<SearchServicePagerItem>,
    val pageStates: List<SearchResultPageState>,
    val selectedServiceId: String?,
    val userSelectedService: Boolean,
    val selectedIndex: Int
)
