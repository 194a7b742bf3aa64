/*
 * Response model whose only field is a success flag.
 */
package com.lanmerex.explore.bean

data class CommonResponse(
    val success: Boolean,
)
