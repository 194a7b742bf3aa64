/*
 * Streams an AI translation of a message over server-sent events and hands the result to a
 * TranslateCallback on the UI thread. translate creates a TranslationSession tagged with a new
 * generation number and closes any running stream. On an IO coroutine it then posts the message
 * content, with supported entities swapped for placeholder keys, and starts the stream. The event
 * handler gathers "message" deltas until "[DONE]", then buildResultFor rebuilds the text and puts
 * the entities back at their new offsets. The generation counter and the lock-guarded eventSource
 * field are shared across sessions, and callbacks and posted UI tasks first compare their
 * session's generation with the current one.
 */
package aicheck.ui

import android.text.SpannableString
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.launchdarkly.eventsource.StreamClosedByCallerException
import com.launchdarkly.eventsource.StreamClosedByServerException
import com.lanmerex.config.UserConfig
import com.lanmerex.gpt.AITranslateToLimitException
import com.lanmerex.gpt.ChatGptInfoEvent
import com.lanmerex.gpt.ChatGptMessageEventData
import com.lanmerex.gpt.ErrorEvent
import com.lanmerex.tlog.TLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.network4.HttpTimingListener
import com.launchdarkly.eventsource.ConnectStrategy
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.background.BackgroundEventHandler
import com.launchdarkly.eventsource.background.BackgroundEventSource
import app.network2.NetworkClient
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MediaDataController
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import app.translate2.TranslateCallback
import app.translate2.TranslateController
import app.translate2.TranslateInfo
import app.analytics2.TranslateEvents
import java.net.InetAddress
import java.net.URI
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * path is appended to NetworkClient.baseUrl to form the endpoint, and slot is passed along with
 * the translator id when quota numbers from "info" events are stored in UserConfig.
 */
class AiTranslator(
    private val path: String,
    val slot: Int
) : TranslateController {
    companion object {
        /**
         * Called through the instance-level lazy, so each AiTranslator builds its own client,
         * reusing the shared client's interceptors and adding 30-second connect, write and read
         * timeouts.
         */
        private fun createHttpClient(): OkHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            eventListenerFactory(HttpTimingListener.factory)
            for (interceptor in NetworkClient.sharedHttpClient.interceptors) {
                addInterceptor(interceptor)
            }

            dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> {
                    // Uses NetworkClient.dns when it is set, and the system resolver otherwise.
                    return NetworkClient.dns?.lookup(hostname) ?: Dns.SYSTEM.lookup(hostname)
                }
            })
        }.build()
    }

    /**
     * Per-request state: resultParts keeps the streamed delta strings in arrival order, and
     * entityMap maps each placeholder key to its original text and entity in insertion order,
     * which restoreEntities depends on.
     */
    private data class TranslationSession(
        val generation: Long,
        val translateInfo: TranslateInfo,
        val resultParts: MutableList<String> = mutableListOf(),
        val entityMap: LinkedHashMap<String, Pair<String, TLRPC.MessageEntity>> = linkedMapOf()
    ) {
        /**
         * The stream owned by this session; closeSession reads and clears it under the lock, so
         * only the first caller gets the non-null value to close.
         */
        @Volatile
        var call: BackgroundEventSource? = null
    }

    /**
     * The stream currently treated as active; streamTranslation publishes it under the lock only
     * while its generation is current, and cancelEventSource or closeSession clear it.
     */
    @Volatile
    private var eventSource: BackgroundEventSource? = null

    /**
     * Read from event-source threads and the UI thread; once it is null, posted results and errors
     * are dropped.
     */
    @Volatile
    private var translateListener: TranslateCallback? = null

    // Bumped on every new request or cancel; callbacks of older requests are ignored.
    private val generation = AtomicLong()
    /**
     * Built on the first buildCall and reused by every later session of this instance.
     */
    private val httpClient = lazy {
        createHttpClient()
    }

    /**
     * Resolved once, from NetworkClient.baseUrl at first use; later changes to the base URL are
     * not seen by this instance.
     */
    private val endpoint = lazy {
        createEndpoint()
    }

    /**
     * Guards the handoff of eventSource and TranslationSession.call between the coroutine, event
     * threads and callers.
     */
    private val lock = Any()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later requests; all work
     * runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(
        SupervisorJob().plus(
            Dispatchers.IO
        )
    )

    override fun translate(translateInfo: TranslateInfo) {
        // The counter is bumped before the old stream is closed, so the old session's handlers
        // already fail their generation check; for example, with generation 3 streaming, a new
        // call makes it 4 and session 3's events return early.
        val gen = generation.incrementAndGet()
        val session = TranslationSession(
            generation = gen,
            translateInfo = translateInfo
        )
        cancelEventSource()
        // Building the request and starting the stream run off the caller's thread.
        scope.launch {
            streamTranslation(session)
        }
    }

    override fun setCallback(translateListener: TranslateCallback) {
        this.translateListener = translateListener
    }

    override fun setLanguageIndex(index: Int) {
        // The index is not used: this only invalidates the in-flight session and closes its
        // stream.
        generation.incrementAndGet()
        cancelEventSource()
    }

    fun release() {
        // Clearing the listener first means UI tasks already posted find null and report nothing.
        translateListener = null
        setLanguageIndex(0)
    }

    fun cancelEventSource() {
        // The field is swapped under the lock, and the old stream is closed outside it so the
        // critical section is only the swap.
        val source = synchronized(lock) {
            eventSource.also {
                eventSource = null
            }
        }
        source?.close()
    }

    private fun closeSession(session: TranslationSession) {
        val call = synchronized(lock) {
            // eventSource is cleared only when it is this session's own stream, so a newer
            // session's stream is left alone.
            session.call.also { session.call = null }.also {
                if (eventSource === it) {
                    eventSource = null
                }
            }
        }
        call?.close()
    }

    /**
     * Only builds the source; streamTranslation starts it once the session is still current.
     */
    private fun buildCall(session: TranslationSession): BackgroundEventSource {
        val json = buildRequestJson(session)
        val body = json.toString().toRequestBody("application/json".toMediaType())
        val request = ConnectStrategy.http(getEndpoint())
            .httpClient(getHttpClient())
            .methodAndBody("POST", body)

        val call = EventSource.Builder(request)
        return BackgroundEventSource.Builder(createEventHandler(session), call).build()
    }

    private fun buildRequestJson(session: TranslationSession): JSONObject {
        val translateInfo = session.translateInfo
        // buildContent fills session.entityMap, so it has to run before keyList is read from the
        // map below.
        val content = buildContent(session)
        // Logs the segment count, or 1 when there is no segment list.
        TLog.d("AiTranslator request prepared segments=${translateInfo.msgToTranslateRequest?.text?.size ?: 1}")
        val keyList = JSONArray()
        session.entityMap.forEach {
            keyList.put(it.key)
        }
        // The translator id falls back to 0, and keyList sends every placeholder key created for
        // this request.
        return JSONObject()
            .put("id", translateInfo.supportTranslator?.id ?: 0)
            .put("content", content)
            .put("targetLanguage", translateInfo.toLang)
            .put("keyList", keyList)
    }

    /**
     * Returns a fresh entity of the same type with position, url, language, flags and collapsed
     * copied, plus user_id for mention names, so that restoreEntities can move the copy without
     * changing the caller's entity.
     */
    private fun copyEntity(source: TLRPC.MessageEntity): TLRPC.MessageEntity? {
        return when (source) {
            is TLRPC.TL_messageEntityBotCommand -> TLRPC.TL_messageEntityBotCommand()
            is TLRPC.TL_messageEntityEmail -> TLRPC.TL_messageEntityEmail()
            is TLRPC.TL_messageEntityUrl -> TLRPC.TL_messageEntityUrl()
            is TLRPC.TL_messageEntityBankCard -> TLRPC.TL_messageEntityBankCard()
            is TLRPC.TL_messageEntityPhone -> TLRPC.TL_messageEntityPhone()
            is TLRPC.TL_messageEntityTextUrl -> TLRPC.TL_messageEntityTextUrl()
            is TLRPC.TL_messageEntityMentionName -> TLRPC.TL_messageEntityMentionName().also {
                it.user_id = source.user_id
            }

            is TLRPC.TL_inputMessageEntityMentionName -> TLRPC.TL_inputMessageEntityMentionName().also {
                it.user_id = source.user_id
            }

            is TLRPC.TL_messageEntityCode -> TLRPC.TL_messageEntityCode()
            is TLRPC.TL_messageEntityPre -> TLRPC.TL_messageEntityPre()
            is TLRPC.TL_messageEntityMention -> TLRPC.TL_messageEntityMention()
            is TLRPC.TL_messageEntityCashtag -> TLRPC.TL_messageEntityCashtag()
            is TLRPC.TL_messageEntityHashtag -> TLRPC.TL_messageEntityHashtag()
            else -> return null
        }.apply {
            // Unsupported types leave through return null above, so this block only runs on a new
            // instance.
            offset = source.offset
            length = source.length
            url = source.url
            language = source.language
            flags = source.flags
            collapsed = source.collapsed
        }
    }

    /**
     * Each handler is bound to one session; comment, open and close events are ignored.
     */
    private fun createEventHandler(session: TranslationSession): BackgroundEventHandler {
        return object : BackgroundEventHandler {
            override fun onComment(s: String?) {
            }

            override fun onMessage(s: String?, event: MessageEvent?) {
                // Events from a session that translate or cancel has replaced are dropped.
                if (generation.get() != session.generation) return
                TLog.d("myl", "AiTranslator event=$s name=${event?.eventName}")
                if (event?.eventName == "message") {
                    // "[DONE]" ends the stream; the collected deltas are joined in order and
                    // parsed into a result.
                    if (event.data == "[DONE]") {
                        val resultBuilder = StringBuilder()
                        session.resultParts.forEach {
                            resultBuilder.append(it)
                        }

                        try {
                            TLog.d("myl", "AiTranslator EVENT_DONE resultLength=${resultBuilder.length}")
                            // buildResultFor can throw on bad JSON or a segment-count mismatch,
                            // and the catch below turns that into onError.
                            val translateResult = buildResultFor(resultBuilder, session)
                            AndroidUtilities.runOnUIThread {
                                if (generation.get() != session.generation) return@runOnUIThread
                                // NORMAL delivers spanned text directly; SINGLE and MULTI are
                                // wrapped in a TL_messages_translateResult and sent with an empty
                                // string.
                                if (translateResult.resultType == TranslateResult.NORMAL) {
                                    translateListener?.onTranslated(translateResult.text, null)
                                } else {
                                    val pp = TLRPC.TL_messages_translateResult()
                                    if (translateResult.resultType == TranslateResult.SINGLE) {
                                        pp.result.add(translateResult.parts[0])
                                    } else if (translateResult.resultType == TranslateResult.MULTI) {
                                        TLog.d("AiTranslator EVENT_DONE resultCount=${translateResult.parts.size}")
                                        pp.result = translateResult.parts
                                    }
                                    translateListener?.onTranslated("", pp)
                                }
                                val translateInfo = session.translateInfo
                                val translator = translateInfo.supportTranslator
                                val toLang = translateInfo.toLang
                                val fromLang = translateInfo.detectedLanguage
                                // The provider is "GOOGLE" when no translator is set, otherwise
                                // its display name or an empty string.
                                val providerName = if (translator == null) "GOOGLE" else translator.display ?: ""
                                TranslateEvents.recordTranslation(toLang, fromLang, providerName)
                            }
                        } catch (throwable: Throwable) {
                            AndroidUtilities.runOnUIThread {
                                if (generation.get() != session.generation) return@runOnUIThread
                                translateListener?.onError(Exception(throwable.message))
                            }
                        }
                        // Runs on the event thread straight away, whether the result built or
                        // failed, and does not wait for the posted UI task.
                        closeSession(session)
                    } else {
                        try {
                            // Each chunk is JSON, and only the first choice's delta content is
                            // appended; empty choices or empty content add nothing, and malformed
                            // chunks are logged while the stream goes on.
                            val eventData = Gson().fromJson(event.data, ChatGptMessageEventData::class.java)
                            if (eventData.choices.isEmpty()) return
                            val content = eventData.choices[0].delta.content
                            if (content.isNullOrEmpty()) return
                            session.resultParts.add(content)
                        } catch (e: JsonSyntaxException) {
                            TLog.e(e)
                        }
                    }
                } else if (event?.eventName == "info") {
                    try {
                        // Quota numbers are stored per translator id and slot on the UI thread; a
                        // negative remain closes the stream and reports
                        // AITranslateToLimitException. With remain -1, for example, -1 is stored
                        // first, then the error is posted after it.
                        val info = Gson().fromJson(event.data, ChatGptInfoEvent::class.java)
                        TLog.d("myl", "AiTranslator infoEvent received")
                        val remain = info.remainCount
                        val limit = info.limitCount
                        AndroidUtilities.runOnUIThread {
                            if (generation.get() != session.generation) return@runOnUIThread
                            UserConfig.current
                                .setTranslateRemain(session.translateInfo.supportTranslator?.id ?: 0, slot, remain)
                            UserConfig.current
                                .setTranslateLimit(session.translateInfo.supportTranslator?.id ?: 0, slot, limit)
                        }
                        if (remain < 0) {
                            closeSession(session)
                            AndroidUtilities.runOnUIThread {
                                if (generation.get() != session.generation) return@runOnUIThread
                                translateListener?.onError(AITranslateToLimitException())
                            }
                            return
                        }
                    } catch (e: JsonSyntaxException) {
                        TLog.e(e)
                    }
                } else if (event?.eventName == "error") {
                    try {
                        // An error event closes the stream and reports "err_code toast". If its
                        // JSON does not parse, it is only logged and the stream stays open.
                        val errorEvent = Gson().fromJson(event.data, ErrorEvent::class.java)
                        closeSession(session)
                        AndroidUtilities.runOnUIThread {
                            if (generation.get() != session.generation) return@runOnUIThread
                            translateListener?.onError(Exception("${errorEvent.err_code} ${errorEvent.toast}"))
                        }
                    } catch (e: JsonSyntaxException) {
                        TLog.e(e)
                    }
                }
            }

            override fun onClosed() {
            }

            override fun onError(throwable: Throwable?) {
                // Stale sessions are ignored. The current one is closed first, and closes by the
                // server or by the caller are not passed on to the listener.
                if (generation.get() != session.generation) return
                closeSession(session)
                TLog.d("myl", "AiTranslator ai stream error=${throwable?.javaClass?.simpleName}")
                if (throwable is StreamClosedByServerException) {
                    return
                }
                if (throwable is StreamClosedByCallerException) {
                    return
                }
                AndroidUtilities.runOnUIThread {
                    if (generation.get() != session.generation) return@runOnUIThread
                    translateListener?.onError(throwable)
                }
            }

            override fun onOpen() {
            }
        }
    }

    // Replaces the text of supported entities with hashed placeholder keys so the
    // translator leaves them alone; restoreEntities puts the original text back.
    private fun maskEntities(
        s: String,
        entities: List<TLRPC.MessageEntity>?,
        saveEntity: Boolean,
        index: Int?,
        session: TranslationSession
    ): String {
        // With no entities or empty text the string comes back unchanged and no keys are added to
        // entityMap.
        if (entities == null) return s
        if (s.isEmpty()) return s

        // Only entity types that copyEntity can duplicate are masked. Entities are taken in offset
        // order. One is skipped if its offset is negative, if it runs past the end of s, or if its
        // offset is below the end of the last entity already accepted.
        val validEntities = entities.filter {
            it is TLRPC.TL_messageEntityBotCommand
                    || it is TLRPC.TL_messageEntityHashtag
                    || it is TLRPC.TL_messageEntityEmail
                    || it is TLRPC.TL_messageEntityUrl
                    || it is TLRPC.TL_messageEntityBankCard
                    || it is TLRPC.TL_messageEntityPhone
                    || it is TLRPC.TL_messageEntityTextUrl
                    || it is TLRPC.TL_messageEntityMentionName
                    || it is TLRPC.TL_inputMessageEntityMentionName
                    || it is TLRPC.TL_messageEntityCode
                    || it is TLRPC.TL_messageEntityPre
                    || it is TLRPC.TL_messageEntityMention
                    || it is TLRPC.TL_messageEntityCashtag
        }.sortedBy { it.offset }.fold(mutableListOf<TLRPC.MessageEntity>() to 0) { acc, target ->
            if (target.offset < acc.second || target.offset < 0 || target.offset + target.length > s.length) {
                // For example, on an 11-character string, entities at (offset 0, length 5), (3, 4)
                // and (10, 2) give: the first is accepted with end 5, the second starts at 3 < 5,
                // and the third ends at 12 > 11, so only the first is kept.
                return@fold acc
            }
            acc.first.add(target)
            // The second value of the pair carries the end of the last accepted entity.
            acc.first to target.offset + target.length
        }.first.let {
            if (saveEntity) {
                // The filter above admits the same types copyEntity handles, so mapNotNull drops
                // none of them; the copies stored in entityMap are what restoreEntities later
                // moves.
                it.mapNotNull { copyEntity(it) }
            } else {
                it
            }
        }

        val rs = StringBuilder()
        var lastEndIndex = 0

        // Entities are sorted and do not overlap, so text between them is copied once and each
        // entity span is replaced by its key.
        validEntities.forEachIndexed { i, entity ->
            if (lastEndIndex < entity.offset) {
                rs.append(s.substring(lastEndIndex, entity.offset))
                lastEndIndex = entity.offset
            }
            val itemValue = s.substring(entity.offset, entity.offset + entity.length)
            // The key is "[", the first eight hex digits of the MD5 of the entity text, the
            // entity's position i in validEntities, then the segment index if one was given, and
            // "]"; for segment 2, entity 0 this ends in "02]".
            val key =
                "[${MessageDigest.getInstance("MD5").digest(itemValue.toByteArray()).joinToString("") { "%02x".format(it) }.substring(0, 8)}${i}${index ?: ""}]"
            rs.append(key)
            // Keys go in segment order, then offset order; restoreEntities searches forward in
            // this same order.
            session.entityMap[key] = Pair(itemValue, entity)
            // Here lastEndIndex equals entity.offset, so it moves to the entity's end.
            lastEndIndex += entity.length
        }

        if (lastEndIndex < s.length) {
            rs.append(s.substring(lastEndIndex))
        }

        return rs.toString()
    }

    /**
     * Picks the same one of three shapes that buildContent used: the whole message, a single
     * segment, or a JSON list of segments.
     */
    private fun buildResultFor(
        msg: StringBuilder,
        session: TranslationSession
    ): TranslateResult {
        val translateInfo = session.translateInfo
        if (translateInfo.msgToTranslateRequest == null || translateInfo.msgToTranslateRequest!!.text.isEmpty()) {
            // restoreEntities rewrites msg in place, so the SpannableString must be made after it.
            val entities = restoreEntities(msg, session)
            val spannedString = SpannableString(msg)
            MessageObject.addEntitiesToText(spannedString, entities, true, true, false, true)
            val textSpanned = MessageObject.replaceAnimatedEmoji(
                spannedString, entities, Theme.chat_msgTextPaint.getFontMetricsInt()
            )
            return TranslateResult(TranslateResult.NORMAL).apply {
                text = textSpanned
            }
        }
        if (translateInfo.msgToTranslateRequest!!.text.size == 1) {
            val entities = restoreEntities(msg, session)
            val single = TranslateResult(TranslateResult.SINGLE)
            single.parts.add(
                TLRPC.TL_textWithEntities()
                    .apply {
                        // msg already has the original entity text back, so the text and the
                        // restored offsets match.
                        text = msg.toString()
                        this.entities = entities
                    }
            )
            return single
        }
        // Multi-segment replies must be a JSON object whose "data" array holds one string per
        // segment; for 3 segments and 2 strings this throws "we need 3, but only 2".
        val jsonObject = JSONObject(msg.toString())
        val jsonArray = jsonObject.getJSONArray("data")
        val request = translateInfo.msgToTranslateRequest!!
        if (jsonArray.length() != request.text.size) {
            throw RuntimeException("we need ${request.text.size}, but only ${jsonArray.length()}")
        }
        val multi = TranslateResult(TranslateResult.MULTI)
        for (i in 0 until jsonArray.length()) {
            val e = StringBuilder(jsonArray.getString(i))
            multi.parts.add(TLRPC.TL_textWithEntities().also {
                // entityMap holds keys from every segment; keys absent from this segment are
                // skipped, and entities are restored before text is read because the call rewrites
                // e.
                it.entities = restoreEntities(e, session)
                it.text = e.toString()
            })
        }
        return multi
    }

    private fun buildContent(session: TranslationSession): String {
        val translateInfo = session.translateInfo
        if (translateInfo.msgToTranslateRequest == null || translateInfo.msgToTranslateRequest!!.text.isEmpty()) {
            val tempMessage = translateInfo.msgToTranslate
            // The entities are taken from the message text for the selected account; saveEntity is
            // false, so these objects themselves are stored and later moved.
            val tempEntities = MediaDataController.getInstance(org.telegram.messenger.UserConfig.selectedAccount)
                .getEntities(
                    arrayOf(tempMessage), true
                )
            return maskEntities(tempMessage.toString(), tempEntities, false, null, session)
        }
        if (translateInfo.msgToTranslateRequest!!.text.size == 1) {
            val entities = translateInfo.msgToTranslateRequest!!.text[0]
            val tempMessage = entities.text
            // A single segment is sent as plain masked text without a segment index in its keys.
            return maskEntities(tempMessage, entities.entities, true, null, session)
        }
        val content = JSONObject()
        val data = JSONArray()
        for (i in 0 until translateInfo.msgToTranslateRequest!!.text.size) {
            val tempEntities = translateInfo.msgToTranslateRequest!!.text[i]
            // A null segment text is sent as an empty string, and the segment index i is added to
            // each key.
            val tempMessage = if (tempEntities.text != null) tempEntities.text else ""
            data.put(maskEntities(tempMessage, tempEntities.entities, true, i, session))
        }
        content.put("data", data)
        return content.toString()
    }

    private fun getHttpClient(): OkHttpClient = httpClient.value

    private fun getEndpoint(): URI = endpoint.value

    private fun getBaseUrl(): String = NetworkClient.baseUrl

    /**
     * The URI is the base URL and path joined as plain strings.
     */
    private fun createEndpoint(): URI = URI.create(getBaseUrl() + path)

    private fun restoreEntities(
        msg: StringBuilder,
        session: TranslationSession
    ): ArrayList<TLRPC.MessageEntity> {
        // Each key is searched for at or after the end of the last restored value, replaced by its
        // original text, and the entity is moved there. For example, an 11-character key at index
        // 4 for "#tag" gives offset 4, length 4 and a next search start of 8. A key that the
        // translation dropped, or that now appears earlier than a previous one, is skipped, and
        // its entity is left out.
        var lastEndIndex = 0
        val entities = arrayListOf<TLRPC.MessageEntity>()
        session.entityMap.forEach {
            val i = msg.indexOf(it.key, lastEndIndex)
            if (i == -1) return@forEach
            val value = it.value.first
            val entity = it.value.second
            msg.replace(i, i + it.key.length, value)
            entity.offset = i
            entity.length = value.length
            entities.add(entity)
            lastEndIndex = i + value.length
        }
        return entities
    }

    private suspend fun streamTranslation(session: TranslationSession) {
        // The session may have been replaced between the launch and this point.
        if (generation.get() != session.generation) return
        val call = try {
            buildCall(session)
        } catch (throwable: Throwable) {
            AndroidUtilities.runOnUIThread {
                if (generation.get() != session.generation) return@runOnUIThread
                translateListener?.onError(throwable)
            }
            return
        }

        // Set before the lock so closeSession can find the stream once events arrive.
        session.call = call
        synchronized(lock) {
            // Rechecked under the lock: if translate or cancel ran while the request was being
            // built, the stream is closed and never published.
            if (generation.get() != session.generation) {
                call.close()
                return
            }
            eventSource = call
        }

        if (generation.get() != session.generation) return

        // onStarted is posted before start, so on the UI thread it comes before any result or
        // error from this stream.
        AndroidUtilities.runOnUIThread {
            if (generation.get() != session.generation) return@runOnUIThread
            translateListener?.onStarted()
        }

        try {
            call.start()
        } catch (throwable: Throwable) {
            // If start fails while still current, the published stream is cleared and the error
            // reported; a replaced session only closes its own stream.
            if (generation.get() == session.generation) {
                cancelEventSource()
                AndroidUtilities.runOnUIThread {
                    if (generation.get() != session.generation) return@runOnUIThread
                    translateListener?.onError(throwable)
                }
            } else {
                call.close()
            }
        }
    }

    /**
     * resultType decides which field holds the answer: text for NORMAL, parts for SINGLE (one
     * element) and MULTI (one per segment).
     */
    class TranslateResult(val resultType: Int) {
        companion object {
            const val NORMAL: Int = 0
            const val SINGLE: Int = 1
            const val MULTI: Int = 2
        }

        var text: CharSequence = ""
        val parts: ArrayList<TLRPC.TL_textWithEntities> = arrayListOf()
    }
}
