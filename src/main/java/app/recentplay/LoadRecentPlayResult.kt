/*
 * A page of recent-play items with its offset and end flag.
 */
package app.recentplay

import com.lanmerex.recentplay.RecentPlayInfo

data class LoadRecentPlayResult(
    val offset: Int,
    val recentPlayInfos: List<RecentPlayInfo>,
    val isEnd: Boolean
)
