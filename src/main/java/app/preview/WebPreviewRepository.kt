/*
 * Fetches public web previews for usernames from t.me, with a local database cache in front of the
 * network. getPreview normalizes the name and answers from an unexpired cached row. Otherwise it
 * joins or starts one shared fetch per username. That fetch waits out any 429 backoff and a short
 * spacing delay, then runs under a 20-permit limit. It downloads at most 1 MiB of HTML, parses it,
 * and writes the outcome to the cache before completing the shared deferred. The in-flight map,
 * the backoff and spacing deadlines, and the failure counter are read and written only while
 * holding the single Mutex.
 */
package app.preview

import app.search2.PeerType
import app.dispatch.DispatcherSet
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanmerex.config.TuGlobalDatabase
import com.lanmerex.telegram.preview.TelegramWebPreviewCacheEntity
import java.io.ByteArrayOutputStream
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Callers only use getPreview. Fetches run in the repository's own scope, so cancelling a waiting
 * caller does not stop a fetch that other callers may share.
 */
class WebPreviewRepository(private val dispatchers: DispatcherSet, database: TuGlobalDatabase) {

    /**
     * SupervisorJob keeps one failed fetch coroutine from cancelling the others launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)
    /**
     * Despite its name, this is a Mutex. It guards inFlightRequests, rateLimitUntilMillis,
     * requestCount and throttleUntilMillis.
     */
    private val requestSemaphore = Mutex()
    /**
     * Keyed by the normalized username. The owning fetch removes its entry in a finally block, so
     * a later call starts fresh.
     */
    private val inFlightRequests = mutableMapOf<String, CompletableDeferred<PreviewResult>>()
    /**
     * Caps concurrent loadPreview calls at 20, counting a retry as part of the same permit.
     */
    private val limiter = Semaphore(20)
    private val cacheStore = PreviewCacheRepository(database, dispatchers.io)
    private val parser = PreviewParser()
    /**
     * Epoch millis before which no new fetch may start after a 429. Only advanceBackoff raises it,
     * and it never moves backwards.
     */
    private var rateLimitUntilMillis = 0L
    /**
     * Counts consecutive 429 backoffs to pick the exponent. A successful preview resets it to 0.
     */
    private var requestCount = 0
    /**
     * Start time reserved by the most recent fetch. Each new fetch is spaced 50 ms after it.
     */
    private var throttleUntilMillis = 0L

    /**
     * Runs once at construction to purge expired rows. Any failure is swallowed, since an expired
     * row is also deleted lazily in getPreview.
     */
    private val refreshJob = scope.launch(dispatchers.io){
        runCatching {
            cacheStore.deleteExpiredPreviews(System.currentTimeMillis())
        }
    }

    private val client by lazy {
        // Redirects are followed, but readResponse rejects any final host other than t.me or
        // telegram.me.
        OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    suspend fun getPreview(username: String): PreviewResult{
        // Invalid input fails immediately, with no cache or network access.
        val normalizedUsername = normalizeUsername(username) ?: return PreviewResult.Failure(PreviewError.INVALID_USERNAME)
        val now = System.currentTimeMillis()
        val cached = cacheStore.findPreview(normalizedUsername)
        if (cached != null){
            if (cached.expireAtMillis > now){
                return entityToResult(cached)
            }else{
                // An expired row of any state is removed, then falls through to a network fetch.
                cacheStore.deletePreview(normalizedUsername)
            }
        }
        val acknowledgement: CompletableDeferred<PreviewResult>
        val isOwner: Boolean
        // requests for the same username share one fetch
        requestSemaphore.withLock {
            val existing = inFlightRequests[normalizedUsername]
            if (existing != null){
                acknowledgement = existing
                isOwner = false
            }else{
                acknowledgement = CompletableDeferred()
                inFlightRequests[normalizedUsername] = acknowledgement
                isOwner = true
            }
        }
        // Only the caller that created the deferred launches the fetch. Later callers for the same
        // name just await it.
        if (isOwner){
            scope.launch {
                fetchPreview(normalizedUsername, acknowledgement)
            }
        }

        // If the shared fetch is cancelled, every waiter gets the CancellationException rather
        // than a result.
        return acknowledgement.await()
    }

    private suspend fun fetchPreview(username: String, acknowledgement: CompletableDeferred<PreviewResult>){
        try {
            // Order matters: first the 429 deadline, then the 50 ms spacing, then a concurrency
            // permit. Waiting happens before taking a permit, so a delayed fetch does not hold
            // one.
            awaitRateLimit()
            awaitRequestSpacing()
            val result = limiter.withPermit {
                loadPreview(username)
            }
            // Only a Success resets the backoff counter. Failures such as 404 leave it unchanged.
            if (result is PreviewResult.Success){
                requestSemaphore.withLock {
                    requestCount = 0
                }
            }
            try {
                // The cache is written before the deferred completes, so a caller arriving after
                // the in-flight entry is removed can find the stored row.
                storeResult(username, result, System.currentTimeMillis())
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (_: Throwable) {
                // a failed cache write still delivers the result
            }
            acknowledgement.complete(result)
        }catch (throwable: CancellationException){
            // Cancellation is passed to waiters and rethrown. Any other exception is reported to
            // them as a NETWORK failure.
            acknowledgement.cancel(throwable)
            throw throwable
        }catch (_: Throwable){
            acknowledgement.complete(PreviewResult.Failure(PreviewError.NETWORK))
        }finally {
            // NonCancellable lets the map entry be removed even when this coroutine is being
            // cancelled. Otherwise the name would stay stuck on a cancelled deferred.
            withContext(NonCancellable){
                requestSemaphore.withLock {
                    inFlightRequests.remove(username)
                }
            }
        }
    }

    private suspend fun awaitRequestSpacing(){
        // Spacing interval in milliseconds, despite the name. Example: throttleUntilMillis 1000
        // and clock 1020 give wait 30. The reservation moves to 1050, and the next caller waits
        // until 1100.
        val now = 50L
        val wait: Long
        requestSemaphore.withLock {
            wait = (throttleUntilMillis + now - System.currentTimeMillis()).coerceAtLeast(0L)
            throttleUntilMillis = System.currentTimeMillis() + wait
        }
        if (wait <= 0L){
            return
        }
        kotlinx.coroutines.delay(wait)
    }

    private suspend fun awaitRateLimit(){
        val wait: Long
        requestSemaphore.withLock {
            // Zero once the deadline has passed. The deadline is read under the lock, but the
            // delay runs outside it.
            wait = (rateLimitUntilMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        }
        if (wait <= 0L){
            return
        }
        delay(wait)
    }

    private suspend fun advanceBackoff(retryAfterHeader: String?){
        requestSemaphore.withLock {
            // The counter is post-incremented, so the first 429 uses exponent 0. The exponent
            // stops growing after 4.
            val exponent = minOf(requestCount++, 4)
            // Gives 30 s, 60 s, 120 s, 240 s, then 480 s for every later consecutive 429.
            val base = (30_000L shl exponent)
            val wait = parseRetryAfterMillis(retryAfterHeader) ?: base
            // A Retry-After value also goes through the clamp. Retry-After "5" gives 5 000 ms,
            // raised to 30 000. A date an hour ahead is cut to 15 minutes.
            val capped = wait.coerceIn(30_000L, 15 * 60_000L)
            rateLimitUntilMillis = maxOf(
                rateLimitUntilMillis,
                System.currentTimeMillis() + capped
            )
        }
    }

    // a server error is retried once
    private suspend fun loadPreview(username: String): PreviewResult {
        val firstHtml = fetchHtml(username)
        if (firstHtml != FetchResult.ServerError){
            // Anything other than a 5xx is final, including timeouts and network errors.
            return toResult(username, firstHtml)
        }
        // The retry happens immediately, with no delay, and its outcome is used whatever it is.
        val secondHtml = fetchHtml(username)
        return toResult(username, secondHtml)
    }

    private suspend fun fetchHtml(username: String): FetchResult = withContext(dispatchers.io) {
        val request = Request.Builder()
            .url("https://t.me/$username")
            .header("Accept", "text/html,application/xhtml+xml")
            .header("User-Agent", "ExampleTelegramWebPreview/1.0")
            .get()
            .build()
        val response = try {
            // Failures while connecting or sending are classified here. Failures while reading the
            // body are classified by the second try block.
            FirebasePerfOkHttpClient.execute(client.newCall(request))
        } catch (e: CancellationException) {
            throw e
        } catch (_: SocketTimeoutException) {
            return@withContext FetchResult.Timeout
        } catch (_: Throwable) {
            return@withContext FetchResult.Network
        }
        try {
            // use closes the response on every path, including early returns from readResponse.
            response.use { readResponse(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (_: SocketTimeoutException) {
            FetchResult.Timeout
        } catch (_: Throwable) {
            FetchResult.Network
        }
    }

    private suspend fun readResponse(response: Response): FetchResult {
        // response.request is the last request after redirects, so this checks where the redirect
        // chain ended.
        if (response.request.url.host.lowercase(Locale.US).let { it != TELEGRAM_HOST && it != TELEGRAM_FALLBACK_HOST }) {
            return FetchResult.InvalidRedirect
        }
        if (response.code == 429) {
            advanceBackoff(response.header("Retry-After"))
            return FetchResult.RateLimited
        }
        if (!response.isSuccessful){
            // Other non-2xx codes keep their status so toResult can tell 404/410 apart.
            return if (response.code in 500..599) FetchResult.ServerError else FetchResult.HttpError(response.code)
        }
        val body = response.body ?: return FetchResult.InvalidResponse
        // contentLength is -1 when unknown, which passes this check. The counting loop below
        // enforces the limit in that case.
        if (body.contentLength() > MAX_RESPONSE_BYTES) {
            return FetchResult.ResponseTooLarge
        }
        val bytes = body.byteStream().use { input ->
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(BUFFER_SIZE_BYTES)
            var total = 0
            while (true) {
                val read = input.read(buffer)
                if (read < 0) {
                    break
                }
                total += read
                if (total > MAX_RESPONSE_BYTES) {
                    // Returns from readResponse as soon as more than 1 048 576 bytes have been
                    // read, without buffering the rest.
                    return FetchResult.ResponseTooLarge
                }
                output.write(buffer, 0, read)
            }
            output.toByteArray()
        }
        // A null result is mapped to EncodingError.
        val text = decodeUtf8(bytes) ?: return FetchResult.EncodingError
        return FetchResult.Html(text)
    }

    // strict UTF-8 first, ISO-8859-1 if the bytes are not valid UTF-8
    private fun decodeUtf8(bytes: ByteArray): String? = runCatching {
        Charsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(bytes))
            .toString()
    }.getOrElse {
        runCatching { String(bytes, Charsets.ISO_8859_1) }.getOrNull()
    }

    /**
     * Maps a single attempt's outcome to the public result. Only HttpError keeps its numeric
     * status.
     */
    private fun toResult(username: String, fetchResult: FetchResult): PreviewResult = when (fetchResult) {
        is FetchResult.Html -> {
            val parsed = parser.parsePreview(username, fetchResult.value)
            if (parsed != null){
                PreviewResult.Success(parsed)
            }else{
                // The page downloaded but the parser found no preview. This is cached like a
                // not-found result.
                PreviewResult.Failure(PreviewError.NO_PREVIEW)
            }
        }

        is FetchResult.HttpError -> {
            val code = if (fetchResult.status == 404 || fetchResult.status == 410) {
                PreviewError.NOT_FOUND
            } else {
                PreviewError.HTTP
            }
            PreviewResult.Failure(code, fetchResult.status)
        }

        // Reached only when both attempts in loadPreview returned a 5xx. It carries no status.
        FetchResult.ServerError -> PreviewResult.Failure(PreviewError.HTTP)
        FetchResult.RateLimited -> PreviewResult.Failure(PreviewError.RATE_LIMITED)
        FetchResult.InvalidRedirect -> PreviewResult.Failure(PreviewError.INVALID_REDIRECT)
        FetchResult.ResponseTooLarge -> PreviewResult.Failure(PreviewError.RESPONSE_TOO_LARGE)
        FetchResult.EncodingError -> PreviewResult.Failure(PreviewError.ENCODING)
        FetchResult.Timeout -> PreviewResult.Failure(PreviewError.TIMEOUT)
        FetchResult.Network -> PreviewResult.Failure(PreviewError.NETWORK)
        FetchResult.InvalidResponse -> PreviewResult.Failure(PreviewError.INVALID_RESPONSE)
    }

    private suspend fun storeResult(username: String, result: PreviewResult, now: Long){
        val entity = when(result){
            is PreviewResult.Success -> {
                TelegramWebPreviewCacheEntity(
                    username = username,
                    title = result.content.title,
                    description = result.content.description,
                    imageUrl = result.content.imageUrl,
                    displayCountRaw = result.content.displayCountRaw,
                    kind = result.content.kind.name,
                    cacheState = "SUCCESS",
                    expireAtMillis = now + SUCCESS_TTL_MILLIS,
                    updatedAtMillis = now,
                    lastErrorCode = null
                )
            }

            is PreviewResult.Failure -> {
                // 429 results are not cached. The backoff deadline already delays the next fetch.
                if (result.code == PreviewError.RATE_LIMITED){
                    return
                }
                // Only NOT_FOUND and NO_PREVIEW count as lasting. Every other failure is cached
                // for 30 s instead of 5 minutes.
                val transient = result.code != PreviewError.NOT_FOUND && result.code != PreviewError.NO_PREVIEW
                TelegramWebPreviewCacheEntity(
                    username = username,
                    title = null,
                    description = null,
                    imageUrl = null,
                    displayCountRaw = null,
                    kind = PeerType.UNKNOWN.name,
                    cacheState = if (transient) "TEMPORARY_ERROR" else "NOT_FOUND",
                    expireAtMillis = now + if (transient) TEMPORARY_TTL_MILLIS else NOT_FOUND_TTL_MILLIS,
                    updatedAtMillis = now,
                    lastErrorCode = result.code.name
                )
            }
        }
        cacheStore.savePreview(entity)
    }

    /**
     * A cached failure comes back without its HTTP status. A missing or unrecognized error name is
     * read as NOT_FOUND, and an unrecognized kind as UNKNOWN.
     */
    private fun entityToResult(entity: TelegramWebPreviewCacheEntity): PreviewResult = when(entity.cacheState){
        "SUCCESS" -> PreviewResult.Success(
            TelegramWebPreview(
                username = entity.username,
                title = entity.title,
                description = entity.description,
                imageUrl = entity.imageUrl,
                displayCountRaw = entity.displayCountRaw,
                kind = runCatching { PeerType.valueOf(entity.kind) }.getOrDefault(PeerType.UNKNOWN)
            )
        )
        else -> PreviewResult.Failure(runCatching { PreviewError.valueOf(entity.lastErrorCode ?: "") }.getOrDefault(PreviewError.NOT_FOUND))
    }

    private fun normalizeUsername(value: String): String? {
        // Example: "  @Foo_Bar " becomes "foo_bar". The length limit is 1 to 64 characters after
        // trimming.
        val normalized = value.trim().removePrefix("@").lowercase(Locale.US)
        if (normalized.isEmpty() || normalized.length > 64) {
            return null
        }
        // Any character other than a letter, digit or underscore rejects the whole name.
        // isLetterOrDigit also accepts non-ASCII letters.
        return normalized.takeIf { candidate -> candidate.all { it.isLetterOrDigit() || it == '_' } }
    }

    // Retry-After is either delay seconds or an HTTP date
    private fun parseRetryAfterMillis(value: String?): Long? {
        val header = value?.trim().orEmpty()
        if (header.isEmpty()) {
            return null
        }
        // A plain number is taken as seconds. Negative values pass through here and are clamped by
        // advanceBackoff.
        header.toLongOrNull()?.let { seconds ->
            return seconds * 1_000L
        }
        // A date already in the past gives 0. An unparseable value gives null, so the exponential
        // base is used.
        val millis = runCatching {
            ZonedDateTime.parse(header, DateTimeFormatter.RFC_1123_DATE_TIME)
                .toInstant()
                .toEpochMilli() - System.currentTimeMillis()
        }.getOrNull() ?: return null
        return millis.coerceAtLeast(0L)
    }

    /**
     * Outcome of one HTTP attempt, kept separate from PreviewResult so loadPreview can recognize
     * ServerError and retry.
     */
    private sealed interface FetchResult {
        data class Html(val value: String) : FetchResult
        data class HttpError(val status: Int) : FetchResult
        data object ServerError : FetchResult
        data object RateLimited : FetchResult
        data object InvalidRedirect : FetchResult
        data object ResponseTooLarge : FetchResult
        data object EncodingError : FetchResult
        data object InvalidResponse : FetchResult
        data object Timeout : FetchResult
        data object Network : FetchResult
    }

    private companion object {
        /**
         * Success rows live 6 hours, not-found rows 5 minutes and transient failures 30 seconds.
         */
        private const val SUCCESS_TTL_MILLIS = 6L * 60L * 60L * 1_000L
        private const val NOT_FOUND_TTL_MILLIS = 5L * 60L * 1_000L
        private const val TEMPORARY_TTL_MILLIS = 30L * 1_000L
        /**
         * 1 MiB cap, enforced both on the declared length and on the bytes actually read.
         */
        private const val MAX_RESPONSE_BYTES = 1_024 * 1_024
        private const val BUFFER_SIZE_BYTES = 8_192
        private const val TELEGRAM_HOST = "t.me"
        private const val TELEGRAM_FALLBACK_HOST = "telegram.me"
    }
}
