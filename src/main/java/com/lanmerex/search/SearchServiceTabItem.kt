/*
 * A service tab: its service id and displayed title.
 */
package com.lanmerex.search

internal data class SearchServiceTabItem(
    val serviceId: String,
    val title: String
)
