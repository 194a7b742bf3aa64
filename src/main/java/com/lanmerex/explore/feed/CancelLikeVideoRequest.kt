/*
 * Immutable value holding a single file identifier; as a data class, it compares and hashes by
 * fileId alone.
 */
package com.lanmerex.explore.feed

data class CancelLikeVideoRequest(
    val fileId: String,
)
