@file:JvmName("Dimensions")

package com.lanmerex.common

import org.telegram.messenger.AndroidUtilities

/** Density-independent pixels to pixels, rounded up as AndroidUtilities.dp does. */
fun dp(value: Float): Int = AndroidUtilities.dp(value)

/** Density-independent pixels to pixels, unrounded. */
fun dpf2(value: Float): Float = AndroidUtilities.dpf2(value)

@JvmName("dpOf")
fun Float.dp(): Int = AndroidUtilities.dp(this)

@JvmName("dpf2Of")
fun Float.dpf2(): Float = AndroidUtilities.dpf2(this)
