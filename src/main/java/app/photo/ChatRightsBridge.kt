package app.photo

import app.core2.AppBootstrap
import com.lanmerex.TmExtApp.web.js.JSGetChatUserRightsParam
import jsbridge.UploadAction
import app.callbacks.CallbackUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun createChatRightsHandler(): UploadAction = UploadAction { json, callback ->
    try {
        val param = json?.let { CallbackUtils.fromJson(it, JSGetChatUserRightsParam::class.java) }
        // Query on IO, answer the page on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val data = try {
                AppBootstrap.providers.getChatRights(param?.chatId ?: 0L, param?.onlyCache ?: false)
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    callback?.let { CallbackUtils.fail(it, "Failed: ${t.message}") }
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (data != null && callback != null) {
                    CallbackUtils.success(callback, data)
                } else {
                    callback?.let { CallbackUtils.fail(it, "Empty data !") }
                }
            }
        }
    } catch (t: Throwable) {
        callback?.let { CallbackUtils.fail(it, "Failed: ${t.message}") }
    }
}
