package app.search2

import kotlinx.coroutines.flow.StateFlow

/** A search service as the coordinator sees it: its config and its sessions' state. */
interface SessionManager {
    val config: SearchServiceConfig
    val state: StateFlow<SearchServiceState>
}
