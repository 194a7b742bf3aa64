package app.photo

import androidx.appcompat.app.AppCompatActivity
import app.callbacks.BotAdminCallback
import app.core2.AppBootstrap
import com.lanmerex.TmExtApp.web.js.JSPinnedMsgParam
import com.lanmerex.TmExtApp.web.js.JSRetSuccess
import jsbridge.UploadAction
import jsbridge.parseJsonOrNull
import jsbridge.sendError
import jsbridge.sendJsonSuccess

object PinnedMsgBridge {
fun createHandler(activity: AppCompatActivity): UploadAction = UploadAction { json, callback ->
    try {
        val param = json?.let { it.parseJsonOrNull(JSPinnedMsgParam::class.java) as JSPinnedMsgParam? }
        val chatId = param?.chatId ?: 0L
        AppBootstrap.providers.showRightsDialog(activity, chatId, object : BotAdminCallback {
            override fun onAddBotAdminIntoChat(success: Boolean, message: String?) {
                if (success) {
                    callback?.let { it.sendJsonSuccess(JSRetSuccess()) }
                } else {
                    callback?.let { it.sendError(message ?: "failed to add bot to chat") }
                }
            }
        })
    } catch (t: Throwable) {
        callback?.let { it.sendError("Failed: ${t.message}") }
    }
}
}
