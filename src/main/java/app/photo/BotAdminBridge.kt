package app.photo

import app.core2.AppBootstrap
import jsbridge.UploadAction
import jsbridge.sendError
import jsbridge.sendStringSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BotAdminBridge {
fun createHandler(): UploadAction = UploadAction { json, callback ->
    try {
        // Load on IO, answer the page on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val data = AppBootstrap.providers.getBotAdminInfo()
            withContext(Dispatchers.Main) {
                if (data != null && callback != null) {
                    callback.sendStringSuccess(data)
                } else {
                    callback?.let { it.sendError("Empty data !") }
                }
            }
        }
    } catch (t: Throwable) {
        callback?.let { it.sendError("Bad params !") }
    }
}
}
