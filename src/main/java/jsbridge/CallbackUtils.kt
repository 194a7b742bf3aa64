/**
 * 回调工具类
 * 提供统一的回调处理方法，简化各个Handler的代码
 */
@file:JvmName("CallbackUtils")

package jsbridge

import android.util.Log
import com.lanmerex.json.JsonListUtils
import org.json.JSONObject

private const val TAG = "Nexus-JS-ret"

/**
 * Sends a JSON object with the message under "error" and "ret" set to -1, logging it first.
 */
fun ResultCallback2.sendError(errMsg: String) {
    val errorJson = JSONObject().apply {
        put("error", errMsg)
        put("ret", -1)
    }
    Log.d(TAG, "failed: ------>" + JsonListUtils.toJsonString(errorJson))
    onResult(JsonListUtils.toJsonString(errorJson))
}

fun ResultCallback2.sendJsonSuccess(dataRet: Any) {
    val jsonObject = JsonListUtils.toJsonObject(dataRet)
    // If the data cannot be turned into a JSON object, nothing is sent and the callback is never
    // invoked.
    if (jsonObject != null) {
        Log.d(TAG, "success: ------>$jsonObject")
        onResult(jsonObject.toString())
    }
}

fun ResultCallback2.sendStringSuccess(dataRet: String) {
    Log.d(TAG, "success: ------>$dataRet")
    onResult(dataRet)
}

/**
 * Any exception thrown while parsing is swallowed and yields null.
 */
fun String.parseJsonOrNull(clazz: Class<*>): Any? {
    return runCatching { JsonListUtils.fromJson(this, clazz) }.getOrNull()
}
