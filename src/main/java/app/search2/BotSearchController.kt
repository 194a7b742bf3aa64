package app.search2

import app.dispatch.DispatcherSet
import app.dialog.sync.IssueManager
import app.preview.PreviewError
import app.preview.PreviewResult
import app.preview.TelegramWebPreview
import app.preview.WebPreviewRepository
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.ChatObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.TLRPC

/**
 * Runs bot-search sessions. Each search call gets its own scope, turns the candidate drafts into
 * result items and passes them through the formatter. It then enriches the items with chat
 * previews fetched concurrently and hands the list to a callback on the main dispatcher.
 */
class BotSearchController(
    private val currentAccount: Int,
    private val dispatchers: DispatcherSet
) {

    /**
     * Keys have the form "sessionId:timestamp". Entries are added by search and removed only by
     * cancelSession or cancelAll, so a finished search keeps its entry until one of those runs.
     */
    private val sessionScopes = mutableMapOf<String, CoroutineScope>()
    /**
     * Created on first use, which happens only when a username has no locally resolvable chat
     * details.
     */
    private val networkService: WebPreviewRepository by lazy {
        createDefaultNetworkService()
    }

    fun search(
        serviceId: String,
        sessionId: String,
        query: String,
        candidates: List<SearchCandidateDraft>,
        timestamp: Long,
        riskControlPipeline: ResultFormatter,
        onInitial: (List<UnifiedSearchResultItem>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Searches with the same session id but different timestamps coexist: "s1" at 100 and at
        // 200 give "s1:100" and "s1:200". cancelSession then cancels both together.
        val key = "$sessionId:$timestamp"
        // Cancelling this scope cancels the launched search and every preview fetch started inside
        // it.
        val supervisorJob = SupervisorJob()
        val scope = CoroutineScope(supervisorJob + dispatchers.default)
        sessionScopes[key] = scope

        scope.launch {
            try {
                // The candidate's position becomes part of its result key, so keys stay distinct
                // within one session start.
                val draftResults = candidates
                    .mapIndexed { index, candidate ->
                        createUnifiedSearchResult(
                            serviceId = serviceId,
                            sessionId = sessionId,
                            query = query,
                            draft = candidate,
                            sessionStartedAt = timestamp,
                            index = index
                        )
                    }

                // The cast is unchecked, so a wrong element type surfaces only when an element is
                // used later.
                @Suppress("UNCHECKED_CAST")
                val safeResults = riskControlPipeline.format(
                    serviceId,
                    query,
                    sessionId,
                    draftResults
                ) as List<UnifiedSearchResultItem>

                // Each distinct normalized username is fetched once, and all fetches run in
                // parallel. coroutineScope returns only after every fetch finishes. fetchBotInfo
                // turns ordinary errors into Failure, so one failed lookup leaves the others
                // intact.
                val previewMap = coroutineScope {
                    safeResults
                        .mapNotNull { it.username?.let { username -> BotUtils.normalizeUsername(username) } }
                        .distinct()
                        .map { normalizedUsername ->
                            async {
                                normalizedUsername to fetchBotInfo(normalizedUsername)
                            }
                        }
                        .awaitAll()
                        .toMap()
                }

                // The same normalization is applied here as when the map was built, so lookups
                // hit. Items with no username or a non-Success preview pass through unchanged.
                val enriched = safeResults.map { r ->
                    val normalized = r.username?.let { BotUtils.normalizeUsername(it) }
                    val preview = normalized?.let { previewMap[it] }
                    if (preview is PreviewResult.Success) {
                        applyBotInfo(r, preview.content, query)
                    } else {
                        r
                    }
                }

                withContext(dispatchers.mainImmediate) {
                    onInitial(enriched)
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so that cancelSession or cancelAll stops the work
                // without reporting it through onError.
                if (t is CancellationException) throw t
                withContext(dispatchers.mainImmediate) {
                    onError(t)
                }
            }
        }
    }

    fun cancelSession(sessionId: String) {
        // The trailing colon in the prefix stops session "s1" from also cancelling "s10:…" keys.
        val keysToRemove = sessionScopes.keys.filter { it.startsWith("$sessionId:") }
        keysToRemove.forEach { key ->
            sessionScopes.remove(key)?.cancel()
        }
    }

    fun cancelAll() {
        sessionScopes.values.forEach { it.cancel() }
        sessionScopes.clear()
    }

    private fun createUnifiedSearchResult(
        serviceId: String,
        sessionId: String,
        query: String,
        draft: SearchCandidateDraft,
        sessionStartedAt: Long,
        index: Int
    ): UnifiedSearchResultItem {
        return UnifiedSearchResultItem(
            resultKey = buildResultId(sessionId, sessionStartedAt, index),
            serviceId = serviceId,
            sessionId = sessionId,
            sourceKind = ResponderType.BOT,
            peerId = null,
            title = draft.title,
            username = draft.peerUsername,
            description = draft.description,
            verified = false,
            explicitContent = false,
            type = ChatType.UNKNOWN,
            memberCount = null,
            highlightRanges = findMatchRanges(draft.title, query),
            messageId = draft.messageId,
            openTarget = null,
            rawSourcePayload = draft
        )
    }

    private fun buildResultId(sessionId: String, sessionStartedAt: Long, index: Int): String {
        return "$sessionId:bot:$sessionStartedAt:$index"
    }

    /**
     * Matching ignores case and trims the query, and it finds matches that do not overlap. For
     * example, text "Bob bob" and query " BOB " give 0..2 and 4..6, while "aaa" with "aa" gives
     * only 0..1 because the search resumes after each match.
     */
    private fun findMatchRanges(text: String, query: String): List<kotlin.ranges.IntRange> {
        val haystack = text.lowercase(Locale.US)
        val needle = query.trim().lowercase(Locale.US)
        // A blank title or query yields no highlights instead of matching everywhere.
        if (haystack.isBlank() || needle.isBlank()) {
            return emptyList()
        }

        val result = mutableListOf<kotlin.ranges.IntRange>()
        var start = 0
        while (true) {
            val index = haystack.indexOf(needle, start)
            if (index < 0) break
            result += index until (index + needle.length)
            start = index + needle.length
        }
        return result
    }

    private suspend fun fetchBotInfo(query: String): PreviewResult {
        return try {
            // Local client data is tried first. Only a null result, meaning no chat or no full
            // info was found, falls back to the network repository.
            loadChatDetails(query) ?: networkService.getPreview(query)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            PreviewResult.Failure(PreviewError.NETWORK)
        }
    }

    /**
     * Only usernames that resolve to a chat produce a result; users and bots return null here. The
     * in-memory full info is used when present, otherwise stored info is loaded on the io
     * dispatcher.
     */
    private suspend fun loadChatDetails(username: String): PreviewResult.Success? {
        val resolvedChat = withContext(dispatchers.mainImmediate) {
            MessagesController.getInstance(currentAccount).getUserOrChat(username) as? TLRPC.Chat
        } ?: return null

        val cachedFull = withContext(dispatchers.mainImmediate) {
            MessagesController.getInstance(currentAccount).getChatFull(resolvedChat.id)
        }

        val remoteFull = cachedFull
            ?: withContext(dispatchers.io) {
                MessagesStorage.getInstance(currentAccount).loadChatInfo(
                    resolvedChat.id,
                    ChatObject.isChannel(resolvedChat),
                    CountDownLatch(1),
                    false,
                    false,
                    0
                )
            }
            ?: return null

        // A participant count of zero or less becomes null, so no count is shown.
        val count = remoteFull.participants_count
            .takeIf { it > 0 }
            ?.toString()

        // Megagroups count as groups, and only broadcast channels count as channels.
        val kind = if (ChatObject.isChannelAndNotMegaGroup(resolvedChat)) PeerType.CHANNEL else PeerType.GROUP
        val content = TelegramWebPreview(
            username = username,
            title = resolvedChat.title,
            description = remoteFull.about,
            imageUrl = null,
            displayCountRaw = count,
            kind = kind
        )
        return PreviewResult.Success(content)
    }

    /**
     * The preview's title is used unless it is blank, and the original description is kept.
     * UNKNOWN and USER kinds leave the existing type in place. Highlights are recomputed against
     * the final title, and openTarget defaults to the username plus the draft's message id.
     */
    private fun applyBotInfo(r: UnifiedSearchResultItem, preview: TelegramWebPreview, query: String): UnifiedSearchResultItem {
        val title = preview.title?.takeIf { it.isNotBlank() } ?: r.title
        val description = r.description
        val normalizedType = when (preview.kind) {
            PeerType.CHANNEL -> ChatType.CHANNEL
            PeerType.GROUP -> ChatType.GROUP
            PeerType.BOT -> ChatType.BOT
            PeerType.UNKNOWN, PeerType.USER -> r.type
        }
        val memberCount = preview.displayCountRaw

        return r.copy(
            title = title,
            description = description,
            type = normalizedType,
            memberCount = parseAbbreviatedCount(memberCount),
            displayCountRaw = memberCount,
            avatarKey = preview.imageUrl,
            isFullDataResolved = true,
            highlightRanges = findMatchRanges(title.toString(), query),
            openTarget = r.openTarget ?: SearchOpenTarget(
                sourceUrl = r.username,
                messageId = (r.rawSourcePayload as? SearchCandidateDraft)?.messageId
            )
        )
    }

    // Parses counts such as "1.2K", "3,5 M" or "2B" into a plain number.
    private fun parseAbbreviatedCount(raw: String?): Long? {
        // A missing count stays missing rather than becoming zero.
        if (raw == null) return null
        // Only the first number in the text is used. The suffix must end at a word boundary, so
        // "12 Kids" parses as 12, not 12000.
        val match = Regex("([0-9]+(?:[.,][0-9]+)?)\\s*(?:([KMB])\\b)?", RegexOption.IGNORE_CASE).find(raw) ?: return null
        // A comma is treated as a decimal point. "3,5 M" becomes 3.5, and "1,234" becomes 1.234,
        // not 1234.
        val value = match.groupValues[1].replace(',', '.').toDoubleOrNull() ?: return null
        val multiplier = when (match.groupValues[2].uppercase(Locale.US)) {
            "K" -> 1_000.0
            "M" -> 1_000_000.0
            "B" -> 1_000_000_000.0
            else -> 1.0
        }
        // The product is truncated toward zero. For example, "2.5K" gives 2.5 × 1000 = 2500, and
        // "3,5 M" gives 3500000.
        return (value * multiplier).toLong()
    }

    private fun createDefaultNetworkService(): WebPreviewRepository {
        return IssueManager.getSession()
    }
}
