/*
 * Opens an authorized web page in WebActivity and warms up per-account auth info through
 * CyvoRoManager. The checks and fetching run on an IO coroutine scope. Starting the activity and
 * calling the callbacks are switched to the main thread. Chat-type flags can be built as an extra
 * query string and passed into openWebApp.
 */
package app.webauth

import android.app.Activity
import android.text.TextUtils
import app.theme.CyvoRoManager
import com.lanmerex.TmExtApp.web.WebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.ChatObject
import org.telegram.messenger.FileLog
import org.telegram.tgnet.TLRPC

object OpenAuthWebManager {
    private val TAG = "Nexus-OpenAuthWebManager"
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns null for a null chat. isChannel is true only for a channel that is not a megagroup.
     * For example, a megagroup yields "&isChannel=false&isMegaGroup=true&isGigaGroup=false".
     */
    fun buildChannelParams(chat: TLRPC.Chat?): String? {
        chat ?: return null
        return "&isChannel=${ChatObject.isChannel(chat) && !chat.megagroup}" +
                "&isMegaGroup=${chat.megagroup}" +
                "&isGigaGroup=${chat.gigagroup}"
    }

    interface WebAuthCallback {
        fun opWebFailed(message: String?)
        fun openWebAppSuccess()
    }

    fun openWebApp(activity: Activity, currentlyId: Int, chatId: Long, url: String,
                   extraParams: String?, callback: WebAuthCallback?) {
        scope.launch {
        var authInfo = CyvoRoManager.getAuthInfo(currentlyId)

        if (authInfo == null) {
            CyvoRoManager.startAuthFetch(currentlyId)
        }

        // Auth info is read again after the fetch was started. If it is still null, the callback
        // gets the failure.
        authInfo = CyvoRoManager.getAuthInfo(currentlyId)

            withContext(Dispatchers.Main){
                if (authInfo == null) {
                    callback?.opWebFailed("Login bot filed!")
                    return@withContext
                }

                if (activity.isFinishing) {
                    callback?.opWebFailed("Previous page finished !")
                    return@withContext
                }

                // Success is reported before the URL is built and the activity is started.
                callback?.openWebAppSuccess()

                var finalUrl = url + if (url.contains("?")) {
                    "&chat_id=$chatId"
                } else {
                    "?chat_id=$chatId"
                }
                // extraParams is appended unchanged, so a string that starts with "&", like
                // buildChannelParams' result, extends the query.
                if (!TextUtils.isEmpty(extraParams)) {
                    finalUrl += extraParams
                }
                FileLog.d("$TAG open url: $finalUrl")

                WebActivity.start(activity, finalUrl)
            }

        }
    }

    /**
     * Only runs for a logged-in account that has no auth info yet. Any Throwable is swallowed.
     */
    fun prefetchBots() {
        scope.launch {
            try {
                if (!AccountState.isLogin()) return@launch
                val currentId = AccountState.currentId()
                if (CyvoRoManager.getAuthInfo(currentId) == null) {
                    CyvoRoManager.startAuthFetch(currentId)
                }
            } catch (e: Throwable) {
                //严重错误，不做任何处理。开发自测时要注意
            }
        }
    }
}
