/*
 * Holds two immutable, non-null strings: a share URL and its content.
 */
package com.lanmerex.mydisk

data class ShareFolderResponse(
    val shareUrl: String,
    val content: String
)
