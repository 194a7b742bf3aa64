/*
 * Carries the id of one folder as a single immutable value.
 */
package com.lanmerex.mydisk

data class ShareFolderRequest(
    val folderId: String
)
