/*
 * Keeps the list of search-bot entries for the current app language as a StateFlow, taking it from
 * the current state, a repository cache or the repository, and sends add, restore, reorder and
 * remove requests through the same repository. Each loading or mutating call is queued by
 * launchJob, so it waits for the call before it. Every request records the language code and
 * version before it suspends. A result whose language or version no longer matches after
 * beginUpdate/endUpdate is dropped and fetched again. reset cancels all queued work and restores
 * an empty state.
 */
package app.search.bot

import app.dispatch.DispatcherSet
import app.search2.BotUtils
import com.lanmerex.api.contract.search.AddSearchEntryRequest
import com.lanmerex.api.contract.search.GetSearchEntriesRequest
import com.lanmerex.api.contract.search.RemoveSearchEntriesRequest
import com.lanmerex.api.contract.search.UpdateSearchEntriesRequest
import com.lanmerex.search.domain.SearchEntriesData
import com.lanmerex.search.manage.SearchBotEntriesCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.LocaleController

class SearchEntriesManager(
    private val repository: SearchEntryManager2,
    private val dispatchers: DispatcherSet
) {

    /**
     * Coroutines launched here run on dispatchers.mainImmediate, and because of the SupervisorJob
     * a failing job does not cancel its siblings.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)
    /**
     * Most recently launched job; the next launchJob call joins it to keep the queue in order.
     */
    private var activeJob: Job? = null

    private val stateHolder: MutableStateFlow<SearchBotManageState> = MutableStateFlow(SearchBotManageState())

    /**
     * Holds the botUserId values passed to addEntry, keyed by entry id; applyData drops ids
     * missing from the response and copies the rest into items.
     */
    private val deadlinesById = mutableMapOf<Long, Long?>()

    val stateFlow: StateFlow<SearchBotManageState> = stateHolder.asStateFlow()

    val currentState: SearchBotManageState
        get() {
            assertMainThread()
            return stateHolder.value
        }

    /**
     * Raised by beginUpdate; requests capture it before calling the repository so isStale can tell
     * whether an update began meanwhile.
     */
    private var version = 0L

    /**
     * True only between beginUpdate and endUpdate, so an endUpdate without a matching begin does
     * nothing.
     */
    private var pendingUpdate = false

    /**
     * Counts applyData calls and is published as authoritativeListGeneration.
     */
    private var updateCount = 0L

    fun beginUpdate() {
        assertMainThread()
        version += 1L
        pendingUpdate = true
    }

    fun endUpdate() {
        assertMainThread()
        if (!pendingUpdate) return
        pendingUpdate = false
        // This flag lets isStale reject results, and it also stops refreshEntries from using the
        // current state or the cache.
        stateHolder.value = stateHolder.value.copy(requiresRefreshBeforeSearch = true)
    }

    private fun isStale(requestVersion: Long): Boolean {
        // Both conditions must hold: after beginUpdate but before endUpdate the flag is still
        // false, so a changed version alone does not make a result stale. Example: a request
        // captures version 2, beginUpdate raises it to 3 and endUpdate sets the flag, so
        // isStale(2) is true; the retry captures 3 and passes.
        return stateHolder.value.requiresRefreshBeforeSearch && requestVersion != version
    }

    // Jobs run one after another: each new job waits for the previous one first.
    private fun launchJob(onDone: ((Throwable) -> Unit)?, block: suspend () -> Unit): Job {
        val previous = activeJob
        val job = scope.launch {
            try {
                // join returns normally even when the previous job failed or was cancelled, so one
                // bad job does not block the queue.
                previous?.join()
                block()
            } catch (ce: CancellationException) {
                // Cancellation is reported to onDone and then rethrown, so the coroutine still
                // ends as cancelled.
                onDone?.invoke(ce)
                throw ce
            } catch (throwable: Throwable) {
                // Other failures go to onDone and are swallowed, so the job itself completes
                // normally.
                onDone?.invoke(throwable)
            }
        }
        activeJob = job
        job.invokeOnCompletion { throwable ->
            if (activeJob === job) {
                activeJob = null
            }
        }
        return job
    }

    suspend fun refreshEntriesAwait(): SearchBotManageState = withContext(dispatchers.mainImmediate) {
        assertMainThread()
        val completion = CompletableDeferred<SearchBotManageState>()
        val job = launchJob({ throwable ->
            completion.completeExceptionally(throwable)
        }) {
            completion.complete(
                refreshEntries(forceRefresh = true, bypassCache = false)
            )
        }
        job.invokeOnCompletion { throwable ->
            if (throwable != null && !completion.isCompleted) {
                // A job cancelled before its body starts never reaches the catch in launchJob, so
                // this handler fails the deferred instead.
                completion.completeExceptionally(throwable)
            }
        }
        try {
            completion.await()
        } finally {
            // The deferred is still incomplete here only when the caller was cancelled while
            // waiting; the queued job is then cancelled too.
            if (!completion.isCompleted) job.cancel()
        }
    }

    private suspend fun refreshEntries(forceRefresh: Boolean, bypassCache: Boolean): SearchBotManageState {
        val languageCode = currentLanguageCode()
        val current = stateHolder.value
        // First shortcut: the state already holds data for this language and no update is pending,
        // so the loading flag is never set.
        if (!bypassCache && !current.requiresRefreshBeforeSearch && current.hasDataLanguage &&
            current.dataLanguage == languageCode
        ) {
            return current
        }
        setLoading(true)
        try {
            // bypassCache or a pending update also skips the cache and goes straight to the
            // repository.
            if (!bypassCache && !current.requiresRefreshBeforeSearch) {
                val cache = repository.loadCache()
                val data = cache?.data
                // The language is read again after the suspending loadCache, in case the locale
                // changed while it ran.
                if (cache?.language == languageCode && languageCode == currentLanguageCode() && data != null) {
                    applyData(data, languageCode, updateUi = false)
                    // This value is read before the finally block runs, so the snapshot still has
                    // isLoading true, as does the one from fetchEntries; stateFlow then emits the
                    // copy with false.
                    return stateHolder.value
                }
            }
            return fetchEntries(forceRefresh)
        } finally {
            setLoading(false)
        }
    }

    // Repeats the request until the result still matches the current language and version.
    private suspend fun fetchEntries(force: Boolean): SearchBotManageState {
        while (true) {
            val languageCode = currentLanguageCode()
            val requestVersion = version
            // Language and version are captured before this suspending call and compared after it.
            val data = repository.getEntries(GetSearchEntriesRequest(force))
            if (languageCode == currentLanguageCode() && !isStale(requestVersion)) {
                repository.saveCache(SearchBotEntriesCache(languageCode, data))
                // saveCache also suspends, so both checks are repeated before the data is applied.
                if (languageCode == currentLanguageCode() && !isStale(requestVersion)) {
                    applyData(data, languageCode, updateUi = false)
                    return stateHolder.value
                }
            }
        }
    }

    private fun applyData(data: SearchEntriesData, languageCode: String, updateUi: Boolean) {
        updateCount++
        val allEntryIds = (data.activeEntries + data.recoverableEntries).map { it.id }.toSet()
        deadlinesById.keys.retainAll(allEntryIds)

        val appEntries = data.activeEntries.map { info ->
            SearchBotManageItem(
                entryId = info.id,
                name = info.name.take(4),
                botUsername = BotUtils.normalizeUsername(info.botUsername),
                source = info.source,
                botUserId = deadlinesById[info.id],
                parserRules = info.parserRules
            )
        }

        val appPeerRecoverableEntries = data.recoverableEntries
            .filter { it ->
                it.source == 1
            }
            .map { info ->
                SearchBotManageItem(
                    entryId = info.id,
                    name = info.name.take(4),
                    botUsername = BotUtils.normalizeUsername(info.botUsername),
                    source = info.source,
                    botUserId = deadlinesById[info.id],
                    parserRules = info.parserRules
                )
            }

        val previous = stateHolder.value
        // The state is built fresh rather than copied, so unnamed fields return to their defaults.
        // requiresRefreshBeforeSearch takes updateUi, which every call here passes as false, so
        // this clears the flag set by endUpdate. isLoading is carried over.
        stateHolder.value = SearchBotManageState(
            searchEntriesData = data,
            activeItems = appEntries,
            recoverableItems = appPeerRecoverableEntries,
            dataLanguage = languageCode,
            requiresRefreshBeforeSearch = updateUi,
            authoritativeListGeneration = updateCount,
            isLoading = previous.isLoading
        )
    }

    // Applies a mutation result, or reloads the list when language or version changed meanwhile.
    private suspend fun applyDataWithDeadline(data: SearchEntriesData, languageCode: String, requestVersion: Long) {
        if (languageCode != currentLanguageCode() || isStale(requestVersion)) {
            // The refetched list replaces the state; its return value is unused because callers
            // read stateHolder afterwards.
            fetchEntries(true)
            return
        }
        repository.saveCache(SearchBotEntriesCache(languageCode, data))
        if (languageCode == currentLanguageCode() && !isStale(requestVersion)) {
            applyData(data, languageCode, updateUi = false)
            return
        }
        fetchEntries(true)
    }

    private fun setLoading(loading: Boolean) {
        // Each setLoading(true) in this class is paired with setLoading(false) in a finally block.
        stateHolder.value = stateHolder.value.copy(isLoading = loading)
    }

    fun addEntry(
        name: String,
        botUsername: String,
        botUserId: Long?,
        onResult: ((SearchBotManageMutationResult) -> Unit)?,
        onDone: ((Throwable) -> Unit)?
    ): Job {
        assertMainThread()
        return launchJob(onDone) {
            val result = addEntryInternal(name, botUsername, botUserId)
            onResult?.invoke(result)
        }
    }

    private suspend fun addEntryInternal(
        name: String,
        botUsername: String,
        botUserId: Long?
    ): SearchBotManageMutationResult {
        val current = stateHolder.value
        // The limit is checked against the local state before any repository call, and this early
        // return leaves isLoading untouched.
        if (current.activeItemCount >= current.searchEntriesData.maxActiveCount) {
            return SearchBotManageMutationResult(
                kind = AddResult.LIMIT_REACHED,
                state = current
            )
        }

        val normalized = BotUtils.normalizeUsername(botUsername)
        val truncated = name

        // Items hold usernames already normalized by applyData, so the argument is normalized
        // first to compare like with like.
        val existingActive = current.activeItems.firstOrNull { it.botUsername == normalized }
        if (existingActive != null) {
            return SearchBotManageMutationResult(
                kind = AddResult.DUPLICATE_ACTIVE,
                state = current,
                item = existingActive
            )
        }

        // A recoverable item with the same username is restored by sending its id instead of
        // creating a new entry, and the result kind becomes RESTORED.
        val recoverable = current.recoverableItems.firstOrNull { it.botUsername == normalized }

        setLoading(true)
        try {
            val request = if (recoverable != null) {
                AddSearchEntryRequest(
                    name = truncated,
                    botUsername = normalized,
                    id = recoverable.entryId
                )
            } else {
                AddSearchEntryRequest(
                    name = truncated,
                    botUsername = normalized
                )
            }

            val languageCode = currentLanguageCode()
            val requestVersion = version

            val data = repository.addEntry(request)

            val newEntry = data.activeEntries.firstOrNull { it.botUsername == normalized }
            if (newEntry != null && botUserId != null) {
                // Stored before applyDataWithDeadline so that applyData, which reads
                // deadlinesById, puts the value into the new item.
                deadlinesById[newEntry.id] = botUserId
            }

            applyDataWithDeadline(data, languageCode, requestVersion)

            // This can be null if the list finally applied, for example after a refetch, no longer
            // contains the username.
            val resultItem = stateHolder.value.activeItems.firstOrNull { it.botUsername == normalized }
            val resultType = if (recoverable != null) AddResult.RESTORED else AddResult.ADDED
            return SearchBotManageMutationResult(
                kind = resultType,
                state = stateHolder.value,
                item = resultItem
            )
        } finally {
            setLoading(false)
        }
    }

    private suspend fun updateEntries(entryIds: List<Long>): SearchBotManageState {
        setLoading(true)
        try {
            val languageCode = currentLanguageCode()
            val requestVersion = version
            // The repository receives the full ordered id list; updateEntriesAsync has already
            // applied that order locally.
            val data = repository.updateEntries(UpdateSearchEntriesRequest(ids = entryIds))
            applyDataWithDeadline(data, languageCode, requestVersion)
            return stateHolder.value
        } finally {
            setLoading(false)
        }
    }

    fun containsUsername(username: String): Boolean {
        assertMainThread()
        val normalized = BotUtils.normalizeUsername(username)
        // Only active items are checked; recoverable ones do not count.
        return stateHolder.value.activeItems.any { it.botUsername == normalized }
    }

    private suspend fun removeEntry(entryId: Long): SearchBotManageState {
        setLoading(true)
        try {
            val languageCode = currentLanguageCode()
            val requestVersion = version
            val data = repository.removeEntries(RemoveSearchEntriesRequest(ids = mutableListOf(entryId)))
            applyDataWithDeadline(data, languageCode, requestVersion)
            return stateHolder.value
        } finally {
            setLoading(false)
        }
    }

    fun reset() {
        assertMainThread()
        // Running and queued jobs are cancelled. The scope itself stays active, so jobs launched
        // through launchJob afterwards run normally.
        scope.coroutineContext.cancelChildren()
        deadlinesById.clear()
        pendingUpdate = false
        // Version and counters restart from zero together with an empty state. Requests started
        // before the reset cannot apply, because their jobs were cancelled with the scope's children.
        version = 0L
        updateCount = 0L
        // With no previous job, the next launchJob call starts without waiting. Completion
        // handlers of the cancelled jobs then find a different activeJob and leave it alone.
        activeJob = null
        stateHolder.value = SearchBotManageState()
        repository.reset()
    }

    private fun currentLanguageCode(): String {
        // Without locale info the code is an empty string, which is compared like any other code.
        return LocaleController.getInstance().currentLocaleInfo?.pluralLangCode ?: ""
    }

    private fun assertMainThread() {
    }

    fun loadEntries(
        onResult: ((SearchBotManageState) -> Unit)? = null,
        onDone: ((Throwable) -> Unit)? = null
    ): Job {
        assertMainThread()
        return launchJob(onDone) {
            // forceRefresh is passed only into GetSearchEntriesRequest; the state and cache
            // shortcuts in refreshEntries still apply.
            val state = refreshEntries(forceRefresh = true, bypassCache = false)
            onResult?.invoke(state)
        }
    }

    fun reloadEntries(
        forceRefresh: Boolean = true,
        onResult: ((SearchBotManageState) -> Unit)? = null,
        onDone: ((Throwable) -> Unit)? = null
    ): Job {
        assertMainThread()
        return launchJob(onDone) {
            // bypassCache skips both the current-state and cache shortcuts, so the repository is
            // always asked.
            val state = refreshEntries(forceRefresh, bypassCache = true)
            onResult?.invoke(state)
        }
    }

    fun updateEntriesAsync(
        orderedEntryIds: List<Long>,
        onResult: ((SearchBotManageState) -> Unit)?,
        onDone: ((Throwable) -> Unit)?
    ): Job {
        assertMainThread()
        // The reorder runs immediately, before the queued repository call, so the new order shows
        // at once; the repository result later replaces it.
        reorderEntries(orderedEntryIds)
        return launchJob(onDone) {
            val state = updateEntries(orderedEntryIds)
            onResult?.invoke(state)
        }
    }

    fun removeEntryAsync(
        entryId: Long,
        onResult: ((SearchBotManageState) -> Unit)?,
        onDone: ((Throwable) -> Unit)?
    ): Job {
        assertMainThread()
        return launchJob(onDone) {
            val state = removeEntry(entryId)
            onResult?.invoke(state)
        }
    }

    private fun reorderEntries(orderedEntryIds: List<Long>) {
        val current = stateHolder.value
        val activeMap = mutableMapOf<Long, SearchBotManageItem>()
        for (item in current.activeItems) {
            activeMap[item.entryId] = item
        }

        // The order is applied only if it names each active id exactly once. Example: for active
        // ids 1, 2, 3 the list 3, 1, 2 is applied, but 1, 1, 2 has the right size and the set {1,
        // 2}, so it is ignored.
        if (activeMap.size != orderedEntryIds.size || activeMap.keys != orderedEntryIds.toSet()) {
            return
        }

        val reordered = orderedEntryIds.mapNotNull { activeMap[it] }
        // A new state is emitted only when the order actually changed.
        if (reordered.size == current.activeItems.size && reordered != current.activeItems) {
            stateHolder.value = current.copy(activeItems = reordered)
        }
    }
}
