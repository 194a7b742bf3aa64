/*
 * Sends an AI setting request in the background and reports the outcome on the main thread through
 * a ResultCallback2. sendMessage builds a JSON body, awaits the service call in externalScope, and
 * then either replies at once or first clears the selected account's user config and refetches the
 * app config. Failures go to onError, with throwable text when it is available.
 */
package aicheck.ui

import app.error.ThrowableSupplier
import app.error.await
import app.error.getOrNull
import app.repository.BaseRepository
import app.util2.ResultCallback2
import com.lanmerex.config.AppConfig
import com.lanmerex.gpt.AiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.telegram.messenger.UserConfig

class AiMessageSender(private val externalScope: CoroutineScope) : BaseRepository() {

    /**
     * Resolved lazily, so the service is looked up when sendMessage first runs rather than at
     * construction.
     */
    private val sender: AiInfoService by lazy {
        getService(AiInfoService::class.java)
    }

    fun sendMessage(
        refreshConfig: Boolean,
        key: String,
        intValue: Int,
        wrapInfoList: Boolean,
        callBack: ResultCallback2<AiResult?>
    ) {
        externalScope.launch {
            val json = JSONObject()
            json.put("key", key)
            json.put("aiType", intValue)
            json.put("withInfoList", wrapInfoList)

            // The call is cast to Call<Any> so the generic await helper applies; its value is cast
            // back to AiResult? below.
            @Suppress("UNCHECKED_CAST")
            val deferred = (sender.setInfo(json) as retrofit2.Call<Any>).await()

            val result = deferred.getOrNull() as AiResult?

            withContext(Dispatchers.Main) {
                // A null result, or one whose isSuccess() is not true, takes the failure branch.
                if (result != null && result.isSuccess() == true) {
                    if (refreshConfig) {
                        // Clears the stored user config of the currently selected account before
                        // the app config is fetched again.
                        com.lanmerex.config.UserConfig.getInstance(UserConfig.selectedAccount).clearAllData()

                        // Success is reported only once the config has been fetched again
                        AppConfig.getInstance()
                            .fetchConfig(
                                false,
                                object : ResultCallback2<Boolean> {
                                    override fun success(data: Boolean) {
                                        callBack.success(result)
                                    }

                                    override fun onError(err: String?) {
                                        callBack.onError(err)
                                    }
                                })
                    } else {
                        callBack.success(result)
                    }

                } else {
                    // Throwable text is appended only when the awaited outcome carries one; a call
                    // that returned a non-success result gets the generic message.
                    if (deferred is ThrowableSupplier) {
                        callBack.onError("can't set ai msg: ${deferred.throwable}")
                    } else {
                        callBack.onError("can't set ai msg")
                    }
                }
            }
        }
    }

}
