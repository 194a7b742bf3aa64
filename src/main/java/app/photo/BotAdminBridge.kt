package app.photo

import app.core2.AppBootstrap
import jsbridge.UploadAction
import app.callbacks.CallbackUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun createBotAdminHandler(): UploadAction = UploadAction { json, callback ->
    try {
        // Load on IO, answer the page on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            val data = AppBootstrap.providers.getBotAdminInfo()
            withContext(Dispatchers.Main) {
                if (data != null && callback != null) {
                    CallbackUtils.successText(callback, data)
                } else {
                    callback?.let { CallbackUtils.fail(it, "Empty data !") }
                }
            }
        }
    } catch (t: Throwable) {
        callback?.let { CallbackUtils.fail(it, "Bad params !") }
    }
}
