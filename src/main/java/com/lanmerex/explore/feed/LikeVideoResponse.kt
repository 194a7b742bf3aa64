/*
 * Like result holding the file id and a success flag.
 */
package com.lanmerex.explore.feed

class LikeVideoResponse(val fid: String, val success: Boolean)
