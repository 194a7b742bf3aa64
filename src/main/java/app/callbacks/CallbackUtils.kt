package app.callbacks

import jsbridge.ResultCallback2
import jsbridge.parseJsonOrNull
import jsbridge.sendError
import jsbridge.sendJsonSuccess
import jsbridge.sendStringSuccess

/**
 * The JS bridge's answer helpers (jsbridge/CallbackUtils.kt) for callers that name them as static
 * members.
 */
object CallbackUtils {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> fromJson(json: String, clazz: Class<T>): T? = json.parseJsonOrNull(clazz) as T?

    @JvmStatic
    fun fail(callback: ResultCallback2, message: String) = callback.sendError(message)

    @JvmStatic
    fun success(callback: ResultCallback2, data: Any) = callback.sendJsonSuccess(data)

    @JvmStatic
    fun successText(callback: ResultCallback2, text: String) = callback.sendStringSuccess(text)
}
