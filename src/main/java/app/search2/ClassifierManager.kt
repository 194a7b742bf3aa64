/*
 * Shares one lazily loaded TelegramContentClassifier among concurrent callers through reference
 * counting, and closes it after an idle period. classifyWith gets the instance under the mutex,
 * runs the caller's block on the worker dispatcher, and releases it in finally. When the count
 * returns to zero, release either schedules an idle close or, if a failure has marked the
 * instance, closes it and starts a retry backoff. Failed loads set expiresAt, and acquisitions
 * return null until that time passes. processInChunks runs an index range as parallel chunks under
 * a semaphore shared by all instances.
 */
package app.search2

import android.content.Context
import com.galvoto.telegramclassifier.TelegramContentClassifier
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.telegram.messenger.ApplicationLoader

class ClassifierManager(private val workerDispatcher: CoroutineDispatcher) {
  val modelVersion: String = "1.6.0:3:39059474dc4dba72faa4e8a20a29d851db4e761541c82a5d45616dce9e11c155"

  private val mutex = Mutex()
  private val scope = CoroutineScope(SupervisorJob() + workerDispatcher)

  private var classifier: TelegramContentClassifier? = null
  /**
   * Number of callers currently holding the classifier; it goes up in getOrCreateClassifier and
   * down in releaseClassifier.
   */
  private var refCount = 0
  private var isLoading = false
  private var isClosed = false
  private var idleJob: Job? = null
  private var failureCount = 0
  private var expiresAt = 0L

  /**
   * Incremented on every load and close, so a pending idle close can tell whether the instance it
   * captured is still the current one.
   */
  private var generation = 0L

  private companion object {
    const val IDLE_MS = 180_000L
    const val MAX_BACKOFF_SHIFT = 6
    const val INITIAL_BACKOFF_MS = 1_000L
    const val MAX_BACKOFF_MS = 30_000L

    // Shared by all instances: caps how many chunks run at once.
    private val concurrencyLimiter = Semaphore(6)

    val limiter get() = concurrencyLimiter
  }

  private suspend fun loadClassifierFromFile(): TelegramContentClassifier? {
    val context = ApplicationLoader.applicationContext
    val modelFile = ModelInstaller.ensureModel(context, workerDispatcher)
    return TelegramContentClassifier.create(context, modelFile.absolutePath)
  }

  private suspend fun getOrCreateClassifier(): TelegramContentClassifier? {
    mutex.withLock {
      if (isClosed) return null
      idleJob?.cancel()
      idleJob = null
      // isLoading here marks the instance as failed: new callers get null until the last holder
      // releases it and it is closed.
      if (isLoading) return null

      val hasBackoff = expiresAt - System.currentTimeMillis() > 0L
      // The load runs while the mutex is held, so concurrent callers wait for it instead of
      // loading a second copy.
      val instance = classifier ?: if (hasBackoff) return null else reloadClassifier() ?: return null

      refCount += 1
      return instance
    }
  }

  private fun closeClassifier(scheduleRetry: Boolean = false) {
    idleJob?.cancel()
    idleJob = null
    classifier?.close()
    classifier = null
    isLoading = false
    generation++
    if (scheduleRetry) {
      scheduleRetryBackoff()
    }
  }

  private suspend fun releaseClassifier(classifier: TelegramContentClassifier) {
    mutex.withLock {
      refCount = (refCount - 1).coerceAtLeast(0)
      if (refCount != 0) return

      if (isLoading || isClosed) {
        if (this@ClassifierManager.classifier === classifier) {
          // A retry backoff starts only when a failure marked the instance and the manager is not
          // closed.
          closeClassifier(scheduleRetry = isLoading && !isClosed)
        }
        return
      }

      scheduleIdleClose(classifier)
    }
  }

  private suspend fun reloadClassifier(): TelegramContentClassifier? = withContext(workerDispatcher) {
    try {
      loadClassifierFromFile()?.also {
        classifier = it
        isLoading = false
        failureCount = 0
        expiresAt = 0L
        generation++
      } ?: run { scheduleRetryBackoff(); null }
    } catch (error: Throwable) {
      if (error is CancellationException) throw error
      scheduleRetryBackoff()
      null
    }
  }

  private fun scheduleRetryBackoff() {
    failureCount = (failureCount + 1).coerceAtMost(MAX_BACKOFF_SHIFT)
    // failureCount stops at 6, so the delays are 1000, 2000, 4000, 8000 and 16000 ms, then 32000,
    // which is capped to 30000.
    val delayMs = (INITIAL_BACKOFF_MS * (1L shl (failureCount - 1))).coerceAtMost(MAX_BACKOFF_MS)
    expiresAt = System.currentTimeMillis() + delayMs
  }

  private fun scheduleIdleClose(classifier: TelegramContentClassifier) {
    idleJob?.cancel()
    val currentGeneration = generation
    idleJob = scope.launch {
      delay(IDLE_MS)
      mutex.withLock {
        // All three checks must pass, because a new acquisition, a reload or a close may have
        // happened during the delay.
        if (refCount == 0 && this@ClassifierManager.classifier === classifier && generation == currentGeneration) {
          closeClassifier()
        }
      }
    }
  }

  suspend fun <R> processInChunks(
    size: Int,
    block: suspend (start: Int, endExclusive: Int) -> R
  ): List<GalvoToRangeResult<R>> {
    require(size > 0)

    // For example, size 100 on 8 cores gives min(8, 6) = 6 chunks with boundaries 0, 16, 33, 50,
    // 66, 83 and 100; integer division covers each index exactly once.
    val chunkCount = if (size < 16) {
      1
    } else {
      min(Runtime.getRuntime().availableProcessors(), min(6, size))
    }
    val chunks = ArrayList<IntRange>(chunkCount).apply {
      repeat(chunkCount) { index ->
        val start = index * size / chunkCount
        val endExclusive = (index + 1) * size / chunkCount
        add(start until endExclusive)
      }
    }

    return coroutineScope {
      chunks.map { range ->
        async {
          limiter.withPermit {
            // awaitAll keeps list order, so results come back in ascending range order.
            GalvoToRangeResult(range.first, range.last + 1, block(range.first, range.last + 1))
          }
        }
      }.awaitAll()
    }
  }

  suspend fun <T> classifyWith(block: suspend (TelegramContentClassifier) -> T?): T? {
    // Kept as soon as it is acquired: a cancel can discard the result of withContext on its way
    // back, and the finally below must still release it.
    var acquired: TelegramContentClassifier? = null
    return try {
      // Gives null without running block when the manager is closed, the instance is marked
      // failed, backoff is active or the load fails.
      val classifier = withContext(NonCancellable + Dispatchers.IO) { getOrCreateClassifier()?.also { acquired = it } } ?: return null
      withContext(workerDispatcher) {
        block(classifier)
      }
    } catch (error: Throwable) {
      // Any failure of block other than a cancellation marks the shared instance, so the last
      // release closes it and starts backoff.
      if (error is CancellationException) throw error
      withContext(Dispatchers.IO) {
        mutex.withLock { isLoading = true }
      }
      null
    } finally {
      // NonCancellable makes sure refCount still drops when the caller is cancelled.
      acquired?.let { withContext(NonCancellable + Dispatchers.IO) { releaseClassifier(it) } }
    }
  }
}
