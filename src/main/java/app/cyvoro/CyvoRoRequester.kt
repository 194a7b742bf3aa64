/*
 * Builds the JSON body for a web-app login and returns the Retrofit Call from the CyvoRoApi
 * service without executing it. One shared instance is exposed through the companion object. The
 * service is created on first use.
 */
package app.cyvoro

import app.repository.BaseRepository
import app.theme.CyvoRoManager
import com.lanmerex.TmExApp.api.bot.data.CyvoRoInfo
import retrofit2.Call
import org.json.JSONException
import org.json.JSONObject

class CyvoRoRequester : BaseRepository() {

    companion object {
        private val instance = CyvoRoRequester()

        fun getInstance(): CyvoRoRequester = instance
    }

    /**
     * getService runs only on the first getAuthApi call; later calls reuse the same service.
     */
    private val rightsProviderLazy = lazy { getService(CyvoRoApi::class.java) }

    fun getAuthApi(): CyvoRoApi {
        return rightsProviderLazy.value
    }

    @Throws(JSONException::class)
    fun requestAuth(
        userId: Long,
        authData: String,
        botId: Long,
        botDomain: String?,
        reason: CyvoRoManager.AuthStatus?
    ): Call<CyvoRoInfo> {
        val data = JSONObject()
        data.put("auth_data", authData)
        data.put("bot_id", botId)
        data.put("user_id", userId)
        // auth_url is sent only when a domain is given.
        if (botDomain != null) {
            data.put("auth_url", botDomain)
        }
        if (reason != null) {
            val code = reason.code
            val msg = reason.message
            var failInfo: JSONObject? = null
            // fail_info exists only when the reason has a code. A reason with a message but no
            // code adds nothing to the body.
            if (code != null) {
                failInfo = JSONObject()
                // The object is attached before it is filled; the keys added afterwards still
                // appear in the body because the same JSONObject instance is stored.
                data.put("fail_info", failInfo)
                failInfo.put("code", code)
            }
            if (msg != null && failInfo != null) {
                failInfo.put("msg", msg)
            }
        }
        return getAuthApi().loginWebApp(data)
    }
}
