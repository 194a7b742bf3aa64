package app.photo

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.lanmerex.TmExtApp.web.WebActivity
import com.lanmerex.TmExtApp.web.js.JSOpenWebParam
import com.lanmerex.TmExtApp.web.js.JSRetSuccess
import jsbridge.UploadAction
import jsbridge.parseJsonOrNull
import jsbridge.sendError
import jsbridge.sendJsonSuccess

object OpenWebBridge {
fun createHandler(activity: AppCompatActivity): UploadAction = UploadAction { json, callback ->
    try {
        val param = json?.let { it.parseJsonOrNull(JSOpenWebParam::class.java) as JSOpenWebParam? }
        if (param == null || !param.isValid()) {
            callback?.let { it.sendError("Empty url") }
            return@UploadAction
        }
        if (param.openSystemWeb()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(param.url)
            activity.startActivity(intent)
        } else {
            WebActivity.startWithTitle(activity, param.url!!, param.title, param.isFullScreen())
        }
        callback?.let { it.sendJsonSuccess(JSRetSuccess()) }
    } catch (t: Throwable) {
        callback?.let { it.sendError("err:${t.message}") }
    }
}
}
