/*
 * Request payload naming a target folder id and the files to add there.
 */
package com.lanmerex.mydisk

data class AddFileRequest(val folderId: String, val files: List<FileInfo>)
