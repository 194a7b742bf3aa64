/*
 * Picks out the messages that count as ad hits under the snapshot's ads classifier revision.
 * Cached verdicts for that revision are reused; messages without one are sent to the shield
 * service in batches of up to 80, and each batch's verdicts are cached only after the whole batch
 * passes the size and evaluated checks. A cleared ADS_FILTER flag, a size mismatch, an unevaluated
 * item or any other exception gives a fallback result, while cancellation is always rethrown.
 * Batches cached before a later failure stay in the cache.
 */
package app.hashtags

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlinx.coroutines.ensureActive
import org.telegram.messenger.MessageObject
import shield.MessageInfoMapper
import shield.MessageShieldService
import telegram.message.TelegramMessageContent

class MessageClassifier(private val messageShieldService: MessageShieldService) {

    private companion object {
        /**
         * Batch size for the shield call and the cancellation check interval in the first pass are
         * both 80.
         */
        private const val PARTITION_SIZE = 80
        private const val YIELD_INTERVAL = 80
        private const val ADS_FILTER = 4
    }

    suspend fun classify(messages: List<MessageObject>, classifierCache: ClassifierCache): ClassifyResult {
        coroutineContext.ensureActive()
        val config = messageShieldService.getSnapshot()
        // Runs before the flag check, so the cache is told the current revision even when
        // filtering is off.
        classifierCache.updateRevision(config.adsClassifierRevision, config.updatedAt)

        // ADS_FILTER is the value 4: flags 6 gives 6 and 4 = 4 and filtering goes on, while flags
        // 3 gives 0 and the fallback is returned.
        if ((config.flags and ADS_FILTER) == 0) {
            coroutineContext.ensureActive()
            return ClassifyResult.fallback(config.updatedAt, config.thresholdVersion, false)
        }

        return try {
            // Keeps first-insertion order and drops duplicate keys; cached hits are added in the
            // first pass and new hits batch by batch later, so the result is not strictly in input
            // order.
            val result = LinkedHashSet<MessageKey>()
            val unknown = mutableListOf<PendingClassification>()

            messages.forEachIndexed { index, message ->
                if (index != 0 && index % YIELD_INTERVAL == 0) {
                    coroutineContext.ensureActive()
                }
                // Messages without a valid identity are neither cached, sent to the filter nor
                // counted as hits.
                if (!WatchVideoMessageKey.hasValidIdentity(message)) {
                    return@forEachIndexed
                }

                val messageKey = WatchVideoMessageKey.fromMessage(message)
                // Null means no verdict for this revision; a cached false is simply skipped.
                val known = classifierCache.get(messageKey, config.adsClassifierRevision)

                if (known != null) {
                    if (known) {
                        result.add(MessageKey.FACTORY.keyOf(message))
                    }
                } else {
                    // A message for which the mapper gives null is left out of the result and
                    // never cached.
                    MessageInfoMapper.toFilteredInfo(message)?.let { content ->
                        unknown.add(PendingClassification(message, content))
                    }
                }
            }

            coroutineContext.ensureActive()

            // Messages without a cached verdict are sent to the filter in batches.
            var index = 0
            while (index < unknown.size) {
                coroutineContext.ensureActive()
                // For 170 pending items this yields the batches 0 to 80, 80 to 160 and 160 to 170.
                val end = min(index + PARTITION_SIZE, unknown.size)
                val batch = unknown.subList(index, end)
                val texts = Array<String?>(batch.size) { batch[it].message.messageOwner.message }
                val content = Array<TelegramMessageContent?>(batch.size) { batch[it].content }
                val senderIds = LongArray(batch.size) { itemIndex ->
                    val message = batch[itemIndex].message
                    // Outgoing messages, and senders equal to config.clientUserId, are sent with that
                    // value in place of their sender. They are never counted as hits and are
                    // excused from the evaluated check.
                    if (message.isOut || message.senderId == config.clientUserId) {
                        config.clientUserId
                    } else {
                        message.senderId
                    }
                }
                val dialogIds = LongArray(batch.size) { batch[it].message.dialogId }
                val evaluation = messageShieldService.filterMessages(
                    texts = texts,
                    senderIds = senderIds,
                    dialogIds = dialogIds,
                    snapshot = config,
                    mask = ADS_FILTER,
                    sourceTypes = null,
                    contents = content
                )

                // Verdicts are matched to items by position, so any length mismatch makes the
                // batch unusable.
                if (evaluation.evaluatedMasks.size != batch.size || evaluation.hitMasks.size != batch.size) {
                    coroutineContext.ensureActive()
                    return ClassifyResult.fallback(config.updatedAt, config.thresholdVersion, false)
                }

                // A single unevaluated item discards the whole run before anything is cached.
                batch.indices.forEach { itemIndex ->
                    if (senderIds[itemIndex] != config.clientUserId &&
                        (evaluation.evaluatedMasks[itemIndex] and ADS_FILTER) == 0
                    ) {
                        coroutineContext.ensureActive()
                        return ClassifyResult.fallback(config.updatedAt, config.thresholdVersion, false)
                    }
                }

                batch.indices.forEach { itemIndex ->
                    val pending = batch[itemIndex]
                    // Items sent with config.clientUserId as sender are always cached as non-hits,
                    // whatever their hit mask says.
                    val isHit = senderIds[itemIndex] != config.clientUserId &&
                        (evaluation.hitMasks[itemIndex] and ADS_FILTER) != 0
                    val pendingKey = WatchVideoMessageKey.fromMessage(pending.message)
                    classifierCache.put(pendingKey, config.adsClassifierRevision, isHit)
                    if (isHit) {
                        result.add(MessageKey.FACTORY.keyOf(pending.message))
                    }
                }

                index = end
            }

            coroutineContext.ensureActive()
            ClassifyResult.success(result, config.updatedAt, config.thresholdVersion)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            // A cancelled coroutine throws here instead of returning the fallback.
            coroutineContext.ensureActive()
            ClassifyResult.fallback(config.updatedAt, config.thresholdVersion, false)
        }
    }

    /**
     * Pairs a message with the non-null content the mapper produced, which is passed to the filter
     * unchanged.
     */
    private data class PendingClassification(
        val message: MessageObject,
        val content: TelegramMessageContent
    )
}
