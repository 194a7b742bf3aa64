/*
 * Keeps the live list of search sessions for one service in a StateFlow, along with a side map of
 * per-session contexts and a map of sessions kept after removal. Adding, updating and removing
 * each read the current state, build a changed copy and publish it. Adds and updates also pass the
 * new session to the optional listener. Archiving keeps the removed session for later lookup
 * through create only when retainRemoved is enabled; plain removal throws it away.
 */
package app.search2

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseSessionManager(
    final override val config: SearchServiceConfig,
    private val sessionListener: ResultCallback2? = null,
    private val retainRemoved: Boolean = false,
) : SessionManager, ReportSink, Factory {
    protected val stateFlow = MutableStateFlow(
        SearchServiceState(
            serviceId = config.serviceId,
        ),
    )

    final override val state: StateFlow<SearchServiceState> = stateFlow.asStateFlow()

    private val contextsBySession = linkedMapOf<String, SearchSessionContext>()
    /**
     * Holds archived sessions after they leave the live state; only archiveSession adds entries,
     * and only when retainRemoved is true.
     */
    private val retainedSessions = ConcurrentHashMap<String, SearchSession>()

    override fun archiveSession(sessionId: String): Boolean {
        // Returns true only if a live session with this id existed; an id found only in the
        // retained map returns false and leaves that map as it is.
        return removeSessionInternal(sessionId, retainSession = true) != null
    }

    override fun removeSession(sessionId: String): Boolean {
        // Also drops any retained copy, even when no live session matches, and then returns false.
        return removeSessionInternal(sessionId, retainSession = false) != null
    }

    override fun create(sessionId: String, flag: Boolean): SearchSession? {
        // With flag true, the retained copy is taken out of the map even when a live session is
        // found and returned instead; with flag false it stays in the map.
        val retained = if (flag) {
            retainedSessions.remove(sessionId)
        } else {
            retainedSessions[sessionId]
        }
        return findSession(sessionId) ?: retained
    }

    override fun addSession(session: SearchSession, context: SearchSessionContext) {
        val current = stateFlow.value
        // There is no duplicate check: a second session with the same id is appended, and its
        // context replaces the first one's.
        contextsBySession[session.sessionId] = context
        stateFlow.value = current.copy(
            sessions = current.sessions + session,
        )
        sessionListener?.onResult(config.serviceId, session)
    }

    override fun updateStage(sessionId: String, stage: SearchState): Boolean {
        return updateSession(sessionId) { session -> session.withStage(stage) } != null
    }

    protected fun findSession(sessionId: String): SearchSession? {
        return stateFlow.value.sessions.firstOrNull { item -> item.sessionId == sessionId }
    }

    protected fun getSessionContext(sessionId: String): SearchSessionContext? {
        return contextsBySession[sessionId]
    }

    protected fun updateSession(
        sessionId: String,
        transform: (SearchSession) -> SearchSession,
    ): SearchSession? {
        val current = stateFlow.value
        var updated: SearchSession? = null
        val nextSessions = current.sessions.map { session ->
            if (session.sessionId == sessionId) {
                // Every session with a matching id is transformed, and updated ends up holding the
                // last one; that session goes to the listener and back to the caller.
                transform(session).also { nextSession -> updated = nextSession }
            } else {
                session
            }
        }
        // Without a match the state is not republished and the listener is not called.
        val result = updated ?: return null
        stateFlow.value = current.copy(sessions = nextSessions)
        sessionListener?.onResult(config.serviceId, result)
        return result
    }

    private fun removeSessionInternal(
        sessionId: String,
        retainSession: Boolean,
    ): SearchSession? {
        val current = stateFlow.value
        // With no live match, plain removal still clears any retained entry, while archiving
        // leaves it alone.
        val removed = findSession(sessionId) ?: run {
            if (!retainSession) {
                retainedSessions.remove(sessionId)
            }
            return null
        }
        if (retainRemoved && retainSession) {
            retainedSessions[sessionId] = removed
        } else {
            retainedSessions.remove(sessionId)
        }
        // Removal does not call the listener, unlike adds and updates.
        contextsBySession.remove(sessionId)
        stateFlow.value = current.copy(
            sessions = current.sessions.filterNot { session -> session.sessionId == sessionId },
        )
        return removed
    }

    private fun SearchSession.withStage(stage: SearchState): SearchSession {
        return copy(stage = stage)
    }
}
