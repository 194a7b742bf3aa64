/*
 * Holds a bot resolved for search: its username, dialog id and user.
 */
package app.search2

import org.telegram.tgnet.TLRPC

data class ResolvedBotSearchService(
    val username: String,
    val dialogId: Long,
    val botUser: TLRPC.User,
)
