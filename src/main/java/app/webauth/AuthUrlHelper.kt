/*
 * Asks the Telegram server for a bot web-view URL and hands it back to the caller synchronously.
 * The request callback runs on another thread, and a CountDownLatch holds the caller until that
 * callback finishes. On success the server's URL gets bot and chat query parameters appended. On
 * failure null is returned and the optional status object records the error.
 */
package app.webauth

import app.theme.CyvoRoManager
import java.util.concurrent.CountDownLatch
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

class AuthUrlHelper {
    /**
     * Blocks until the server replies, so it should not be called on a thread the network callback
     * needs. It returns the augmented URL, or null when an error arrived, an exception was thrown,
     * or the response was some other type.
     */
    @Throws(InterruptedException::class)
    fun requestAuthUrl(id: Int, botUser: TLRPC.User, chatId: Long, oriUrl: String, status: CyvoRoManager.AuthStatus?): String? {

        val latch = CountDownLatch(1)

        var result: String? = null

        val req = TLRPC.TL_messages_requestWebView().apply {
            peer = TLRPC.TL_inputPeerUser().apply {
                user_id = botUser.id
                access_hash = botUser.access_hash
            }
            bot = MessagesController.getInstance(id).getInputUser(botUser)
            platform = "android"
            url = oriUrl
            flags = flags or 2
            from_bot_menu = true
        }

        ConnectionsManager.getInstance(id).sendRequest(req) { response, error ->
            try {
                if (response is TLRPC.TL_webViewResultUrl) {
                    FileLog.d("dev-test-AuthUrlHelper   :    " + response.url)
                    // Both parameters are appended with "&". For example, bot 42 and chat 7 give
                    // the server URL followed by "&bot_id=42&chat_id=7".
                    response.url += "&bot_id=${botUser.id}"
                    // A chatId of 0 leaves chat_id off the URL.
                    if (chatId != 0L) {
                        response.url += "&chat_id=${chatId}"
                    }
                    result = response.url
                } else if (error != null) {
                    status?.setStatus(error.code, error.text)
                    FileLog.e(error.text)
                }
            } catch (e: Throwable) {
                // The message also says whether the account's current user is null. Any exception
                // leaves result null.
                status?.setError(e.message + " ${UserConfig.getInstance(id).currentUser == null}")
            } finally {
                // 确保最后会被释放
                latch.countDown()
            }
        }
        // Blocks the calling thread until the request callback has run
        latch.await()

        return result
    }
}
