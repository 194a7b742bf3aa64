/*
 * Pairs a service config and session id with the factory used as its data source.
 */
package app.search2

internal data class SearchEntityReportSessionSource(
    val config: SearchServiceConfig,
    val sessionId: String,
    val dataSource: ClientAccountFacadeFactory
)
