/*
 * Describes one search hit: source service and kind, optional chat or user objects, title and
 * description with highlight ranges, counts, open target and raw source payload.
 */
package app.search2

import org.telegram.tgnet.TLRPC

/**
 * Only resultKey, serviceId, sourceKind and title are required; every other field defaults to
 * null, false, an empty list or ChatType.UNKNOWN.
 */
data class UnifiedSearchResultItem(
    val resultKey: String,
    val serviceId: String,
    val sessionId: String? = null,
    val sourceKind: ResponderType,
    val peerId: Long? = null,
    val chat: TLRPC.Chat? = null,
    val user: TLRPC.User? = null,
    val title: CharSequence,
    val username: String? = null,
    val description: CharSequence? = null,
    val verified: Boolean = false,
    val explicitContent: Boolean = false,
    val type: ChatType = ChatType.UNKNOWN,
    val memberCount: Long? = null,
    val displayCountRaw: String? = null,
    val imageUrl: String? = null,
    val isFullDataResolved: Boolean = false,
    val entityReportData: AbstractEntity? = null,
    val avatarKey: String? = null,
    val highlightRanges: List<IntRange> = emptyList(),
    val messageId: Int? = null,
    val topicId: Int? = null,
    val openTarget: SearchOpenTarget? = null,
    val rawSourcePayload: Any? = null
)
