package dimens

import org.telegram.messenger.AndroidUtilities

/** A length in dp as whole pixels, e.g. 16.dp. */
val Int.dp: Int
    get() = AndroidUtilities.dp(toFloat())

/** A length in dp as pixels with the fraction kept, for radii and strokes. */
val Int.dpFloat: Float
    get() = AndroidUtilities.dpf2(toFloat())

fun Int.dp(): Int = AndroidUtilities.dp(toFloat())
