/*
 * Coordinates searches for one account across several search services. Each execution loads
 * risk-word settings and the active bot entries, and checks which bots the user has blocked. It
 * then opens one session per service on a cached adapter and starts those sessions one at a time,
 * in order, until one yields results or all of them end. If all end without results, it falls back
 * to the built-in engine. Adapters are keyed by service id and reused while their config stays
 * compatible; executions and their setup jobs are keyed by execution id. Adapters call back
 * through onResult, which advances the session chain, checks for exhaustion and republishes
 * snapshots. Risk-check requests pass through an unbounded channel that a single coroutine drains.
 */
package app.search2

import app.search.bot.SearchEntriesManager
import app.dialog.sync.IssueManager
import app.dispatch.DispatcherSet
import app.search.SearchEntitiesApi
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.TLRPC
import text.match.CompiledPhrases
import text.match.PhraseMatcher

/**
 * Adapters are built with this instance as their ResultCallback2, so their session updates come
 * back through onResult. The maps below have no locks. Coroutines launched in scope run on
 * dispatchers.main unless they switch context.
 */
class SearchCoordinator(
    private val accountId: Int,
    private val searchBotManageService: SearchEntriesManager,
    private val searchEntitiesApi: SearchEntitiesApi,
    private val store: StateController = MutableStateHolder(),
    private val fallbackAdapterFactory: () -> FallbackSearchEngine,
    private val dispatchers: DispatcherSet
) : ResultCallback2 {
    /**
     * SupervisorJob keeps one failing child, such as an execution job or the risk-check consumer,
     * from cancelling its siblings or the scope itself.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.main)
    /**
     * Caps findBlockedServices at six blocked-status lookups running at once.
     */
    private val blockCheckPermits = Semaphore(6)
    /**
     * Primary and secondary matchers have separate locks, so compiling one never waits on the
     * other.
     */
    private val primaryMatcherLock = Mutex()
    private val secondaryMatcherLock = Mutex()
    private val usernameResolver = UsernameResolver(accountId, dispatchers)
    /**
     * Keyed by serviceId. Insertion order decides the order in which onForeground, onBackground
     * and dispose visit adapters.
     */
    private val adapters = LinkedHashMap<String, SessionManager>()
    /**
     * Values are immutable; every change replaces the entry with a copy.
     */
    private val executions = LinkedHashMap<String, SearchExecutionCoordinator>()
    /**
     * Holds only the in-flight setup job of each execution; the job's finally block removes its
     * own entry.
     */
    private val executionJobs = LinkedHashMap<String, Job>()
    /**
     * Unlimited capacity means trySend in enqueueRiskCheck fails only after dispose has closed the
     * channel.
     */
    private val riskCheckRequests = Channel<SearchEntityReportCommand>(Channel.UNLIMITED)

    /**
     * Starts from the persisted state when the store has one, otherwise from a default state.
     */
    private val managerState = MutableStateFlow(store.state ?: SearchServiceManagerState())
    private val executionSnapshots = MutableStateFlow(emptyList<SearchExecutionState>())
    /**
     * Bumped by clearAll, so observers can tell that everything was reset.
     */
    private val resetVersion = MutableStateFlow(0L)

    private val managerStateView: StateFlow<SearchServiceManagerState> = managerState.asStateFlow()
    private val executionSnapshotsView: StateFlow<List<SearchExecutionState>> = executionSnapshots.asStateFlow()
    private val resetVersionView: StateFlow<Long> = resetVersion.asStateFlow()

    /**
     * Each cache entry pairs a keyword version with a weak reference, so a compiled matcher can be
     * collected once no pipeline holds it.
     */
    @Volatile
    private var primaryMatcherCache: MatcherCacheEntry? = null

    @Volatile
    private var secondaryMatcherCache: MatcherCacheEntry? = null

    /**
     * Read by ensureAdapter, so adapters created while in the foreground are attached at once.
     */
    private var isForeground = false

    init {
        // Creates the adapter for the fallback service config held in the manager state, before
        // any execution asks for it.
        ensureAdapter(managerState.value.fallbackSearchService)
        // The loop ends when dispose closes the channel or the scope is cancelled. Cancellation is
        // rethrown so it still stops the consumer.
        scope.launch(dispatchers.default) {
            for (request in riskCheckRequests) {
                try {
                    processRiskCheck(request)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // A failing check must not stop the consumer loop.
                }
            }
        }
    }

    /**
     * Goes through updateState, so the new service list reaches both the flow and the store.
     */
    private fun updateServices(services: List<SearchServiceConfig>) {
        checkThread()
        updateState(managerState.value.copy(activeSearchServices = services))
    }

    /**
     * Builds a single-line diagnostic string showing at most the first five candidates. A missing
     * failure prints its kind as null and its message as empty.
     */
    private fun describeSession(service: String?, session: SearchSession): String {
        val controls = session.controls.controls.joinToString(",") { formatControl(it) }
        val candidates = session.candidates.take(5).joinToString(" | ") { formatCandidate(it as SearchCandidateDraft) }
        return "service=$service,stage=${session.stage}" +
            ",failureKind=${session.failure?.kind}" +
            ",failureMessage=${session.failure?.message ?: ""}" +
            ",requestMessageId=${session.requestMessageId}" +
            ",replyMessageId=${session.replyMessageId}" +
            ",pendingAction=${session.pendingControlAction}" +
            ",candidateCount=${session.candidates.size}" +
            ",resultCount=${session.resultItems.size}" +
            ",ignoredButtonCount=${session.controls.ignorableButtonCount}" +
            ",controls=$controls" +
            ",lastReplyPreview=${session.lastReplyPreview ?: ""}" +
            ",candidates=$candidates"
    }

    /**
     * Returning false makes ensureAdapter replace the adapter. Bot adapters must match on
     * username, bot user id, origin and parser rules. Any fallback adapter matches any fallback
     * config of the same kind.
     */
    private fun isAdapterCompatible(adapter: SessionManager, config: SearchServiceConfig): Boolean {
        checkThread()
        if (adapter.config.sourceKind != config.sourceKind) {
            return false
        }
        return when (config.sourceKind) {
            SourceType.TELEGRAM_BOT ->
                adapter.config.username == config.username &&
                    adapter.config.botUserId == config.botUserId &&
                    adapter.config.origin == config.origin &&
                    adapter.config.parserRules == config.parserRules
            SourceType.FALLBACK -> true
        }
    }

    /**
     * Clears the weak referents before dropping the entries, so the next loadMatcher call always
     * recompiles.
     */
    private fun clearMatcherCaches() {
        primaryMatcherCache?.reference?.clear()
        secondaryMatcherCache?.reference?.clear()
        primaryMatcherCache = null
        secondaryMatcherCache = null
    }

    private fun createAdapter(config: SearchServiceConfig): SessionManager {
        checkThread()
        return when (config.sourceKind) {
            SourceType.TELEGRAM_BOT -> TelegramBotSearchAdapter(accountId, config, this, dispatchers)
            SourceType.FALLBACK -> PageSearchSession(config, fallbackAdapterFactory(), this)
        }
    }

    /**
     * Empty snapshot used while the real one loads and whenever loading it fails.
     */
    private fun defaultRiskConfig(): SearchRiskWordManager.RiskWordSnapshot =
        SearchRiskWordManager.RiskWordSnapshot(0, emptyMap(), 0, 0, emptyMap())

    /**
     * Builds the pipeline on the default dispatcher. The primary matcher becomes a rule only when
     * it holds phrases. The secondary matcher is compiled only when nsfwMode is non-zero. With no
     * rules the inner pipeline is NoOpFilter. For example, with nsfwMode 0 and no baseline
     * keywords, NoOpFilter is wrapped together with a null review rule.
     */
    private suspend fun buildRiskControlPipeline(config: SearchRiskWordManager.RiskWordSnapshot): ResultFormatter =
        withContext(dispatchers.default) {
            val rules = ArrayList<ListBuilder>(2)
            val primary = loadMatcher(
                config.baselineVersion,
                config.baselineKeywordsByLang,
                primaryMatcherLock,
                { primaryMatcherCache },
                { primaryMatcherCache = it }
            )
            if (!primary.isEmpty) {
                rules.add(BotMessageFilter(primary))
            }
            // Unlike the primary rule, the secondary rule is added even when its matcher holds no
            // phrases.
            val reviewRule: PhraseRiskFilter? = if (config.nsfwMode == 0) {
                null
            } else {
                val secondary = loadMatcher(
                    config.nsfwVersion,
                    config.nsfwKeywordsByLang,
                    secondaryMatcherLock,
                    { secondaryMatcherCache },
                    { secondaryMatcherCache = it }
                )
                PhraseRiskFilter(secondary, config.nsfwMode).also { rules.add(it) }
            }
            val pipeline = if (rules.isEmpty()) {
                NoOpFilter.INSTANCE
            } else {
                RiskRuleEngine(rules, dispatchers.default)
            }
            GalvoToPipeline(IssueManager.service, reviewRule, pipeline, dispatchers.default)
        }

    /**
     * Drops refs whose service is missing from the list or whose adapter is not a
     * ClientAccountFacadeFactory. Returns null when none remain, and enqueueRiskCheck then reports
     * false.
     */
    private fun buildRiskCheckPlan(
        query: String,
        services: List<SearchServiceConfig>,
        sessionRefs: List<SearchServiceSessionRef>
    ): SearchExecutionEntityReportSource? {
        val servicesById = services.associateBy { it.serviceId }
        val targets = sessionRefs.mapNotNull { ref ->
            val config = servicesById[ref.serviceId] ?: return@mapNotNull null
            val adapter = adapters[ref.serviceId] as? ClientAccountFacadeFactory ?: return@mapNotNull null
            SearchEntityReportSessionSource(config, ref.sessionId, adapter)
        }
        if (targets.isEmpty()) {
            return null
        }
        return SearchExecutionEntityReportSource(query, targets)
    }

    /**
     * snapshotOf may overwrite the entry for the current key. Replacing an existing key is not a
     * structural change, so the iteration carries on. Executions that have not settled are left
     * out of the list.
     */
    private fun collectSnapshots(): List<SearchExecutionState> =
        executions.keys.mapNotNull { key -> executions[key]?.let { snapshotOf(it) } }

    /**
     * Returns false when the execution has no report source or the channel is closed.
     */
    private fun enqueueRiskCheck(execution: SearchExecutionCoordinator, force: Boolean): Boolean {
        val plan = execution.entityReportSource ?: return false
        return riskCheckRequests.trySend(SearchEntityReportCommand(execution.executionId, plan, force)).isSuccess
    }

    private fun checkThread() {}

    /**
     * The new adapter is put in the map, and attached if in the foreground, before the old one is
     * disposed. A compatible existing adapter is returned unchanged.
     */
    private fun ensureAdapter(config: SearchServiceConfig): SessionManager {
        checkThread()
        val existing = adapters[config.serviceId]
        if (existing != null && isAdapterCompatible(existing, config)) {
            return existing
        }
        val created = createAdapter(config)
        val previous = adapters.put(config.serviceId, created)
        if (isForeground) {
            (created as? StateListener)?.onAttach()
        }
        if (previous != null && previous !== created) {
            (previous as? StateListener)?.dispose()
        }
        return created
    }

    /**
     * Reads the adapter's current state value. Returns null when either the adapter or the session
     * is gone.
     */
    private fun findSession(ref: SearchServiceSessionRef): SearchSession? {
        val adapter = adapters[ref.serviceId] ?: return null
        return adapter.state.value.sessions.firstOrNull { it.sessionId == ref.sessionId }
    }

    /**
     * Trims each word, drops blank ones and removes duplicates, keeping the order first seen. For
     * example, {en: [" a ", "b"], de: ["a", ""]} gives {a, b}.
     */
    private fun collectKeywords(keywords: Map<String, List<String>>): Set<String> {
        val result = LinkedHashSet<String>()
        for (words in keywords.values) {
            for (word in words) {
                val trimmed = word.trim()
                if (trimmed.isNotEmpty()) {
                    result.add(trimmed)
                }
            }
        }
        return result
    }

    // Reuses the cached matcher while its version matches and it has not been collected.
    private suspend fun loadMatcher(
        version: Int,
        keywords: Map<String, List<String>>,
        lock: Mutex,
        readCache: () -> MatcherCacheEntry?,
        writeCache: (MatcherCacheEntry) -> Unit
    ): CompiledPhrases = lock.withLock {
        val cached = readCache()
        if (cached != null && cached.version == version) {
            val matcher = cached.reference.get()
            if (matcher != null) {
                return@withLock matcher
            }
        }
        // Reached when there is no cache entry, the version differs or the referent was collected.
        // For example, if version 3 is cached and version 4 is requested, it recompiles and
        // replaces the entry. Only a weak reference is cached; the caller's pipeline keeps the
        // matcher alive.
        val matcher = PhraseMatcher.compile(collectKeywords(keywords).toTypedArray())
        writeCache(MatcherCacheEntry(version, WeakReference(matcher)))
        matcher
    }

    /**
     * Ready once fallback has been triggered and either no fallback session could be opened or
     * that session still exists.
     */
    private fun isFallbackReady(execution: SearchExecutionCoordinator): Boolean {
        if (!execution.fallbackTriggered) {
            return false
        }
        val fallbackSession = execution.fallbackSession ?: return true
        return findSession(fallbackSession) != null
    }

    /**
     * Clears the session refs and report source first, then removes each distinct session. A
     * failure is logged per ref, so the other refs are still removed. extraRefs covers sessions
     * opened before the refs were saved on the execution.
     */
    private fun abortExecutionSessions(executionId: String, extraRefs: List<SearchServiceSessionRef>) {
        checkThread()
        val execution = executions[executionId] ?: return
        executions[executionId] = execution.copy(botSessions = emptyList(), entityReportSource = null)
        val refs = (execution.botSessions + extraRefs).distinctBy { it.serviceId to it.sessionId }
        for (ref in refs) {
            runCatching {
                (adapters[ref.serviceId] as? ReportSink)?.removeSession(ref.sessionId)
            }.exceptionOrNull()?.let { FileLog.e(it) }
        }
        startFallback(executionId)
    }

    /**
     * No bot sessions defers to fallback readiness. A vanished session means not settled. Any
     * results mean settled. Otherwise every session must be terminal and fallback must be ready.
     * For example, three refs with one SEARCHING and no items give false.
     */
    private fun isExecutionSettled(execution: SearchExecutionCoordinator): Boolean {
        if (execution.botSessions.isEmpty()) {
            return isFallbackReady(execution)
        }
        val sessions = execution.botSessions.mapNotNull { findSession(it) }
        if (sessions.size != execution.botSessions.size) {
            return false
        }
        if (sessions.any { it.resultItems.isNotEmpty() }) {
            return true
        }
        if (!sessions.all { isTerminal(it) }) {
            return false
        }
        return isFallbackReady(execution)
    }

    /**
     * The when is exhaustive, so each new SearchState must be classed here.
     */
    private fun isTerminal(session: SearchSession): Boolean = when (session.stage) {
        SearchState.RESULT_READY,
        SearchState.TIMEOUT,
        SearchState.FAILED,
        SearchState.CLOSED -> true
        SearchState.IDLE,
        SearchState.SEARCHING -> false
    }

    /**
     * Writes both the flow and the store, so a later instance starts from the latest state.
     */
    private fun updateState(state: SearchServiceManagerState) {
        checkThread()
        managerState.value = state
        store.state = state
    }

    /**
     * Before release, an execution is published only once settled. Setting the flag makes later
     * calls skip the settle check even if sessions later vanish.
     */
    private fun snapshotOf(execution: SearchExecutionCoordinator): SearchExecutionState? {
        if (execution.initialPublicationReleased) {
            return execution.toSearchExecutionState()
        }
        if (!isExecutionSettled(execution)) {
            return null
        }
        executions[execution.executionId] = execution.copy(initialPublicationReleased = true)
        return executions[execution.executionId]?.toSearchExecutionState()
    }

    /**
     * Runs bot sessions one at a time. It returns true without starting anything while one is
     * SEARCHING, and otherwise starts the first IDLE ref in order. With none idle it hands off to
     * the exhaustion check. It returns false after release or fallback, or once any session has
     * results.
     */
    private fun startNextIdleSession(executionId: String): Boolean {
        checkThread()
        val execution = executions[executionId] ?: return false
        if (execution.initialPublicationReleased || execution.fallbackTriggered) {
            return false
        }
        val pairs = execution.botSessions.mapNotNull { ref -> findSession(ref)?.let { ref to it } }
        if (pairs.size != execution.botSessions.size) {
            return false
        }
        if (pairs.any { it.second.resultItems.isNotEmpty() }) {
            return false
        }
        if (pairs.any { it.second.stage == SearchState.SEARCHING }) {
            return true
        }
        val next = pairs.firstOrNull { it.second.stage == SearchState.IDLE }?.first
        if (next == null) {
            checkExecutionExhausted(executionId)
            return false
        }
        val started = startSearch(next.serviceId, next.sessionId)
        if (!started) {
            // Marking the session FAILED makes it terminal, so it is not picked again as idle.
            updateSessionStage(next.serviceId, next.sessionId, SearchState.FAILED)
        }
        return started
    }

    /**
     * Gives up after 15 seconds with null; the timeout cancels the suspended wait.
     */
    private suspend fun loadFullUserRemote(user: TLRPC.User): TLRPC.UserFull? = withTimeoutOrNull(15000L) {
        suspendCancellableCoroutine<TLRPC.UserFull?> { continuation ->
            MessagesController.getInstance(accountId).loadFullUser(user, 0, true) { full ->
                continuation.resume(full)
            }
        }
    }

    // Builds per-session diagnostics; the result is currently not used.
    private fun describeSessions(executionId: String, execution: SearchExecutionCoordinator, sessions: List<SearchSession>) {
        execution.botSessions.mapIndexedNotNull { index, ref ->
            val session = sessions.getOrNull(index) ?: return@mapIndexedNotNull null
            val config = execution.searchServices.firstOrNull { it.serviceId == ref.serviceId }
            val name = config?.username ?: if (config != null) config.displayName else ref.serviceId
            describeSession(name, session)
        }
    }

    /**
     * Starts fallback only when every session exists, none is CLOSED, all are terminal and none
     * has results. For example, TIMEOUT plus FAILED with no items falls back. If either session is
     * CLOSED, it does not.
     */
    private fun checkExecutionExhausted(executionId: String) {
        val execution = executions[executionId]
        if (execution == null || execution.fallbackTriggered) {
            return
        }
        val sessions = execution.botSessions.mapNotNull { findSession(it) }
        if (sessions.size != execution.botSessions.size) {
            return
        }
        if (sessions.any { it.stage == SearchState.CLOSED }) {
            return
        }
        if (!sessions.all { isTerminal(it) }) {
            return
        }
        if (sessions.any { it.resultItems.isNotEmpty() }) {
            return
        }
        describeSessions(executionId, execution, sessions)
        startFallback(executionId)
    }

    /**
     * Recomputes every execution's snapshot and publishes the whole list.
     */
    private fun refreshSnapshots() {
        executionSnapshots.value = collectSnapshots()
    }

    /**
     * Keeps "built_in_fallback" and every service that a remaining execution references; every
     * other adapter is removed and disposed. For example, removing the only execution that uses
     * bot_7 disposes that adapter.
     */
    private fun pruneAdapters() {
        checkThread()
        val referenced = buildSet {
            add("built_in_fallback")
            for (execution in executions.values) {
                for (service in execution.searchServices) {
                    add(service.serviceId)
                }
                for (ref in execution.botSessions) {
                    add(ref.serviceId)
                }
                execution.fallbackSession?.let { add(it.serviceId) }
            }
        }
        val stale = adapters.keys.filter { it !in referenced }
        for (serviceId in stale) {
            (adapters.remove(serviceId) as? StateListener)?.dispose()
        }
    }

    /**
     * fallbackTriggered makes this run at most once per execution. If the session cannot be
     * opened, the flag is still set with no fallback session, so isFallbackReady returns true and
     * the execution can settle.
     */
    private fun startFallback(executionId: String) {
        val execution = executions[executionId]
        if (execution == null || execution.fallbackTriggered) {
            return
        }
        val session = openSession("built_in_fallback", execution.query, riskControlPipeline = NoOpFilter.INSTANCE)
        if (session == null) {
            executions[executionId] = execution.copy(fallbackTriggered = true)
            refreshSnapshots()
            return
        }
        val fallbackSession = SearchServiceSessionRef("built_in_fallback", session.sessionId)
        executions[executionId] = execution.copy(fallbackTriggered = true, fallbackSession = fallbackSession)
        if (!startSearch(fallbackSession.serviceId, fallbackSession.sessionId)) {
            updateSessionStage(fallbackSession.serviceId, fallbackSession.sessionId, SearchState.FAILED)
        }
        refreshSnapshots()
    }

    /**
     * Looks in the in-memory cache by id, then by username, then resolves the username remotely. A
     * blank username that misses both caches gives null.
     */
    private suspend fun resolveBotUser(config: SearchServiceConfig): TLRPC.User? {
        val controller = MessagesController.getInstance(accountId)
        val userId = config.botUserId
        if (userId != null) {
            val user = controller.getUser(userId)
            if (user != null) {
                return user
            }
        }
        val username = config.username ?: ""
        val cached = controller.getUserOrChat(username) as? TLRPC.User
        if (cached != null) {
            return cached
        }
        if (username.isBlank()) {
            return null
        }
        // Suspends until the resolver's callback runs; a result that is not a user becomes null.
        return suspendCancellableCoroutine { continuation ->
            usernameResolver.resolveUserOrChat(username) { found -> continuation.resume(found as? TLRPC.User) }
        }
    }

    /**
     * Returns false for non-bot sources and null when the user cannot be resolved or the remote
     * load times out. Otherwise it returns the blocked flag, taken from memory, then local
     * storage, then the network.
     */
    private suspend fun isBotBlocked(config: SearchServiceConfig): Boolean? {
        if (config.sourceKind != SourceType.TELEGRAM_BOT) {
            return false
        }
        val user = resolveBotUser(config) ?: return null
        val userFull = MessagesController.getInstance(accountId).getUserFull(user.id)
        if (userFull != null) {
            return userFull.blocked
        }
        val stored = loadStoredUserFull(user.id)
        if (stored != null) {
            return stored.blocked
        }
        return loadFullUserRemote(user)?.blocked
    }

    // Checks the services concurrently, limited by the permit count.
    private suspend fun findBlockedServices(services: List<SearchServiceConfig>): Set<String> = coroutineScope {
        services.map { service ->
            async {
                val blocked = blockCheckPermits.withPermit { isBotBlocked(service) }
                // Only the lookup holds a permit. A null (unknown) result counts as not blocked.
                if (blocked == true) service.serviceId else null
            }
        }.awaitAll().filterNotNullTo(LinkedHashSet())
    }

    /**
     * Each target and item is cast to its concrete type. A different type throws, and the consumer
     * loop in init catches it.
     */
    private fun processRiskCheck(request: SearchEntityReportCommand) {
        val preloadTargets = ArrayList<Any>()
        for (target in request.source.sessions) {
            target as SearchEntityReportSessionSource
            // Sessions that the data source no longer returns for this execution are skipped.
            val session = target.dataSource.sessionFor(target.sessionId, request.executionId) ?: continue
            for (item in session.resultItems) {
                item as UnifiedSearchResultItem
                // Only bot items whose full data has not been resolved are considered.
                if (item.sourceKind != ResponderType.BOT || item.isFullDataResolved) {
                    continue
                }
                item.openTarget
            }
        }
        if (preloadTargets.isEmpty()) {
            return
        }
        scope.launch(dispatchers.io) {
            for (target in preloadTargets) {
                FileLog.d("risk check ${request.executionId}: $target")
            }
        }
    }

    /**
     * Reads local storage on the io dispatcher and matches the entry by id.
     */
    private suspend fun loadStoredUserFull(userId: Long): TLRPC.UserFull? = withContext(dispatchers.io) {
        MessagesStorage.getInstance(accountId)
            .loadUserInfos(hashSetOf(userId))
            .firstOrNull { it.id == userId }
    }

    /**
     * Finds the executions that own this session as a bot or fallback session. If a bot session
     * ended empty and was not closed before release or fallback, the next idle session starts. For
     * example, bot A timing out with no items starts bot B. The exhaustion check and snapshot
     * refresh follow.
     */
    override fun onResult(serviceId: String, session: SearchSession) {
        checkThread()
        val affected = executions.values.filter { execution ->
            execution.botSessions.any { it.serviceId == serviceId && it.sessionId == session.sessionId } ||
                execution.fallbackSession.let {
                    it != null && it.serviceId == serviceId && it.sessionId == session.sessionId
                }
        }
        if (affected.isEmpty()) {
            return
        }
        for (execution in affected) {
            if (execution.botSessions.any { it.serviceId == serviceId && it.sessionId == session.sessionId }) {
                if (!execution.initialPublicationReleased && !execution.fallbackTriggered &&
                    session.stage != SearchState.CLOSED &&
                    session.resultItems.isEmpty() && isTerminal(session)
                ) {
                    startNextIdleSession(execution.executionId)
                }
            }
            if (!execution.fallbackTriggered) {
                checkExecutionExhausted(execution.executionId)
            }
        }
        refreshSnapshots()
    }

    /**
     * Marks the session CLOSED. checkExecutionExhausted treats CLOSED as a user cancel and then
     * skips fallback.
     */
    fun cancelSession(serviceId: String, sessionId: String): Boolean {
        checkThread()
        val host = adapters[serviceId] as? ReportSink ?: return false
        return host.updateStage(sessionId, SearchState.CLOSED)
    }

    /**
     * Starts one service's session outside the sequence. It returns true if that session is
     * already past IDLE. For the fallback service it only reports whether the id matches.
     */
    fun ensureServiceStarted(executionId: String, serviceId: String): Boolean {
        checkThread()
        val execution = executions[executionId] ?: return false
        val ref = execution.botSessions.firstOrNull { it.serviceId == serviceId }
            ?: return execution.fallbackSession?.serviceId == serviceId
        val session = findSession(ref) ?: return false
        if (session.stage != SearchState.IDLE) {
            return true
        }
        val started = startSearch(ref.serviceId, ref.sessionId)
        if (!started) {
            updateSessionStage(ref.serviceId, ref.sessionId, SearchState.FAILED)
        }
        return started
    }

    /**
     * The channel is closed before the scope is cancelled, so no new request is accepted. Jobs,
     * adapters, executions, snapshots and matcher caches are then all released.
     */
    fun dispose() {
        checkThread()
        riskCheckRequests.close()
        for (job in executionJobs.values.toList()) {
            job.cancel()
        }
        executionJobs.clear()
        scope.cancel()
        for (adapter in adapters.values) {
            (adapter as? StateListener)?.dispose()
        }
        adapters.clear()
        executions.clear()
        executionSnapshots.value = emptyList()
        clearMatcherCaches()
    }

    fun ping() {
        checkThread()
    }

    /**
     * The job is cancelled first, and the execution is removed next; the setup coroutine returns
     * early when it no longer finds the execution. A forced risk check is queued using the removed
     * execution's plan. Adapters that nothing references are then pruned.
     */
    fun removeExecution(executionId: String): Boolean {
        checkThread()
        executionJobs.remove(executionId)?.cancel()
        val execution = executions.remove(executionId) ?: return false
        for (ref in execution.botSessions) {
            cancelSession(ref.serviceId, ref.sessionId)
        }
        execution.fallbackSession?.let { cancelSession(it.serviceId, it.sessionId) }
        enqueueRiskCheck(execution, true)
        pruneAdapters()
        refreshSnapshots()
        return true
    }

    /**
     * Session ids are random UUIDs. If addSession throws, removal is attempted, any failure there
     * is logged, and the original error is rethrown.
     */
    fun openSession(
        serviceId: String,
        query: String,
        stage: SearchState = SearchState.IDLE,
        riskControlPipeline: ResultFormatter = NoOpFilter.INSTANCE
    ): SearchSession? {
        checkThread()
        val host = adapters[serviceId] as? ReportSink ?: return null
        val session = SearchSession(UUID.randomUUID().toString(), query, stage)
        try {
            host.addSession(session, SearchSessionContext(riskControlPipeline))
            return session
        } catch (e: Throwable) {
            runCatching { host.removeSession(session.sessionId) }
                .exceptionOrNull()?.let { FileLog.e(it) }
            throw e
        }
    }

    fun getSearchService(serviceId: String): SessionManager? {
        checkThread()
        return adapters[serviceId]
    }

    /**
     * Emits the counter that clearAll increments.
     */
    fun observeResetVersion(): StateFlow<Long> = resetVersionView

    fun observeExecutions(): StateFlow<List<SearchExecutionState>> = executionSnapshotsView

    /**
     * Returns the initial, unsettled state at once, while setup continues in the job. The job
     * starts lazily and is put in executionJobs before start(), so its finally removal always
     * follows the insertion.
     */
    fun startExecution(query: String): SearchExecutionState {
        checkThread()
        val executionId = UUID.randomUUID().toString()
        val execution = SearchExecutionCoordinator(executionId, query, defaultRiskConfig(), emptyList(), emptyList())
        executions[executionId] = execution
        refreshSnapshots()
        val createdRefs = ArrayList<SearchServiceSessionRef>()
        val job = scope.launch(start = CoroutineStart.LAZY) {
            try {
                // A failed risk-config load falls back to the default. A failed bot-list refresh
                // is rethrown by getOrThrow and reaches the abort path below.
                val riskConfig = try {
                    IssueManager.store.loadSnapshot()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    FileLog.e(e)
                    defaultRiskConfig()
                }
                val services = runCatching {
                    searchBotManageService.refreshEntriesAwait().activeItems.map { bot ->
                        SearchServiceConfig(
                            bot.entryId,
                            "bot_${bot.entryId}",
                            bot.name,
                            SourceType.TELEGRAM_BOT,
                            if (bot.source == 1) SuggestionKind.RECOMMENDED else SuggestionKind.CUSTOM,
                            bot.botUsername,
                            bot.botUserId,
                            bot.parserRules?.resolveWithLocalDefault() ?: SearchBotRules.rules
                        )
                    }
                }.getOrThrow()
                val blockedServiceIds = findBlockedServices(services)
                val pipeline = buildRiskControlPipeline(riskConfig)
                // The execution may have been removed while this coroutine was suspended; in that
                // case no sessions are opened.
                val current = executions[executionId] ?: return@launch
                updateServices(services)
                for (service in services) {
                    val serviceId = service.serviceId
                    ensureAdapter(service)
                    val session = openSession(
                        serviceId,
                        query,
                        if (serviceId in blockedServiceIds) SearchState.RESULT_READY else SearchState.IDLE,
                        pipeline
                    )
                    if (session != null) {
                        createdRefs.add(SearchServiceSessionRef(serviceId, session.sessionId))
                    }
                }
                val sessionRefs = createdRefs.toList()
                executions[executionId] = current.copy(
                    riskWordsSnapshot = riskConfig,
                    searchServices = services,
                    botSessions = sessionRefs,
                    entityReportSource = buildRiskCheckPlan(query, services, sessionRefs)
                )
                refreshSnapshots()
                // Without any session, the execution goes straight to fallback.
                if (sessionRefs.isNotEmpty()) {
                    startNextIdleSession(executionId)
                } else {
                    startFallback(executionId)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Aborting also removes sessions opened before the failure and then starts
                // fallback.
                runCatching { abortExecutionSessions(executionId, createdRefs) }
                    .exceptionOrNull()?.let { FileLog.e(it) }
            } finally {
                // Runs on success, failure and cancellation alike, so the job entry never outlives
                // the job.
                executionJobs.remove(executionId)
            }
        }
        executionJobs[executionId] = job
        job.start()
        return execution.toSearchExecutionState()
    }

    /**
     * False when the adapter is missing or is not a TextMatcher; otherwise the adapter's own
     * answer.
     */
    fun startSearch(serviceId: String, sessionId: String): Boolean {
        checkThread()
        val adapter = adapters[serviceId] as? TextMatcher ?: return false
        return adapter.isAd(sessionId)
    }

    fun updateSessionStage(serviceId: String, sessionId: String, stage: SearchState): Boolean {
        checkThread()
        val host = adapters[serviceId] as? ReportSink ?: return false
        return host.updateStage(sessionId, stage)
    }

    /**
     * Also sets isForeground, so adapters created later by ensureAdapter are attached as well.
     */
    fun onForeground() {
        checkThread()
        isForeground = true
        for (adapter in adapters.values) {
            (adapter as? StateListener)?.onAttach()
        }
    }

    /**
     * Cleared here, so adapters created while in the background are not attached.
     */
    fun onBackground() {
        checkThread()
        isForeground = false
        for (adapter in adapters.values) {
            (adapter as? StateListener)?.onDetach()
        }
    }

    /**
     * Pages forward through the adapter; false when it is missing or not a TextMatcher.
     */
    fun requestNextPage(serviceId: String, sessionId: String): Boolean {
        checkThread()
        val adapter = adapters[serviceId] as? TextMatcher ?: return false
        return adapter.matches(sessionId, PagerAction.NEXT_PAGE)
    }

    fun retrySession(serviceId: String, sessionId: String): Boolean {
        checkThread()
        val adapter = adapters[serviceId] as? TextMatcher ?: return false
        return adapter.isNextPage(sessionId)
    }

    /**
     * Queues an unforced check, unlike removeExecution, which forces one.
     */
    fun requestRiskCheck(executionId: String): Boolean {
        checkThread()
        val execution = executions[executionId] ?: return false
        return enqueueRiskCheck(execution, false)
    }

    /**
     * Each removal cancels its own job. Jobs left over afterwards are cancelled too, and the
     * version bump signals the reset.
     */
    fun clearAll() {
        checkThread()
        for (executionId in executions.keys.toList()) {
            removeExecution(executionId)
        }
        for (job in executionJobs.values.toList()) {
            job.cancel()
        }
        executionJobs.clear()
        resetVersion.value = resetVersion.value + 1L
    }

    /**
     * Same lookup pattern as startSearch, delegating to a different adapter call.
     */
    fun refreshSession(serviceId: String, sessionId: String): Boolean {
        checkThread()
        val adapter = adapters[serviceId] as? TextMatcher ?: return false
        return adapter.isLink(sessionId)
    }

    /**
     * Formatting helpers used only by describeSession.
     */
    private companion object {
        fun formatControl(control: SearchReplyControl): CharSequence = "${control.action}:${control.text}"

        fun formatCandidate(candidate: SearchCandidateDraft): CharSequence =
            "title=${candidate.title},peer=${candidate.peerUsername},source=${candidate.sourceUrl}," +
                "desc=${candidate.description ?: ""}"
    }
}
