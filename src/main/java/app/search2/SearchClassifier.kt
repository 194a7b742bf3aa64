/*
 * Turns search texts into per-item classification results by running a classifier over batches and
 * applying label thresholds from a single snapshot. classifyAll reads the threshold snapshot
 * first. Inside the runtime's classifyWith block it slices the input into batches and lets
 * processInChunks split each batch into chunks. Each packed chunk is validated before a label and
 * confidence are read for each item in it. A chunk that fails validation fails the whole call, and
 * a null from classifyWith yields an empty list.
 */
package app.search2

import com.galvoto.telegramclassifier.ClassificationLabel
import com.galvoto.telegramclassifier.InputProfile
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.yield
import telegram.message.TelegramSearchContent

class SearchClassifier(
    private val runtime: ClassifierManager,
    private val policyProvider: ThresholdProvider
) {

    suspend fun classifyAll(
        contents: List<TelegramSearchContent>
    ): List<GalvoToClassificationResult> {
        if (contents.isEmpty()) return emptyList()

        // Read once before any classification, so every item in this call is judged against the
        // same thresholds.
        val snapshot = policyProvider.snapshot()
        return runtime.classifyWith { classifier ->
            val output = ArrayList<GalvoToClassificationResult>(contents.size)
            var offset = 0
            // Contents are classified in batches of 80, yielding between batches.
            while (offset < contents.size) {
                // Throws CancellationException if the coroutine has been cancelled, so
                // cancellation is noticed before each batch starts.
                currentCoroutineContext().ensureActive()
                // For example, 170 items give batches covering 0 until 80, 80 until 160 and 160
                // until 170.
                val end = minOf(offset + 80, contents.size)
                // The chunk bounds from processInChunks are indices into this batch array, which
                // is why copyOfRange is applied to batch and not to contents.
                val batch = contents.subList(offset, end).toTypedArray()
                val chunks = runtime.processInChunks(batch.size) { start, endExclusive ->
                    classifier.predictSearchTextsPacked(batch.copyOfRange(start, endExclusive))
                }
                offset = end
                chunks.forEach { chunk ->
                    val scores = chunk.value
                    val validation = PackedResultValidator.validate(
                        packed = scores,
                        expectedCount = chunk.endExclusive - chunk.start,
                        expectedProfile = InputProfile.SEARCH_TEXT
                    )
                    if (validation == null) {
                        // The index is relative to the chunk. A chunk with start 20 and
                        // endExclusive 40 reads positions 0 through 19 of its own packed scores.
                        for (index in 0 until chunk.endExclusive - chunk.start) {
                            val predicted = PackedResultValidator.findEncoderForLabel(scores, index)
                            val confidence = PackedResultValidator.confidenceAt(scores, index)
                            val threshold = snapshot.thresholds.thresholdFor(predicted)
                            // Predictions below their label's threshold are reported as SAFE.
                            val label = if (predicted == ClassificationLabel.SAFE || confidence < threshold) {
                                ClassificationLabel.SAFE
                            } else {
                                predicted
                            }
                            // nativeLabel keeps the raw prediction even when label was lowered to
                            // SAFE. The recorded threshold is the one for the predicted label.
                            output += GalvoToClassificationResult(
                                label = CategoryMapper.toCategory(label),
                                confidence = confidence,
                                encoderVersion = 3,
                                inputProfile = InputProfile.SEARCH_TEXT,
                                nativeLabel = CategoryMapper.toCategory(predicted),
                                threshold = threshold
                            )
                        }
                    } else {
                        // Any non-null validation result throws IllegalStateException, and the
                        // results gathered so far are discarded.
                        error("GalvoTo search result contract mismatch")
                    }
                }
                // Yields only when more batches remain, so there is no extra suspension after the
                // last one.
                if (offset < contents.size) yield()
            }
            output
        } ?: emptyList()
    }

    companion object {
        /**
         * Returns true for exactly three categories: CHILD, POLITICS and VIOLENCE.
         */
        fun isSensitive(label: ContentCategory): Boolean {
            return label == ContentCategory.CHILD ||
                label == ContentCategory.POLITICS ||
                label == ContentCategory.VIOLENCE
        }
    }
}
