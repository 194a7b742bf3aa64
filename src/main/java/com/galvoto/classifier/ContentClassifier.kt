package com.galvoto.classifier

import nativeloader.NativeLoader
import com.galvoto.telegramclassifier.ClassificationLabel

import android.content.Context

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A content classifier backed by a native library.
 *
 * Usage:
 * ```
 * val classifier = ContentClassifier.create(context)
 * val result = classifier?.predict("Secret API key: sk-abc123")
 * println("${result?.label} (${result?.confidence})")
 * classifier?.close()
 * ```
 *
 * The handle is stored as a Long and passed to all JNI calls.
 * Calling [close] frees the native resources.
 */
public class ContentClassifier private constructor(private val handle: Long) : AutoCloseable {

    /**
     * Tracks whether close has run, independent of the handle value.
     */
    private val closed = AtomicBoolean(false)

    public companion object {
        private const val NATIVE_LIBRARY_NAME = "contentclassifier_jni"

        @Volatile
        private var nativeLibraryLoadAttempted = false

        @Volatile
        private var nativeLibraryLoaded = false

        /**
         * Create a ContentClassifier instance.
         *
         * @return A ContentClassifier instance, or null if the native library is unavailable.
         */
        public fun create(
            context: Context,
            modelPath: String? = null,
            rulesPath: String? = null,
            numThreads: Int = 0,
            threshold: Float = 0.5f,
        ): ContentClassifier? {
            // Returns null instead of throwing when the library cannot be loaded, as create
            // documents.
            if (!loadNativeLibrary(context)) {
                return null
            }

            // Any native failure, including a missing symbol, becomes a null result rather than an
            // exception.
            val handle = try {
                nativeCreate(
                    modelPath = modelPath,
                    rulesPath = rulesPath,
                    numThreads = numThreads,
                    threshold = threshold,
                )
            } catch (_: Throwable) {
                return null
            }

            // A zero handle means native creation failed, and predict must never receive it.
            if (handle == 0L) {
                return null
            }

            return ContentClassifier(handle)
        }

        @JvmStatic
        public fun loadNativeLibrary(context: Context): Boolean {
            // Volatile fast path, so callers skip the lock once the library is loaded.
            if (nativeLibraryLoaded) return true
            synchronized(this) {
                if (nativeLibraryLoaded) return true
                // A prior attempt that neither succeeded nor reset the flag makes later callers
                // give up instead of loading again.
                if (nativeLibraryLoadAttempted) return false
                // Set before loading so a concurrent caller entering the lock sees the attempt in
                // progress.
                nativeLibraryLoadAttempted = true
                return try {
                    NativeLoader.loadLibrary(context.applicationContext, NATIVE_LIBRARY_NAME)
                    nativeLibraryLoaded = true
                    true
                } catch (_: Throwable) {
                    // Allow a later retry after a failed load.
                    nativeLibraryLoadAttempted = false
                    false
                }
            }
        }

        @Suppress("FunctionName")
        @JvmStatic
        private external fun nativeCreate(
            modelPath: String?,
            rulesPath: String?,
            numThreads: Int,
            threshold: Float,
        ): Long

        @Suppress("FunctionName")
        @JvmStatic
        private external fun nativeDestroy(handle: Long)

        @Suppress("FunctionName")
        @JvmStatic
        private external fun nativePredict(handle: Long, text: ByteArray): FloatArray?

        @Suppress("FunctionName")
        @JvmStatic
        private external fun nativePredictBatch(handle: Long, texts: Array<ByteArray>): FloatArray?

        @Suppress("FunctionName")
        @JvmStatic
        private external fun nativeVersion(): String
    }

    /**
     * Classify a single text. Returns its category and confidence.
     *
     * @param text The text to classify.
     * @return The classification result.
     */
    public fun predict(text: String): ClassificationResult {
        check(!closed.get()) { "ContentClassifier is closed" }
        // Text crosses JNI as UTF-8 bytes. The result must hold at least four floats: label code,
        // confidence, matched rules and rule count, in that order.
        val result = nativePredict(handle, text.toByteArray(Charsets.UTF_8))
            ?: error("nativePredict returned null")
        return ClassificationResult(
            label = ClassificationLabel.fromCode(result[0].toInt()),
            confidence = result[1],
            matchedRules = result[2].toInt(),
            ruleCount = result[3].toInt(),
        )
    }

    /**
     * Classify multiple texts in one pass. Returns one result per input text.
     *
     * @param texts The texts to classify.
     * @return List of classification results (same order as input).
     */
    public fun predictBatch(texts: List<String>): List<ClassificationResult> {
        // Empty input returns before any native call, so no empty array crosses JNI.
        if (texts.isEmpty()) return emptyList()
        check(!closed.get()) { "ContentClassifier is closed" }
        val textBytes = texts.map { it.toByteArray(Charsets.UTF_8) }.toTypedArray()
        val raw = nativePredictBatch(handle, textBytes)
            ?: error("nativePredictBatch returned null")
        return (0 until texts.size).map { i ->
            val base = i * 4
            ClassificationResult(
                label = ClassificationLabel.fromCode(raw[base].toInt()),
                confidence = raw[base + 1],
                matchedRules = raw[base + 2].toInt(),
                ruleCount = raw[base + 3].toInt(),
            )
        }
    }

    /**
     * Classify multiple texts and return a packed float array (4 floats per text).
     * Layout: [label, confidence, matched_rules, rule_count, ...] repeated per text.
     *
     * @param texts The texts to classify.
     * @return A float array with 4 floats per text.
     */
    public fun predictBatchPacked(texts: Array<String>): FloatArray {
        // Returns an empty array for empty input, matching four floats per text.
        if (texts.isEmpty()) return FloatArray(0)
        check(!closed.get()) { "ContentClassifier is closed" }
        val textBytes = texts.map { it.toByteArray(Charsets.UTF_8) }.toTypedArray()
        return nativePredictBatch(handle, textBytes)
            ?: error("nativePredictBatch returned null")
    }

    override fun close() {
        // compareAndSet makes nativeDestroy run at most once even if close is called repeatedly or
        // from several threads. A zero handle is never destroyed.
        if (handle != 0L && closed.compareAndSet(false, true)) {
            try {
                nativeDestroy(handle)
            } catch (_: Throwable) {
                // Best-effort cleanup only.
            }
        }
    }
}
