/*
 * Wraps a native classifier handle and encodes Telegram message and search content as JSON bytes
 * for native code to score. Instances come only from create, which loads the JNI library and then
 * asks native code for a handle built from a model file path. Predictions read the handle under a
 * read lock, so several can run at once, while close takes the write lock, zeroes the handle and
 * frees it. Single predictions decode a four-float native result into a
 * TelegramClassificationResult, while batch predictions return the native float array unchanged.
 */
package com.galvoto.telegramclassifier

import android.content.Context
import telegram.message.TelegramClassificationResult
import telegram.message.TelegramMessageContent
import telegram.message.TelegramMessageEntity
import telegram.message.TelegramMessageJson
import telegram.message.TelegramSearchContent
import nativeloader.NativeLoader
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class TelegramContentClassifier private constructor(initialHandle: Long) : AutoCloseable {
    /**
     * Zero means closed: requireHandle rejects it, and close sets it.
     */
    private val handle = AtomicLong(initialHandle)
    /**
     * Predictions take the read lock and close takes the write lock, so a handle is never
     * destroyed while a native call is using it.
     */
    private val lock = ReentrantReadWriteLock()

    fun predictMessage(content: TelegramMessageContent): TelegramClassificationResult {
        val output = lock.read {
            // FULL_MESSAGE_PROFILE is 0, which matches the code of InputProfile.FULL_MESSAGE.
            predict(requireHandle(), TelegramMessageJson.messageBytes(content), FULL_MESSAGE_PROFILE)
        }
        // Decoding happens outside the lock because it only reads the returned array.
        return decodeSingle(output)
    }

    fun predictMessagesPacked(contents: Array<TelegramMessageContent>): FloatArray {
        // Empty input returns an empty array without touching the handle, so this call does not
        // throw even after close.
        if (contents.isEmpty()) return floatArrayOf()
        return lock.read {
            val currentHandle = requireHandle()
            val messages = Array(contents.size) { index ->
                TelegramMessageJson.messageBytes(contents[index])
            }
            // A null native result becomes an IllegalStateException, and any other array is
            // returned as is, without the size check that decodeSingle applies.
            predictMessagesBatch(currentHandle, messages)
                ?: error("Native message batch failed")
        }
    }

    fun predictSearchText(
        text: String,
        entities: List<TelegramMessageEntity> = emptyList(),
    ): TelegramClassificationResult {
        val output = lock.read {
            // The text and entities, which default to empty, are wrapped in a
            // TelegramSearchContent and encoded with SEARCH_PROFILE.
            predict(
                requireHandle(),
                TelegramMessageJson.searchBytes(TelegramSearchContent(text, entities)),
                SEARCH_PROFILE,
            )
        }
        return decodeSingle(output)
    }

    fun predictSearchTextsPacked(contents: Array<TelegramSearchContent>): FloatArray {
        if (contents.isEmpty()) return floatArrayOf()
        return lock.read {
            val currentHandle = requireHandle()
            val searches = Array(contents.size) { index ->
                TelegramMessageJson.searchBytes(contents[index])
            }
            predictSearchBatch(currentHandle, searches)
                ?: error("Native search batch failed")
        }
    }

    // Native result layout: label, similarity, margin, input profile.
    private fun decodeSingle(values: FloatArray?): TelegramClassificationResult {
        // A null array or any length other than four throws IllegalStateException.
        check(values != null && values.size == RESULT_STRIDE) { "Unexpected native result size" }
        // Index 0 is truncated to an Int label code, so 2.0f maps to POLITICS; index 1 becomes the
        // confidence, and index 2 is not read.
        return TelegramClassificationResult(
            label = ClassificationLabel.fromCode(values[0].toInt()),
            confidence = values[1],
            encoderVersion = ENCODER_VERSION,
            inputProfile = InputProfile.fromCode(values[3].toInt()),
        )
    }

    private fun requireHandle(): Long {
        val current = handle.get()
        check(current != 0L) { "TelegramContentClassifier is closed" }
        return current
    }

    override fun close() {
        lock.write {
            // getAndSet means a repeated close sees 0 and skips destroyHandle.
            val current = handle.getAndSet(0L)
            if (current != 0L) destroyHandle(current)
        }
    }

    companion object {
        const val MODEL_ASSET = "telegram-content-classifier-v3.ftz"
        const val ENCODER_VERSION = 3
        const val RELEASE_VERSION = "1.6.0"
        const val MODEL_SIZE_BYTES = 1_848_322L
        const val MODEL_SHA256 = "39059474dc4dba72faa4e8a20a29d851db4e761541c82a5d45616dce9e11c155"

        private const val RESULT_STRIDE = 4
        private const val FULL_MESSAGE_PROFILE = 0
        private const val SEARCH_PROFILE = 1

        private const val NATIVE_LIBRARY_NAME = "telegramcontentclassifier_jni"

        @Volatile
        private var nativeLibraryLoaded = false

        @JvmStatic
        fun loadNativeLibrary(context: Context): Boolean {
            // This is an unsynchronized fast path, and the volatile flag makes a true written by
            // another thread visible here.
            if (nativeLibraryLoaded) return true
            synchronized(this) {
                if (nativeLibraryLoaded) return true
                // runCatching also catches Errors such as UnsatisfiedLinkError, so a failure
                // returns false and leaves the flag unset, which lets a later call retry.
                return runCatching {
                    NativeLoader.loadLibrary(
                        context.applicationContext,
                        NATIVE_LIBRARY_NAME,
                    )
                }.onSuccess {
                    nativeLibraryLoaded = true
                }.isSuccess
            }
        }

        fun create(context: Context, modelPath: String): TelegramContentClassifier? {
            if (!loadNativeLibrary(context)) return null
            // A thrown native error and a zero handle both make create return null.
            val handle = runCatching {
                createHandle(modelPath)
            }.getOrDefault(0L)
            if (handle == 0L) return null
            return TelegramContentClassifier(handle)
        }

        private fun createHandle(path: String): Long {
            return nativeCreate(path)
        }

        private fun predict(handle: Long, message: ByteArray, inputKind: Int): FloatArray? {
            return nativePredict(handle, message, inputKind)
        }

        private fun predictMessagesBatch(handle: Long, messages: Array<ByteArray>): FloatArray? {
            return nativePredictMessagesBatch(handle, messages)
        }

        private fun predictSearchBatch(handle: Long, searches: Array<ByteArray>): FloatArray? {
            return nativePredictSearchBatch(handle, searches)
        }

        private fun destroyHandle(handle: Long) {
            nativeDestroy(handle)
        }

        @JvmStatic
        private external fun nativeCreate(path: String): Long

        @JvmStatic
        private external fun nativeDestroy(handle: Long)

        @JvmStatic
        private external fun nativePredict(handle: Long, message: ByteArray, inputKind: Int): FloatArray?

        @JvmStatic
        private external fun nativePredictMessagesBatch(handle: Long, messages: Array<ByteArray>): FloatArray?

        @JvmStatic
        private external fun nativePredictSearchBatch(handle: Long, searches: Array<ByteArray>): FloatArray?
    }
}
