package app.photo

import androidx.appcompat.app.AppCompatActivity
import app.callbacks.BotAdminCallback
import app.core2.AppBootstrap
import com.lanmerex.TmExtApp.web.js.JSPinnedMsgParam
import com.lanmerex.TmExtApp.web.js.JSRetSuccess
import jsbridge.UploadAction
import app.callbacks.CallbackUtils

fun createPinnedMsgHandler(activity: AppCompatActivity): UploadAction = UploadAction { json, callback ->
    try {
        val param = json?.let { CallbackUtils.fromJson(it, JSPinnedMsgParam::class.java) }
        val chatId = param?.chatId ?: 0L
        AppBootstrap.providers.addBotAdminIntoChat(activity, chatId, object : BotAdminCallback {
            override fun onAddBotAdminIntoChat(success: Boolean, message: String?) {
                if (success) {
                    callback?.let { CallbackUtils.success(it, JSRetSuccess()) }
                } else {
                    callback?.let { CallbackUtils.fail(it, message ?: "failed to add bot to chat") }
                }
            }
        })
    } catch (t: Throwable) {
        callback?.let { CallbackUtils.fail(it, "Failed: ${t.message}") }
    }
}
