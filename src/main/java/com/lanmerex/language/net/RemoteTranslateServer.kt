/*
 * Translates lists of Telegram message texts through a remote HTTP translation service, keeping
 * entity spans such as links, mentions, code and ranges reported by IssueManager unchanged.
 * translateContent starts one coroutine per message id. That coroutine splits each text into
 * segments, sends the plain-text segments to fetchTranslations in batches of at most 50, then
 * rebuilds each message's text and re-offsets its entities from the results. Jobs are tracked in
 * pendingJobs by message id, so a new request or cancelTranslation cancels the older job. Results
 * and errors reach the caller's callback on the UI thread. Failures are logged through a throttle
 * keyed by stage, error type and HTTP code.
 */
package com.lanmerex.language.net

import android.os.SystemClock
import com.lanmerex.language.TranslationController
import com.lanmerex.tlog.TLog
import app.dialog.sync.IssueManager
import java.util.LinkedList
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.telegram.messenger.AndroidUtilities
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.json.TLJsonBuilder
import org.telegram.tgnet.json.TLJsonParser
import app.repository.BaseRepository
import translate.api.TranslateApi

/**
 * Each instance owns its own coroutine scope and job map, while the log throttle map in the
 * companion is shared by all instances.
 */
class RemoteTranslateServer: BaseRepository()
{
    companion object
    {
        // A throttle key may log at most once within this window, measured with elapsedRealtime so
        // wall-clock changes do not affect it.
        private const val THROTTLE_INTERVAL_MS = 30_000L
        // Upper bound on keys kept in lastLogTimes; isLogAllowed evicts the oldest timestamps
        // beyond it.
        private const val MAX_THROTTLE_ENTRIES = 64
        // Shared across instances and threads, mapping each throttle key to the elapsedRealtime of
        // its last emitted log.
        private val lastLogTimes = ConcurrentHashMap<String, Long>()

        // Runs action on the UI thread and keeps its exceptions from escaping there: they are
        // logged under stage, and a callback that also implements ErrorTranslateCallback receives
        // them through handleError, whose own failure is only logged.
        private fun RemoteTranslateServer.postToUiThread(
            stage: String,
            toLang: String,
            itemCount: Int,
            callback: TranslateCallback,
            action: () -> Unit
        )
        {
            AndroidUtilities.runOnUIThread {
                try {
                    action()
                } catch (throwable: Throwable) {
                    logException(stage, throwable, toLang, itemCount)
                    (callback as? ErrorTranslateCallback)?.let {
                        try {
                            it.handleError(throwable)
                        } catch (exception: Throwable) {
                            logException("delivery_failure_callback", exception, toLang, itemCount)
                        }
                    }
                }
            }
        }

        // A null HTTP code is written as 0, e.g. stage=http type=RemoteTranslateException
        // targetLanguage=de itemCount=3 httpCode=500.
        private fun buildFailureMessage(
            stage: String,
            type: String,
            toLang: String,
            itemCount: Int,
            httpCode: Int?
        ): String
        {
            return "remote translation failure stage=$stage type=$type targetLanguage=$toLang itemCount=$itemCount httpCode=${httpCode ?: 0}"
        }

        // The key leaves out language and item count, so failures differing only in those share
        // one throttle slot, e.g. request|SocketTimeoutException|0.
        private fun buildThrottleKey(
            stage: String,
            type: String,
            httpCode: Int?
        ): String
        {
            return "$stage|$type|${httpCode ?: 0}"
        }
    }

    /**
     * Both methods are invoked on the UI thread through postToUiThread; onSuccess receives one
     * entry per input item, in input order.
     */
    interface TranslateCallback
    {
        fun onSuccess(result: ArrayList<TLRPC.TL_textWithEntities>)

        fun onError(error: Throwable)
    }

    /**
     * handleError is called only when onSuccess or onError itself throws inside postToUiThread.
     */
    interface ErrorTranslateCallback: TranslateCallback
    {
        fun handleError(error: Throwable)
    }

    /**
     * Carries the failing stage and HTTP code for logging; the message text is the same fixed
     * string for every stage, so stage and httpCode are what tell failures apart.
     */
    class RemoteTranslateException(
        val stage: String = "request",
        val httpCode: Int? = null,
        cause: Throwable? = null
    ): Exception("TO_LANG_INVALID", cause)

    /**
     * Marks ranges returned by IssueManager.uiState.search; it serializes nothing and reports size
     * 0, and its segments are kept verbatim, neither sent for translation nor written back as an
     * entity.
     */
    class CAEntity: TLRPC.MessageEntity()
    {
        override fun serializeToJson(builder: TLJsonBuilder)
        {

        }

        override fun deserializeFromJson(parser: TLJsonParser)
        {

        }

        override fun getObjectSize(): Int
        {
            return 0
        }
    }

    private val api = getService(TranslateApi::class.java)
    /**
     * SupervisorJob keeps one failed translation from cancelling the others, and Dispatchers.IO
     * hosts the blocking execute() call in fetchTranslations.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + ExceptionHandler(CoroutineExceptionHandler.Key))

    /**
     * Maps message id to its running job; only the newest job per id is kept.
     */
    private val pendingJobs = ConcurrentHashMap<Int, Job>()

    /**
     * Swallows uncaught coroutine failures so they do not reach the default handler;
     * handleTranslateError reports them through invokeOnCompletion instead.
     */
    private class ExceptionHandler(key: CoroutineExceptionHandler.Key):
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler
    {
        override fun handleException(context: CoroutineContext, exception: Throwable)
        {
            // Failures are reported from the job's completion handler
        }
    }

    /**
     * Sends one batch and returns the translations in batch order. The request body is {texts,
     * target_lang, id}, with id added only when the selected translator has one. Failures come out
     * as RemoteTranslateException tagged with the failing stage, except cancellation, which passes
     * through unchanged.
     */
    private suspend fun fetchTranslations(batchText: List<String?>, toLang: String): Array<String>
    {
        try {
            val texts = JSONArray()
            batchText.forEach {
                texts.put(it)
            }
            val jsonObject = JSONObject().apply {
                put("texts", texts)
                put("target_lang", toLang)
                TranslationController.getSelectedInstance().translatorId?.let {
                    put("id", it.toInt())
                }
            }
            // Blocking call, hence the IO dispatcher; coroutine cancellation does not interrupt
            // it.
            val response = api.translateMulti(jsonObject).execute()
            if (!response.isSuccessful)
            {
                throw RemoteTranslateException("http", response.code())
            }
            // Anything other than a JSONObject, null included, is reported as a response_body
            // failure.
            val body = response.body() as? JSONObject ?: throw RemoteTranslateException("response_body", response.code())
            val translated = try {
                body.getJSONArray("texts")
            } catch (e: Throwable) {
                throw RemoteTranslateException("response_structure", response.code(), e)
            }

            // Results are matched to inputs by position, so any count mismatch fails the whole
            // batch.
            if (translated.length() != batchText.size)
            {
                throw RemoteTranslateException("result_count", response.code())
            }

            val results = Array(translated.length()) {
                translated.get(it).toString()
            }

            // Blank outputs for non-blank inputs are only logged, not rejected; e.g. inputs "Hi"
            // and " " with results "" and "" give a count of 1.
            val blankResultCount = results.indices.count { index ->
                !batchText[index].isNullOrBlank() && results[index].isBlank()
            }
            if (blankResultCount > 0)
            {
                logFailure("blank_result", "blank_result", toLang, batchText.size, response.code(), blankResultCount)
            }

            return results
        } catch (throwable: CancellationException)
        {
            throw throwable
        } catch (throwable: RemoteTranslateException)
        {
            throw throwable
        } catch (throwable: Throwable)
        {
            // Any other failure, e.g. a network IOException from execute or a JSONException,
            // becomes stage response_parse with the original as cause.
            throw RemoteTranslateException("response_parse", cause = throwable)
        }
    }

    /**
     * Removes and cancels the job for this message id and does nothing when none is pending; the
     * completion handler then sees a CancellationException and posts nothing.
     */
    fun cancelTranslation(mid: Int)
    {
        val job = pendingJobs.remove(mid)
        job?.cancel()
    }

    /**
     * Schedules translation of content for message id mid, replacing any pending job for that id.
     * Success and the count-mismatch error are posted from inside the job; other failures are
     * posted from the completion handler; cancellation posts nothing.
     */
    fun translateContent(content: ArrayList<TLRPC.TL_textWithEntities>, toLang: String, mid: Int, translateContentCallback: TranslateCallback)
    {
        // Records the current phase so the completion handler can tag a failure that is not a
        // RemoteTranslateException; atomic because the handler may run on another thread.
        val stage = AtomicReference("prepare")
        // LAZY start lets the job be stored in pendingJobs and receive its completion handler
        // before it runs, so a job that finishes at once cannot be removed before it is put.
        val translateJob = scope.launch(start = CoroutineStart.LAZY) {
            stage.set("entity_split")
            val segments = LinkedList<TranslationSegment>()
            content.forEach { entities ->
                if (entities.text.isNullOrEmpty())
                {
                    // Empty text still yields a segment with translatable false, so the message
                    // keeps its own slot in the output.
                    segments += TranslationSegment(false, entities.text)
                    return@forEach
                }

                // Ranges found by IssueManager become CAEntity spans over first..last inclusive,
                // e.g. 4..9 gives offset 4 and length 6, added to a copy so the message's own
                // entity list is untouched.
                val fillIssues = IssueManager.uiState.search(entities.text)
                val entities0 = if (fillIssues.isNotEmpty())
                {
                    ArrayList(entities.entities).apply {
                        fillIssues.forEach {
                            val entity = CAEntity()
                            entity.offset = it.first
                            entity.length = it.last - it.first + 1
                            add(entity)
                        }
                    }
                } else
                {
                    entities.entities
                }

                var offset = 0
                // Keeps only the entity types whose text stays as is, plus the IssueManager spans.
                entities0.filter {
                    when(it)
                    {
                        is TLRPC.TL_messageEntityBotCommand,
                        is TLRPC.TL_messageEntityHashtag,
                        is TLRPC.TL_messageEntityEmail,
                        is TLRPC.TL_messageEntityUrl,
                        is TLRPC.TL_messageEntityBankCard,
                        is TLRPC.TL_messageEntityPhone,
                        is TLRPC.TL_messageEntityTextUrl,
                        is TLRPC.TL_messageEntityMentionName,
                        is TLRPC.TL_inputMessageEntityMentionName,
                        is TLRPC.TL_messageEntityCode,
                        is TLRPC.TL_messageEntityMention,
                        is TLRPC.TL_messageEntityCashtag,
                        is CAEntity -> true
                        else -> false
                    }
                }.sortedBy {
                    it.offset
                }.filter { entity ->
                    val matched = if (entity !is CAEntity)
                    {
                        // A regular entity is dropped when either end of an issue range falls
                        // within offset..offset+length inclusive; e.g. an entity at offset 10 of
                        // length 5 is dropped for range 3..12 or 15..20.
                        fillIssues.find {
                            ((it.first >= entity.offset) && (it.first <= (entity.offset + entity.length))) || ((it.last >= entity.offset) && (it.last <= (entity.offset + entity.length)))
                        } != null
                    } else false
                    !matched
                }.filter {
                    // Keeps, in offset order, entities that start at or after the end of the
                    // previously kept one, so spans never overlap; e.g. (0,5), (3,4), (5,2) keeps
                    // (0,5) and (5,2).
                    it.offset >= offset && run {
                        offset = it.offset + it.length
                        true
                    }
                }.let {
                    // With no protected span the whole text is one segment, translated unless
                    // blank.
                    if (it.isEmpty())
                    {
                        segments += TranslationSegment(false, entities.text)
                        return@let
                    }
                    try
                    {
                        // Only a message's first segment gets translatable false, which marks
                        // where reconstruction starts a new message.
                        var offset2 = 0
                        var realHasEntity = false
                        // Example: "Hi @bob ok" with a mention at offset 3, length 4 gives "Hi ",
                        // "@bob" and " ok"; the first and last are translated and the mention is
                        // copied verbatim.
                        it.forEach {
                            if (offset2 < it.offset)
                            {
                                segments += TranslationSegment(realHasEntity, entities.text.substring(offset2, it.offset))
                                realHasEntity = true
                                offset2 += it.offset - offset2
                            }
                            segments += TranslationSegment(realHasEntity, entities.text.substring(offset2, offset2 + it.length), it)
                            realHasEntity = true
                            offset2 += it.length
                        }
                        if (offset2 < entities.text.length)
                        {
                            segments += TranslationSegment(realHasEntity, entities.text.substring(offset2, entities.text.length))
                        }
                    } catch (e: Exception)
                    {
                        // substring throws when an entity reaches past the end of the text; the
                        // text is then added whole as a fresh segment.
                        logException("entity_split", e, toLang, content.size)
                        segments += TranslationSegment(false, entities.text)
                    }
                }
            }

            val translatedContents = ArrayList<TLRPC.TL_textWithEntities>(segments.size)
            // Holds the texts of segments marked unsupported, which are the ones sent to the
            // service, in the same order reconstruction reads them back.
            val translatableSegments = ArrayList<String?>(segments.size)
            segments.forEach {
                if (it.unsupported)
                {
                    translatableSegments += it.text
                }
            }

            var startIndex = 0
            while (startIndex < translatableSegments.size)
            {
                stage.set("request")
                // Batches of at most 50; e.g. 120 segments go out as 0..50, 50..100 and 100..120.
                val endIndex = if (translatableSegments.size - startIndex > 50) startIndex + 50 else translatableSegments.size
                val batchText = translatableSegments.subList(startIndex, endIndex)
                val results = fetchTranslations(batchText, toLang)
                // Translations overwrite their inputs at the same indices, so after the loop
                // translatableSegments holds translated text.
                results.forEachIndexed { index, value ->
                    translatableSegments[index + startIndex] = value
                }
                startIndex = endIndex
            }

            // Walks the segments again, taking the next translation for each translated segment
            // through index and appending text to finalString until a segment with translatable
            // false closes the current message.
            stage.set("reconstruct")
            val iterator = segments.listIterator()
            var index = 0
            val finalString = StringBuilder()
            val finalEntities = LinkedList<TLRPC.MessageEntity>()
            var hasMessage = false
            while (iterator.hasNext())
            {
                val item = iterator.next()
                val entityString: String?
                if (item.unsupported)
                {
                    entityString = translatableSegments[index]
                    ++index
                } else
                {
                    entityString = item.text
                }
                // Only translated segments get their trimmed whitespace back around the
                // translation; other segments contribute their trimmed text.
                val finalEntityString = if (item.unsupported)
                {
                    buildString {
                        item.leadingWhitespace?.let {
                            append(item.leadingWhitespace)
                        }
                        entityString?.let {
                            append(entityString)
                        }
                        item.trailingWhitespace?.let {
                            append(item.trailingWhitespace)
                        }
                    }
                } else
                {
                    entityString
                }.let {
                    // A segment with translatable false starts a new message, so the text and
                    // entities gathered so far are flushed as one result.
                    if (!item.translatable && hasMessage)
                    {
                        val entities = TLRPC.TL_textWithEntities()
                        entities.text = finalString.toString()
                        entities.entities.addAll(finalEntities)
                        translatedContents.add(entities)
                        finalString.clear()
                        finalEntities.clear()
                    }
                    // Empty text gets no entity, so no zero-length span is emitted.
                    val newEntity = if (!it.isNullOrEmpty())
                    {
                        item.entityCopy
                    } else
                    {
                        null
                    }
                    val entity = item.entity
                    if (newEntity != null && entity != null)
                    {
                        // Copies the carried fields to the fresh entity; offset and length are
                        // recomputed against the rebuilt text, e.g. finalString of length 7 and
                        // text "@bob" give offset 7, length 4.
                        newEntity.disableFree = entity.disableFree
                        newEntity.networkType = entity.networkType
                        newEntity.url = entity.url
                        newEntity.language = if (item.unsupported)
                        {
                            toLang
                        } else
                        {
                            entity.language
                        }
                        newEntity.offset = finalString.length
                        newEntity.length = it?.length ?: 0
                    }
                    if (!it.isNullOrEmpty())
                    {
                        finalString.append(it)
                    }
                    newEntity
                }

                // The value produced by the let block above is the new entity or null.
                if (finalEntityString != null)
                {
                    finalEntities.add(finalEntityString)
                }
                // Set after the first segment, so the first message is never flushed while still
                // empty.
                hasMessage = true
            }
            // Flushes the last message, which no later segment closes.
            if (hasMessage)
            {
                val entities = TLRPC.TL_textWithEntities()
                entities.text = finalString.toString()
                entities.entities.addAll(finalEntities)
                translatedContents.add(entities)
            }
            // Pairing by position needs one result per input. Otherwise onError is posted, and the
            // job still completes normally, so the completion handler adds no second callback.
            if (content.size == translatedContents.size)
            {
                val finalResult = content.zip(translatedContents).map {
                    val value1 = it.first
                    val value2 = it.second
                    // Type and messageId are carried over from the matching input.
                    value2.type = value1.type
                    value2.messageId = value1.messageId
                    value2
                }.let {
                    ArrayList(it)
                }
                postToUiThread("success_callback", toLang, content.size, translateContentCallback) {
                    translateContentCallback.onSuccess(finalResult)
                }
            } else
            {
                logFailure("result_count", "reconstructed_count_mismatch", toLang, content.size, detailCount = translatedContents.size)
                postToUiThread("result_count", toLang, content.size, translateContentCallback) {
                    translateContentCallback.onError(Throwable("Lists must be of the same size."))
                }
            }
        }.also { job ->
            job.invokeOnCompletion {
                handleTranslateError(this, mid, job, stage, toLang, content, translateContentCallback, it)
            }
        }
        // Cancels any earlier job for the same id before starting this one.
        pendingJobs.put(mid, translateJob)?.cancel()
        translateJob.start()
    }

    /**
     * Completion handler for each translate job. remove(mid, job) clears the entry only while it
     * still maps to this job, so a newer job for the same id stays tracked. Cancellation is
     * silent. Any other failure is logged with the exception's own stage when present, else the
     * last phase in stage, and reported through onError on the UI thread.
     */
    private fun handleTranslateError(
        server: RemoteTranslateServer,
        mid: Int,
        job: Job,
        stage: AtomicReference<String>,
        toLang: String,
        content: ArrayList<TLRPC.TL_textWithEntities>,
        callback: TranslateCallback,
        throwable: Throwable?
    )
    {
        server.pendingJobs.remove(mid, job)
        throwable?.let {
            if (throwable !is CancellationException)
            {
                val resolvedStage = (throwable as? RemoteTranslateException)?.stage ?: stage.get()
                server.logException(resolvedStage, throwable, toLang, content.size, (throwable as? RemoteTranslateException)?.httpCode)
                server.postToUiThread("error_callback", toLang, content.size, callback) {
                    callback.onError(throwable)
                }
            }
        }
    }

    /**
     * Logs a failure that has no exception, at most once per throttle key within
     * THROTTLE_INTERVAL_MS; runCatching keeps logging errors from reaching the caller.
     */
    private fun logFailure(stage: String, type: String, toLang: String, itemCount: Int, httpCode: Int? = null, detailCount: Int? = null)
    {
        runCatching {
            if (isLogAllowed(buildThrottleKey(stage, type, httpCode)))
            {
                TLog.w("RemoteTranslate", buildString {
                    append(buildFailureMessage(stage, type, toLang, itemCount, httpCode))
                    detailCount?.let {
                        append(" detailCount=")
                        append(it)
                    }
                })
            }
        }
    }

    /**
     * Keys the log by the class of the wrapped cause, e.g. a RemoteTranslateException wrapping
     * JSONException is logged as JSONException, and one without cause as RemoteTranslateException.
     * An explicit httpCode wins over the exception's own.
     */
    private fun logException(stage: String, throwable: Throwable, toLang: String, itemCount: Int, httpCode: Int? = null)
    {
        runCatching {
            val rootCause = (throwable as? RemoteTranslateException)?.cause ?: throwable
            // simpleName is empty for anonymous classes, hence the fallback.
            val exceptionType = rootCause.javaClass.simpleName.ifEmpty {
                "unknown"
            }
            val resolvedHttpCode = httpCode ?: (throwable as? RemoteTranslateException)?.httpCode
            if (isLogAllowed(buildThrottleKey(stage, exceptionType, resolvedHttpCode)))
            {
                val message = buildFailureMessage(stage, exceptionType, toLang, itemCount, resolvedHttpCode)
                // RemoteTranslateException logs as a warning without stack trace, except at stage
                // response_parse, which logs the cause as an error.
                if ((throwable as? RemoteTranslateException) != null && stage != "response_parse")
                {
                    TLog.w("RemoteTranslate", message)
                } else
                {
                    val cause = ((throwable as? RemoteTranslateException)?.cause ?: throwable)
                    TLog.e("RemoteTranslate", message, cause)
                }
            }
        }
    }

    /**
     * Lock-free check-and-set that returns true and records the time only when the key has no
     * timestamp or its last one is at least 30 s old. For example, last 10,000 ms and now 45,000
     * ms allows, while now 35,000 ms refuses. A lost race with another thread retries from a fresh
     * read.
     */
    private fun isLogAllowed(key: String): Boolean
    {
        val currentTimeMs = SystemClock.elapsedRealtime()
        while (true)
        {
            val lastLogTimeMs = lastLogTimes[key]
            if (lastLogTimeMs != null && currentTimeMs - lastLogTimeMs < THROTTLE_INTERVAL_MS)
            {
                return false
            }
            val updated = if (lastLogTimeMs == null)
            {
                lastLogTimes.putIfAbsent(key, currentTimeMs) == null
            } else
            {
                lastLogTimes.replace(key, lastLogTimeMs, currentTimeMs)
            }
            if (!updated)
            {
                continue
            }
            // Trims to MAX_THROTTLE_ENTRIES by dropping the oldest timestamps, e.g. 66 keys lose
            // the two oldest; remove(key, value) spares a key refreshed meanwhile.
            if (lastLogTimes.size > MAX_THROTTLE_ENTRIES)
            {
                val removeCount = lastLogTimes.size - MAX_THROTTLE_ENTRIES
                lastLogTimes.entries
                    .sortedBy { it.value }
                    .take(removeCount)
                    .forEach { lastLogTimes.remove(it.key, it.value) }
            }
            return true
        }
    }

    // translatable: the segment continues the text of the previous segment of the same message
    class TranslationSegment(val translatable: Boolean, text: String?, val entity: TLRPC.MessageEntity? = null)
    {
        /**
         * Fresh instance of the same entity type for the rebuilt message; only the mention-name
         * types also copy user_id, and the other fields are set during reconstruction.
         */
        val entityCopy: TLRPC.MessageEntity? = when(entity)
        {
            is TLRPC.TL_messageEntityBotCommand -> TLRPC.TL_messageEntityBotCommand()
            is TLRPC.TL_messageEntityHashtag -> TLRPC.TL_messageEntityHashtag()
            is TLRPC.TL_messageEntityEmail -> TLRPC.TL_messageEntityEmail()
            is TLRPC.TL_messageEntityUrl -> TLRPC.TL_messageEntityUrl()
            is TLRPC.TL_messageEntityBankCard -> TLRPC.TL_messageEntityBankCard()
            is TLRPC.TL_messageEntityPhone -> TLRPC.TL_messageEntityPhone()
            is TLRPC.TL_messageEntityTextUrl -> TLRPC.TL_messageEntityTextUrl()
            is TLRPC.TL_messageEntityMentionName -> TLRPC.TL_messageEntityMentionName().apply {
                user_id = entity.user_id
            }

            is TLRPC.TL_inputMessageEntityMentionName -> TLRPC.TL_inputMessageEntityMentionName().apply {
                user_id = entity.user_id
            }

            is TLRPC.TL_messageEntityCode -> TLRPC.TL_messageEntityCode()
            is TLRPC.TL_messageEntityPre -> TLRPC.TL_messageEntityPre()
            is TLRPC.TL_messageEntityMention -> TLRPC.TL_messageEntityMention()
            is TLRPC.TL_messageEntityCashtag -> TLRPC.TL_messageEntityCashtag()
            else -> null
        }
        /**
         * Plain-text segments, which have no entity, count as unsupported here; IssueManager spans
         * do not, so they are kept verbatim.
         */
        private val entityUnsupported = entityCopy == null && entity !is CAEntity

        // True when the segment's text is sent for translation
        val unsupported: Boolean
        val text: String?
        var leadingWhitespace: String? = null
            private set
        var trailingWhitespace: String? = null
            private set

        init
        {
            // Empty or all-whitespace text is never sent for translation and keeps its original
            // form.
            if (text.isNullOrEmpty())
            {
                unsupported = false
                this.text = text
            } else
            {
                var start = 0
                var end = text.length - 1

                // Count leading whitespace
                while (start < text.length && isWhitespace(text[start]))
                {
                    start++
                }

                // If the string is all whitespace, keep it as it is
                if (start == text.length)
                {
                    unsupported = false
                    this.text = text
                } else
                {
                    // Save leading whitespace if any
                    if (start != 0)
                    {
                        leadingWhitespace = text.substring(0, start)
                    }

                    // Count trailing whitespace
                    while (end > start && isWhitespace(text[end]))
                    {
                        end--
                    }

                    // Save trailing whitespace if any
                    if (end != text.length - 1)
                    {
                        trailingWhitespace = text.substring(end + 1, text.length)
                    }

                    unsupported = entityUnsupported
                    // The stored text is trimmed; e.g. "  hello\n" gives leadingWhitespace "  ",
                    // text "hello" and trailingWhitespace "\n".
                    this.text = text.substring(start, end + 1)
                }
            }
        }

        /**
         * Only space, newline and no-break space count; tabs and other Unicode spaces stay in the
         * text sent for translation.
         */
        private fun isWhitespace(c: Char): Boolean = c == ' ' || c == '\n' || c == '\u00A0'
    }

}
