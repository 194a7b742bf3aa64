package app.photo

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.lanmerex.TmExtApp.web.WebActivity
import com.lanmerex.TmExtApp.web.js.JSOpenWebParam
import com.lanmerex.TmExtApp.web.js.JSRetSuccess
import jsbridge.UploadAction
import app.callbacks.CallbackUtils

fun createOpenWebHandler(activity: AppCompatActivity): UploadAction = UploadAction { json, callback ->
    try {
        val param = json?.let { CallbackUtils.fromJson(it, JSOpenWebParam::class.java) }
        if (param == null || !param.isValid()) {
            callback?.let { CallbackUtils.fail(it, "Empty url") }
            return@UploadAction
        }
        if (param.openSystemWeb()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(param.url)
            activity.startActivity(intent)
        } else {
            WebActivity.startWithTitle(activity, param.url!!, param.title, param.isFullScreen())
        }
        callback?.let { CallbackUtils.success(it, JSRetSuccess()) }
    } catch (t: Throwable) {
        callback?.let { CallbackUtils.fail(it, "err:${t.message}") }
    }
}
