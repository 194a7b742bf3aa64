/*
 * Request payload carrying the FileInfo of the video to like.
 */
package com.lanmerex.explore.feed

import com.lanmerex.mydisk.FileInfo

data class LikeVideoRequest(val file: FileInfo)
