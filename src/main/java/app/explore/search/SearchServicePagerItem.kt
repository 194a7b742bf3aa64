/*
 * Immutable data for one pager entry: server name, execution and service ids, and account.
 */
package app.explore.search

data class SearchServicePagerItem(
    val serverName: String,
    val executionId: String,
    val serviceId: String,
    val currentAccount: Int,
)
