package com.lanmerex.player

/**
 * A video's frame size in pixels, as the player reports it (0x0 while unknown).
 */
data class VideoSize(val width: Int, val height: Int)
