/*
 * Turns chat links into a username or numeric id, checks message text against fail and success
 * texts, flags messages that are media or carry a magnet link or SHA-1 infohash, and starts bot
 * lookups on background coroutines. In startBotByUsername a link goes through parseUsername, then
 * resolveUserBotId, which suspends while the account's name resolver runs on the UI thread and
 * BotIdConsumer resumes it. Both start methods call the listener on the main thread in the order
 * onStart, onResult, onEnd.
 */
package app.links

import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.util.Consumer
import com.lanmerex.pp.MatchTextGroup
import com.lanmerex.setting.LanmerexSettings
import com.lanmerex.widget.ResultLifecycleListener
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.ui.LaunchActivity

object LinkUtils {

    // 40 位十六进制的 SHA-1 infohash
    private val SHA1_PATTERN: Pattern = Pattern.compile("\\b[a-fA-F0-9]{40}\\b")

    @JvmStatic
    suspend fun resolveUserBotId(userId: Int, username: String): Any? {
        return resolveUserBotIdSuspend(userId, username)
    }

    @JvmStatic
    val versionCode: Int
        get() = 1

    @JvmStatic
    fun parseUsername(link: String?): String? {
        // Null or empty input gives null without parsing.
        if (link.isNullOrEmpty()) {
            return null
        }
        // Any exception while parsing is swallowed, and the method returns null.
        try {
            var uri = Uri.parse(link)
            val protocol = uri.scheme
            if (protocol != null) {
                when (protocol) {
                    "http", "https" -> {
                        val host = uri.host ?: return null
                        val host2 = host.lowercase(Locale.ROOT)
                        // When the host matches LaunchActivity's prefix pattern, group 1 of that
                        // match becomes the first path segment of a rebuilt short link.
                        val tmeMeUrlMatcher = LaunchActivity.PREFIX_T_ME_PATTERN.matcher(host2)
                        val isLegacy = tmeMeUrlMatcher.find()
                        if (host2 == "telegram.me" || host2 == "t.me" || host2 == "telegram.dog" || isLegacy) {
                            if (isLegacy) {
                                // Keeps the original path and query, so with group 1 as x, path
                                // /start and query a=1 the link becomes the short host with
                                // /x/start?a=1.
                                uri = Uri.parse("https://t.me/${tmeMeUrlMatcher.group(1)}${if (TextUtils.isEmpty(uri.path)) "" else "${uri.path}${if (TextUtils.isEmpty(uri.query)) "" else "?${uri.query}"}"}")
                            }
                            val path = uri.path
                            // A missing path or a bare "/" carries no name and falls through to
                            // null.
                            if (path != null && path.length > 1) {
                                val data = path.substring(1)
                                // Boost links return their second segment, so /boost/name gives
                                // name; a bare /boost gives null.
                                if (data.equals("boost", true) || data.startsWith("boost/")) {
                                    val group = uri.getQueryParameter("c")
                                    if (uri.pathSegments.size >= 2) {
                                        return uri.pathSegments[1]
                                    }
                                    if (!TextUtils.isEmpty(group)) {
                                        // the "c" parameter is not used
                                    }
                                    return null
                                }
                                // Every plus sign is stripped, and the rest is returned only if
                                // numeric: /+12345 gives 12345, while /+abc returns null.
                                if (data.startsWith("+")) {
                                    val dataNew = data.replace("+", "")
                                    if (AndroidUtilities.isNumeric(dataNew)) {
                                        return dataNew
                                    }
                                } else {
                                    if (data.isEmpty()) {
                                        return null
                                    }
                                    // Copied so the leading "s" segment can be dropped, making
                                    // /s/name give name.
                                    val segments = ArrayList(uri.pathSegments)
                                    if (segments.isNotEmpty() && segments[0] == "s") {
                                        segments.removeAt(0)
                                    }
                                    if (segments.isNotEmpty()) {
                                        return segments[0]
                                    }
                                }
                            }
                        }
                    }
                    "tg" -> {
                        var url = uri.toString()
                        // tg:resolve?domain=x is an opaque URI, and Android's getQueryParameter
                        // throws on those, so both forms are rewritten into a hierarchical URI
                        // first.
                        if (url.startsWith("tg:resolve") || url.startsWith("tg://resolve")) {
                            url = url.replace("tg:resolve", "tg://telegram.org").replace("tg://resolve", "tg://telegram.org")
                            uri = Uri.parse(url)
                            // domain wins over phone; phone +123 gives 123, and with neither
                            // parameter the result is null.
                            val username = uri.getQueryParameter("domain")
                            if (username != null) {
                                return username
                            }
                            var phone = uri.getQueryParameter("phone")
                            if (phone != null && phone.startsWith("+")) {
                                phone = phone.substring(1)
                            }
                            return phone
                        }
                    }
                }
            }
        } catch (_: Exception) {}
        return null
    }

    @JvmStatic
    fun matchMessageText(messageObject: MessageObject?, group: MatchTextGroup?): Boolean? {
        // Returns null for a null message, empty text, no exact match or any error; false for a
        // fail-text match; true for a success-text match.
        if (messageObject == null) return null
        try {
            // Text and emoji messages use the message text; other types use the media description
            // when there is extended media with one, and otherwise the message text.
            var query = when (messageObject.type) {
                MessageObject.TYPE_TEXT, MessageObject.TYPE_EMOJIS -> messageObject.messageOwner.message
                else -> {
                    val media = if (messageObject.hasExtendedMedia()) messageObject.messageOwner.media else null
                    val description = media?.description
                    if (description.isNullOrEmpty()) messageObject.messageOwner.message else description
                }
            }
            if (query.isNullOrEmpty()) return null

            // Fail texts are checked first, so a text in both groups gives false; return inside
            // these inline lambdas exits matchMessageText itself.
            group?.failTexts?.values?.forEach { parts ->
                parts.values.forEach { txt -> if (txt == query) return false }
            }
            group?.succTexts?.values?.forEach { parts ->
                parts.values.forEach { txt -> if (txt == query) return true }
            }
        } catch (e: Throwable) {
            FileLog.e(e)
        }
        return null
    }

    /**
     * 检查消息是否为媒体消息，或消息文本包含 magnet: 链接或 SHA-1 infohash
     */
    @JvmStatic
    fun containsMagnetOrHash(messageObject: MessageObject?): Boolean {
        if (messageObject == null) return false

        // 消息类型判断
        if (LanmerexSettings.getInstance().isMediaMessage(messageObject)) return true

        // 链接检测逻辑
        val text = messageObject.messageOwner?.message
        // The "magnet:" check is a case-sensitive substring search anywhere in the text.
        return !text.isNullOrEmpty() && (
            text.contains("magnet:") ||
            SHA1_PATTERN.matcher(text).find()
        )
    }

    @JvmStatic
    fun startBotWithId(userId: Int, botId: Long?, callback: ResultLifecycleListener): Job? {
        // A null botId gives no job, and the callback is never called.
        return if (botId == null) null else
        GlobalScope.launch(Dispatchers.IO) {
            var result: Any? = null
            var error: Throwable? = null
            try {
                withContext(Dispatchers.Main) {
                    callback.onStart()
                }

                // No lookup happens; the given id is wrapped as Pair(botId, false), the same shape
                // the resolver gives for a bot.
                result = Pair(botId, false)
            } catch (e: Throwable) {
                error = e
            }

            // Runs after success or failure alike, so onEnd always follows onResult on the main
            // thread.
            withContext(Dispatchers.Main) {
                if (error == null) {
                    callback.onResult(result, null)
                } else {
                    callback.onResult(null, error)
                }
                callback.onEnd()
            }
        }
    }

    @JvmStatic
    fun startBotByUsername(userId: Int, username: String?, callback: ResultLifecycleListener): Job? {
        // A null or empty username gives no job, and the callback is never called.
        return if (username.isNullOrEmpty()) null else
            GlobalScope.launch(Dispatchers.IO) {
                var result: Any? = null
                var error: Throwable? = null

                try {
                    withContext(Dispatchers.Main) {
                        callback.onStart()
                    }

                    // Input must be a link with a scheme: a bare name like foo has none,
                    // parseUsername returns null, and the error reaches onResult.
                    var botName = parseUsername(username) ?: throw NullPointerException("no bot find")
                    // Suspends this IO coroutine while the resolver runs on the UI thread.
                    result = resolveUserBotId(userId, botName)
                } catch (e: Throwable) {
                    error = e
                }

                withContext(Dispatchers.Main) {
                    if (error == null) {
                        callback.onResult(result, null)
                    } else {
                        callback.onResult(null, error)
                    }
                    callback.onEnd()
                }
            }
    }

    /**
     * The resolver is reached only on the UI thread, and this coroutine waits until BotIdConsumer
     * resumes the continuation.
     */
    private suspend fun resolveUserBotIdSuspend(userId: Int, username: String): Any? = suspendCancellableCoroutine { cont ->
        AndroidUtilities.runOnUIThread {
            MessagesController.getInstance(userId).userNameResolver.resolve(username,
                Consumer { BotIdConsumer(cont, userId).accept(it) }
            )
        }
    }

    /**
     * Resumes the waiting continuation with the resolver's answer, treating only bot users as a
     * hit.
     */
    private class BotIdConsumer(private val cont: CancellableContinuation<Any?>, private val userId: Int) {
        fun accept(item: Long?) {
            if (item == null) {
                // This exception propagates to startBotByUsername's catch and is reported as an
                // onResult error.
                cont.resumeWithException(RuntimeException("no bot id found"))
            } else {
                // The user is read from the same account's controller; a user that is not a bot or
                // is not found resumes with null, which reaches onResult as a success with a null
                // result.
                val user = MessagesController.getInstance(userId).getUser(item)
                if (user != null && user.bot) {
                    cont.resume(Pair(item, false))
                } else {
                    cont.resume(null)
                }
            }
        }
    }
}
