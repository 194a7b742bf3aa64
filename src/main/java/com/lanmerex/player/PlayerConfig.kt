/*
 * Holds the settings a player starts from; every field has a default, and only isLoop can change
 * after construction.
 */
package com.lanmerex.player

import android.view.ViewGroup

data class PlayerConfig(
    val isAutoPlay: Boolean = false,
    var isLoop: Boolean = false,
    val playUrl: String? = null,
    val playerContainer: ViewGroup? = null,
    val playbackSpeed: Float = 1f,
    val isMute: Boolean = false,
    val extendObject: Any? = null,
    val seekToPos: Long = 0
)
