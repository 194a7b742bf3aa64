/*
 * Flags each input message as an ad (1) or not (0) in an IntArray with the same indices as the
 * input. classifyMessages cuts the input into blocks of MESSAGE_CHUNK_SIZE and asks the runtime to
 * split each block further for the classifier. classifyPackedChunk then decodes each packed
 * FloatArray result into the shared result array. Policy snapshots and observer registration are
 * passed straight through to the policy provider.
 */
package app.search2

import com.galvoto.telegramclassifier.ClassificationLabel
import com.galvoto.telegramclassifier.InputProfile
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.yield
import telegram.message.TelegramMessageContent

class AdsClassificationRunner(
    private val runtime: ClassifierManager,
    private val policyProvider: PolicyObservable,
) {
    val runtimeName: String
        get() = runtime.modelVersion

    fun createPolicy(enabled: Boolean, revision: Long): ChatGalvoToPolicySnapshot =
        policyProvider.createSnapshot(enabled, revision)

    fun addObserver(observer: () -> Unit) {
        policyProvider.addObserver(observer)
    }

    fun removeObserver(observer: () -> Unit) {
        policyProvider.removeObserver(observer)
    }

    suspend fun classifyMessages(
        messages: Array<TelegramMessageContent>,
        policy: ChatGalvoToPolicySnapshot,
        onItem: ((Int, GalvoToAdsModelDecision) -> Unit)?,
    ): IntArray {
        // An empty input returns an empty array without using the runtime.
        if (messages.isEmpty()) return IntArray(0)
        // A disabled policy yields all zeros, and onItem is never called.
        if (!policy.enabled) return IntArray(messages.size)

        // If classifyWith returns null, the caller gets all zeros of the input's length.
        return runtime.classifyWith { classifier ->
            val result = IntArray(messages.size)
            var offset = 0
            while (offset < messages.size) {
                // Cancellation is checked once per block, so 200 messages are checked at offsets
                // 0, 80 and 160.
                coroutineContext.ensureActive()
                // For 200 messages the blocks are [0,80), [80,160) and [160,200).
                val end = minOf(offset + MESSAGE_CHUNK_SIZE, messages.size)
                val chunk = messages.copyOfRange(offset, end)
                // The ranges' start and endExclusive are relative to the block, not to the whole
                // input.
                val ranges = runtime.processInChunks(chunk.size) { start, endExclusive ->
                    classifier.predictMessagesPacked(chunk.copyOfRange(start, endExclusive))
                }
                // A range that fails validation makes check throw IllegalStateException; flags
                // already written for earlier ranges stay in result.
                ranges.forEach { range ->
                    check(result.classifyPackedChunk(range, offset, policy.thresholds, onItem)) {
                        "GalvoTo message result contract mismatch"
                    }
                }
                // Other coroutines get a turn between blocks, but not after the last one.
                if (end < messages.size) yield()
                offset = end
            }
            result
        } ?: IntArray(messages.size)
    }

    private fun IntArray.classifyPackedChunk(
        range: GalvoToRangeResult<*>,
        offset: Int,
        thresholds: LabelThresholds,
        onItem: ((Int, GalvoToAdsModelDecision) -> Unit)?,
    ): Boolean {
        // A value that is not a FloatArray throws ClassCastException here.
        val packed = range.value as FloatArray
        val count = range.endExclusive - range.start
        // A non-null validator result means a mismatch, so nothing from this range is written.
        if (PackedResultValidator.validate(packed, count, InputProfile.FULL_MESSAGE) != null) return false

        repeat(count) { index ->
            val label = PackedResultValidator.findEncoderForLabel(packed, index)
            val confidence = PackedResultValidator.confidenceAt(packed, index)
            val threshold = thresholds.thresholdFor(ClassificationLabel.ADS)
            // With offset 80, range.start 40 and index 3, the flag lands at 123.
            val targetIndex = range.start + offset + index
            // The ADS threshold applies to every message, whatever label it gets.
            this[targetIndex] = if (label == ClassificationLabel.ADS && confidence >= threshold) 1 else 0
            onItem?.invoke(
                targetIndex,
                GalvoToAdsModelDecision(
                    label = label,
                    confidence = confidence,
                    threshold = threshold,
                ),
            )
        }
        return true
    }

    private companion object {
        // Number of messages classified between cancellation checks
        const val MESSAGE_CHUNK_SIZE = 80
    }
}
