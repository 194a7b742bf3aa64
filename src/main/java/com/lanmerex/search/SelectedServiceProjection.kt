/*
 * The selected service id and whether the user picked it.
 */
package com.lanmerex.search

internal data class SelectedServiceProjection(
    val selectedServiceId: String?,
    val userSelectedService: Boolean
)
