/*
 * Converts SessionSt records from a fallback source into UnifiedSearchResultItem values for a
 * query. searchSessions builds one item per session, keyed by session id, snapshot time and list
 * position. A session whose conversion throws is logged and skipped instead of failing the whole
 * list. buildResult reads the name and description defensively, derives an open target from the
 * normalized link name, maps the category text and marks where the query occurs in the name.
 */
package app.search2

import com.lanmerex.explore.bean.SessionSt
import org.telegram.messenger.FileLog
import java.util.Locale

internal class SearchResultBuilder {
    fun searchSessions(
        serviceId: String,
        sessionId: String,
        query: String,
        sessions: List<SessionSt>,
        snapshotAt: Long
    ): List<UnifiedSearchResultItem> {
        // The index is the position in the input list, so a skipped session leaves a gap. If
        // session 1 fails, the keys end in :0 and :2.
        return sessions.mapIndexedNotNull { index, session ->
            runCatching {
                buildResult(
                    serviceId = serviceId,
                    sessionId = sessionId,
                    query = query,
                    st = session,
                    key = fallbackKey(sessionId, snapshotAt, index)
                )
            }.onFailure(FileLog::e).getOrNull()
        }
    }

    private fun buildResult(
        serviceId: String,
        sessionId: String,
        query: String,
        st: SessionSt,
        key: String
    ): UnifiedSearchResultItem {
        val name = readName(st)
        // A missing or blank username becomes null, which also leaves openTarget null.
        val username = BotUtils.normalizeUsername(st.linkName ?: "").ifBlank { null }
        val openTarget = username?.let {
            SearchOpenTarget(
                username = it,
                sourceUrl = "https://t.me/$it"
            )
        }
        return UnifiedSearchResultItem(
            resultKey = key,
            serviceId = serviceId,
            sessionId = sessionId,
            sourceKind = ResponderType.FALLBACK,
            title = name,
            username = username,
            description = readDescription(st),
            verified = st.verified,
            explicitContent = false,
            type = parseCategory(st.category),
            memberCount = st.memberCnt.toLong(),
            avatarKey = "fallback:${st.localId}",
            highlightRanges = findMatchRanges(name, query),
            rawSourcePayload = st,
            openTarget = openTarget
        )
    }

    private fun fallbackKey(sessionId: String, snapshotAt: Long, index: Int): String {
        // For example, session "s1", snapshot 1000 and index 3 give "s1:fallback:1000:3".
        return "$sessionId:fallback:$snapshotAt:$index"
    }

    private fun readName(st: SessionSt): String {
        // If reading the name throws or returns null, the result is an empty string, so the title
        // is never null.
        return runCatching { st.currentName }.getOrNull().orEmpty()
    }

    private fun readDescription(st: SessionSt): String {
        return runCatching { st.currentDesc }.getOrNull().orEmpty()
    }

    private fun parseCategory(category: String?): ChatType {
        // Matching ignores case: "Channel" maps to CHANNEL, while null or any unlisted value maps
        // to UNKNOWN.
        return when (category?.lowercase(Locale.US)) {
            "bot" -> ChatType.BOT
            "channel" -> ChatType.CHANNEL
            "group" -> ChatType.GROUP
            else -> ChatType.UNKNOWN
        }
    }

    // Case-insensitive, non-overlapping occurrences of the trimmed query in the name.
    private fun findMatchRanges(name: String, query: String): List<IntRange> {
        val sourceText = name.lowercase(Locale.US)
        val keyword = query.trim().lowercase(Locale.US)
        if (sourceText.isBlank() || keyword.isBlank()) return emptyList()

        val ranges = mutableListOf<IntRange>()
        var start = sourceText.indexOf(keyword)
        while (start >= 0) {
            ranges.add(start until (start + keyword.length))
            // The search resumes after the end of the previous match, so "aa" in "aaaa" gives 0..1
            // and 2..3, not three ranges.
            start = sourceText.indexOf(keyword, start + keyword.length)
        }
        return ranges
    }
}
