/*
 * Saves a remark for a unit through the label service and, on success, adds it to the current
 * account's config. setRemark launches in the scope the caller supplies, builds a RemarkInfo,
 * sends it with Retrofit and awaits the response as a CommonResponse. The callback then gets true
 * or an error message. The companion helpers sort a chat into a type code and into broadcast or
 * megagroup.
 */
package app.remark

import com.lanmerex.label_manage.RemarkInfo
import com.lanmerex.label_manage.SetUnitRemarkRequest
import app.error.await
import app.error.getOrNull
import app.label.LabelApi
import app.repository.BaseRepository
import app.util2.ResultCallback2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

class SetRemarkUseCase(externalScope: CoroutineScope) : BaseRepository() {
    private val service = getService(LabelApi::class.java)
    private val scope = externalScope

    private fun createRemarkInfo(
        unitId: Long?,
        name: String?,
        type: Int?,
        remarkName: String?
    ): RemarkInfo {
        return RemarkInfo(unitId, name, type, remarkName)
    }

    fun setRemark(
        unitId: Long?,
        name: String?,
        type: Int?,
        remarkName: String?,
        callback: ResultCallback2<Boolean>?
    ) {
        scope.launch {
            // A null unitId throws here, before any request is sent; abs makes negative ids
            // positive, so -1001234 becomes 1001234.
            val remarkInfo = createRemarkInfo(abs(unitId!!), name, type, remarkName)
            val response = (service.setUnitRemark(SetUnitRemarkRequest(remarkInfo)) as retrofit2.Call<Any>).await().getOrNull() as com.lanmerex.mydisk.CommonResponse?
            if (response?.success == true) {
                // The config update is posted to the UI thread while the callback runs directly,
                // so the callback can fire before the remark is stored.
                AndroidUtilities.runOnUIThread {
                    com.lanmerex.config.UserConfig.getInstance(UserConfig.selectedAccount).addRemark(remarkInfo)
                }
                callback?.success(true)
            } else {
                callback?.onError("failed")
            }
        }
    }

    companion object Companion {
        fun getChatType(chat: TLRPC.Chat?): Int {
            // Any channel, megagroups included, gives 4; everything else, including null, gives 3.
            if (chat != null && ChatObject.isChannel(chat)) {
                return 4
            }
            return 3
        }

        fun isBroadcast(chat: TLRPC.Chat?): Boolean {
            return chat != null && ChatObject.isChannel(chat) && !chat.megagroup
        }

        fun isMegagroup(chat: TLRPC.Chat?): Boolean {
            // Because isBroadcast excludes megagroups, this is true only for a channel whose
            // megagroup flag is set.
            return chat != null && ChatObject.isChannel(chat) && !isBroadcast(chat)
        }
    }
}
