/*
 * Constructor inputs: dialog, topic, start index, optional preloaded messages and list ordering.
 */
package app.video

import org.telegram.messenger.MessageObject

internal data class VideoRepositoryParams(
    val dialogId: Long,
    val currentVideoIndex: Int,
    val initMessages: MutableList<MessageObject>?,
    val topicId: Long,
    val isRecentInTop: Boolean
)
