/*
 * Request payload carrying only the id of the folder to add as shared.
 */
package com.lanmerex.mydisk

data class AddShareFolderRequest(val folderId: String)
