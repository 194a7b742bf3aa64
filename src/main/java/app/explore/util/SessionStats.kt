/*
 * Extensions on SessionSt that expose its member count and format it in whole K, M or B units.
 * Division truncates, so values are never rounded up.
 */
package app.explore.util

import com.lanmerex.explore.bean.SessionSt

val SessionSt.memberCount: Int
    get() = memberCnt

/**
 * For example, 1999 gives "1K", 2500000 gives "2M", and any negative count gives "0".
 */
fun SessionSt.formatMemberCount(): String {
    return when (memberCount) {
        in Int.MIN_VALUE..0 -> "0"
        in 1..999 -> "$memberCount"
        in 1000..999999 -> "${memberCount / 1000}K"
        in 1000000..999999999 -> "${memberCount / 1000000}M"
        else -> "${memberCount / 1000000000}B"
    }
}

val SessionSt.verified: Boolean
    get() = verified
