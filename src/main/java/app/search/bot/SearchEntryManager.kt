/*
 * Keeps an in-memory, ordered list of active search entries and a history of removed ones, seeded
 * with one source-1 entry. Each public suspend method holds one mutex for its whole body, checks
 * the request, changes the lists, and then bumps the revision. Requests that change nothing return
 * the current snapshot with the revision unchanged. Entries of source 1 that are removed move into
 * the history, and addEntry can bring them back by id.
 */
package app.search.bot

import app.search2.BotUtils
import com.lanmerex.api.contract.search.AddSearchEntryRequest
import com.lanmerex.api.contract.search.GetSearchEntriesRequest
import com.lanmerex.api.contract.search.RemoveSearchEntriesRequest
import com.lanmerex.api.contract.search.UpdateSearchEntriesRequest
import com.lanmerex.search.domain.SearchEntriesData
import com.lanmerex.search.domain.SearchEntryInfo
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SearchEntryManager {

    /**
     * Serialises every read and write of the lists and counters below.
     */
    private val mutex = Mutex()
    /**
     * Starts at 2 because the seeded entry already uses id 1.
     */
    private var nextEntryId = 2L
    /**
     * Goes up by one on each change that succeeds, so callers can tell whether two snapshots
     * differ.
     */
    private var revision = 1L
    private val entries = mutableListOf(
        SearchEntryInfo(
            id = 1L,
            name = "demo",
            botUsername = BotUtils.normalizeUsername("demo_user112"),
            source = 1
        )
    )

    /**
     * Holds at most one copy per id and is returned as the recoverable entries.
     */
    private val historyEntries = mutableListOf<SearchEntryInfo>()

    suspend fun addEntry(request: AddSearchEntryRequest): SearchEntriesData {
        mutex.withLock {
            val username = BotUtils.normalizeUsername(request.botUsername)
            // Usernames are compared after normalization, so a duplicate returns the current state
            // with no change.
            val exists = entries.any { it.botUsername == username }
            if (exists) {
                return buildData(withHistory = true)
            }

            val requestId = request.id
            if (requestId != null) {
                // A restore keeps the old id, username and source and replaces only the name, cut
                // to four characters; for example, "search" becomes "sear".
                val historyIndex = historyEntries.indexOfFirst { it.id == requestId }
                if (historyIndex >= 0) {
                    val restored = historyEntries.removeAt(historyIndex).copy(
                        name = request.name.take(4)
                    )
                    entries += restored
                    bumpRevision()
                    return buildData(withHistory = true)
                }
            }

            // New entries get source 2, so a later removal drops them rather than adding them to
            // the history.
            entries += SearchEntryInfo(
                id = nextEntryId++,
                name = request.name.take(4),
                botUsername = username,
                source = 2
            )
            bumpRevision()
            return buildData(withHistory = true)
        }
    }

    suspend fun getEntries(request: GetSearchEntriesRequest): SearchEntriesData {
        mutex.withLock {
            // The history is included only when the request asks for it.
            return buildData(request.withRecoverable)
        }
    }

    suspend fun removeEntries(request: RemoveSearchEntriesRequest): SearchEntriesData {
        mutex.withLock {
            if (request.ids.isEmpty()) {
                return buildData(withHistory = true)
            }

            // Unknown ids are ignored, and if none match, the revision stays the same.
            val removedEntries = entries.filter { it.id in request.ids }
            if (removedEntries.isEmpty()) {
                return buildData(withHistory = true)
            }

            entries.removeAll { it.id in request.ids }
            // Removed entries of source 1 are kept in the history so they can be restored
            removedEntries.forEach { entry ->
                if (entry.source == 1) {
                    // Re-removing an id replaces its older history copy instead of adding a second
                    // one.
                    historyEntries.removeAll { it.id == entry.id }
                    historyEntries += entry
                }
            }
            bumpRevision()
            return buildData(withHistory = true)
        }
    }

    suspend fun updateEntries(request: UpdateSearchEntriesRequest): SearchEntriesData {
        mutex.withLock {
            if (request.ids.isEmpty()) {
                return buildData(withHistory = true)
            }

            val existingIds = entries.map { it.id }
            // The ids must be a permutation of the current ids: with current [1,2], [2,1] passes,
            // while [2] fails the set check and [1,2,2] fails the duplicate check.
            val sameIds = existingIds.toSet() == request.ids.toSet()
            val hasNoDuplicateIds = request.ids.toHashSet().size == request.ids.size
            if (!sameIds || !hasNoDuplicateIds) {
                return buildData(withHistory = true)
            }

            val entryById = entries.associateBy { it.id }
            // The map built just above keeps the entries available while the list is cleared and
            // rebuilt in request order.
            entries.clear()
            request.ids.forEach { id ->
                entryById[id]?.let { entries += it }
            }
            bumpRevision()
            return buildData(withHistory = true)
        }
    }

    private fun bumpRevision() {
        revision += 1
    }

    private fun buildData(withHistory: Boolean): SearchEntriesData {
        // Both lists are copied, so the snapshot does not follow later changes.
        return SearchEntriesData(
            activeEntries = entries.toList(),
            recoverableEntries = if (withHistory) historyEntries.toList() else emptyList(),
            maxActiveCount = 20,
            revision = revision
        )
    }
}
