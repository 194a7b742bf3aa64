/*
 * Like state for a file id; defaults are an empty id and not liked.
 */
package com.lanmerex.explore.feed

data class LocalLikeInfo(
    val fid: String? = "",
    val isLike: Boolean = false
)
