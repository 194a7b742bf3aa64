/*
 * Request wrapper that carries a list of Unit records to update.
 */
package com.lanmerex.label_manage

data class UnitUpdateRequest(
    val units: List<Unit>
)
