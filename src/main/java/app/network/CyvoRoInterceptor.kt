/*
 * Adds bot auth headers to outgoing OkHttp requests and reacts to auth failures in the responses.
 * Requests to paths in PublicPathWhitelist go through unchanged. Every other request needs an
 * activated client and auth info for the selected account. If that info is missing, it is fetched
 * once on the calling thread, and the request fails with an IOException if it is still missing.
 * handleResponse then checks the status: 401 starts a background auth fetch, and a 406 whose JSON
 * err_code is 100001 starts a background bot check with the BotInfo parsed from "data".
 */
package app.network

import com.lanmerex.TmExApp.api.bot.data.BotInfo
import com.lanmerex.json.JsonListUtils
import app.theme.CyvoRoManager
import app.webauth.AccountState
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class CyvoRoInterceptor : Interceptor {
    private val nexusHeader = "Nexus-Intercept"
    private val tokenHeader = "G-Token"
    private val botIdHeader = "G-B"

    /**
     * For every status other than 406, the response from the chain is returned untouched, so the
     * 401 refetch only helps later requests.
     */
    private fun handleResponse(chain: Interceptor.Chain, originalRequest: Request): okhttp3.Response {
        val request = originalRequest
        var response = chain.proceed(request)
        when (response.code) {
            401 -> {
                GlobalScope.launch(Dispatchers.IO) {
                    // Any failure of the fetch is caught here, so it stays inside the background
                    // coroutine.
                    runCatching {
                        val botId = AccountState.INSTANCE.selectedAccountId
                        CyvoRoManager.startAuthFetch(botId)
                    }
                }
            }

            406 -> {
                // If the body is not JSON or has no integer err_code, runCatching ends the block
                // early, and the response variable keeps whatever it held.
                runCatching {
                    val respBody = response.body ?: return response
                    val content = respBody.source() ?: return response
                    // readUtf8 consumes the stream, so the text is kept in rawBody to build the
                    // replacement body.
                    val rawBody = content.readUtf8()
                    val errJson = JSONObject(rawBody)
                    val errCode = errJson.getInt("err_code")
                    if (errCode == 100001) {
                        // 需要机器人验证
                        val dataJson = errJson.getJSONObject("data")
                        val botInfo = JsonListUtils.fromJson(
                            JsonListUtils.toJsonString(dataJson),
                            BotInfo::class.java
                        )
                        val botId = AccountState.INSTANCE.selectedAccountId
                        GlobalScope.launch(Dispatchers.IO) {
                            CyvoRoManager.startCyvoRoFetch(botId, botInfo!!)
                        }
                    }
                    // The body has been consumed, so the response is rebuilt around the same content
                    val oldResponse = response
                    try {
                        response = oldResponse.newBuilder()
                            .body(ResponseBody.create(respBody.contentType(), rawBody))
                            .build()
                    } finally {
                        content.close()
                        oldResponse.close()
                    }
                }
            }
        }
        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val pathSegments = originalRequest.url.toUrl().path
        val paths = PublicPathWhitelist.paths ?: return handleResponse(chain, originalRequest)
        // Matching uses the exact URL path string without the query, so "/common/bootstrap/" with
        // a trailing slash would not match "/common/bootstrap".
        if (paths.contains(pathSegments)) {
            return handleResponse(chain, originalRequest)
        }

        if (!AccountState.INSTANCE.isClientActivated2) {
            throw IOException("account activated ${AccountState.INSTANCE.isClientActivated2}")
        }

        val botId = AccountState.INSTANCE.selectedAccountId

        var authInfo = CyvoRoManager.getAuthInfo(botId)
        // When nothing is cached for the account, startAuthFetch is called on this thread and the
        // cache is read again; a second null leads to the IOException below.
        if (authInfo == null) {
            CyvoRoManager.startAuthFetch(botId)
            authInfo = CyvoRoManager.getAuthInfo(botId)
        }

        if (authInfo != null) {
            // The bot id header falls back to "0" when the current bot info has no id.
            val requestWithAuth = originalRequest.newBuilder()
                .header(tokenHeader, authInfo.token.toString())
                .header(botIdHeader, (CyvoRoManager.getCurrentBotInfo().botId ?: 0L).toString())
                .build()
            return handleResponse(chain, requestWithAuth)
        } else {
            throw IOException("account activated ${AccountState.INSTANCE.isClientActivated2}")
        }
    }
}
