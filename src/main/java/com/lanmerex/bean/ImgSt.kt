package com.lanmerex.bean

/**
 * An image that the app's server names by its URL (a disk file's cover, a session's avatar).
 */
data class ImgSt(val url: String? = null)
