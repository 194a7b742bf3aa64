/*
 * Maps JavaScript bridge method names to handler objects and implements the simpler handlers
 * itself. createHandlers fills one map held by the singleton and returns that same map, so
 * repeated calls overwrite entries by name. The canIUse handler checks names against this map, so
 * it only sees entries added by a createHandlers call. Replies go out through the ResultCallback2
 * extensions or, for submitFromWeb, from a main-dispatcher coroutine.
 */
package jsbridge

import androidx.appcompat.app.AppCompatActivity
import app.core2.AppBootstrap
import app.core2.AppUtils
import com.just.agentweb.AgentWeb
import app.photo.createBotAdminHandler
import app.photo.createChatRightsHandler
import app.photo.createOpenWebHandler
import app.photo.PhotoPicker
import app.photo.createPinnedMsgHandler
import app.photo.PinnedParamHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object JsBridgeRegistry {
    private val scope: CoroutineScope =
        CoroutineScope(Dispatchers.Main)

    private val handlers: MutableMap<String, Any> = mutableMapOf()

    private val submitHandler = UploadAction { data, callback -> submitFromWeb(data, callback) }

    // region Handler factories
    fun getCanIUseHandler(): UploadAction {
        return UploadAction { data, callback -> hasHandler(data, callback) }
    }

    /**
     * The returned handler captures this activity and stays in the shared map until a later call
     * replaces it.
     */
    fun getCloseWebAppPageHandler(activity: AppCompatActivity): UploadAction {
        return UploadAction { data, callback -> closeActivity(activity, data, callback) }
    }

    fun getIsDarkHandler(): UploadAction {
        return UploadAction { data, callback -> isDarkMode(data, callback) }
    }

    fun getLocalHandler(): UploadAction {
        return UploadAction { data, callback -> getLocalLanguage(data, callback) }
    }

    fun createHandlers(agent: AgentWeb, activity: AppCompatActivity): MutableMap<String, Any> {
        handlers.apply {
            put("canIUse", getCanIUseHandler())
            put("submitFromWeb", submitHandler)
            put("getPinnedMsgList", PinnedParamHandler.createHandler())
            put("uploadImgFromWeb", PhotoPicker(activity))
            put("getLoginInfo", createBotAdminHandler())
            put("closeWebAppPage", getCloseWebAppPageHandler(activity))
            put("openUrl", createOpenWebHandler(activity))
            put("getMyRightsInChat", createChatRightsHandler())
            put("addBotToChat", createPinnedMsgHandler(activity))
            put("isDark", getIsDarkHandler())
            put("getLocal", getLocalHandler())
        }

        return handlers
    }
    // endregion

    // region Handler implementations
    private fun closeActivity(activity: AppCompatActivity, data: String?, callback: ResultCallback2?) {
        // No reply is sent to the callback, so the JS side gets no result for this call.
        try {
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hasHandler(data: String?, callback: ResultCallback2?) {
        // A null data becomes the text "null" through toString and is looked up as a key like any
        // other name.
        val name = data.toString()
        val boo = handlers.keys.contains(name)
        // JS side expects "1" or "0"
        callback!!.sendStringSuccess((if (boo) 1 else 0).toString())
    }

    private fun isDarkMode(data: String?, callback: ResultCallback2?) {
        // Replies with "true" or "false", the Boolean's string form.
        val isDark = AppBootstrap.providers.current().isEnabled().toString()
        callback!!.sendStringSuccess(isDark)
    }

    private fun getLocalLanguage(data: String?, callback: ResultCallback2?) {
        val locale = AppBootstrap.providers.current().locale
        // When the locale is null, no reply is sent at all.
        locale?.let {
            callback!!.sendStringSuccess(it.language)
        }
    }

    private fun submitFromWeb(data: String?, callback: ResultCallback2?) {
        data?.let { with(AppUtils) { it.logMessage() } }
        // The reply is posted from a coroutine on the main dispatcher, and the incoming data is
        // only logged, never used in the reply.
        scope.launch {
            callback?.onResult("android --> JS hello ,I am android callback")
        }
    }
    // endregion
}
