package app.photo

import app.core2.AppBootstrap
import com.lanmerex.TmExtApp.web.js.JSGetChatUserRightsParam
import jsbridge.UploadAction
import jsbridge.parseJsonOrNull
import jsbridge.sendError
import jsbridge.sendJsonSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ChatRightsBridge {
fun createHandler(): UploadAction = UploadAction { json, callback ->
    try {
        val param = json?.let { it.parseJsonOrNull(JSGetChatUserRightsParam::class.java) as JSGetChatUserRightsParam? }
        // Query on IO, answer the page on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val data = AppBootstrap.providers.getChatRights(param?.chatId ?: 0L, param?.onlyCache ?: false)
            withContext(Dispatchers.Main) {
                if (data != null && callback != null) {
                    callback.sendJsonSuccess(data)
                } else {
                    callback?.let { it.sendError("Empty data !") }
                }
            }
        }
    } catch (t: Throwable) {
        callback?.let { it.sendError("Failed: ${t.message}") }
    }
}
}
