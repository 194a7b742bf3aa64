package app.search2

/** A search service whose sessions' results the coordinator reads for its risk checks. */
interface ClientAccountFacadeFactory {
    fun sessionFor(sessionId: String, executionId: String): SearchSession?
}
