/*
 * Answers rights queries for a chat in one of two modes. With useCache, it only asks the provider
 * registered for that chat id and returns null on a miss. Without useCache, it reads the chat from
 * the current account's MessagesController and derives membership, admin and creator flags from
 * it. register and unregister keep the per-chat provider map that the cache mode depends on.
 */
package app.chatinfo

import com.google.android.exoplayer2.util.Log
import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatRightsInfo
import com.lanmerex.json.JsonListUtils
import app.bridge.ChatRightsProvider
import app.botadmin.TLUserChecker
import app.theme.CyvoRoManager
import app.webauth.AccountState
import org.telegram.messenger.MessagesController
import org.telegram.tgnet.TLRPC

object RightsProvider : ChatRightsProvider {

    /**
     * Keyed by chat id; a later register call for the same id overwrites the earlier provider.
     */
    private val providers = mutableMapOf<Long, ChatRightsProvider?>()

    override fun getRightsInfo(chatId: Long, useCache: Boolean): ChatRightsInfo? {
        Log.d("Nexus-RightsProvider", "-------getUserRightsInChat called ")
        val provider = providers[chatId]

        if (useCache && provider != null) {
            val info = provider.getRightsInfo(chatId, useCache)
            if (info != null) {
                Log.d(
                    "Nexus-RightsProvider", "-------getUserRightsInChat hit cache:" + JsonListUtils.toJsonString(
                        info
                    )
                )
                return info
            }
        }

        // A cache request never falls through to the chat lookup, even when no provider is
        // registered.
        if (useCache) {
            return null
        }

        if (!AccountState.isLogin()) {
            return null
        }

        // A null chat, for example one not known to this account, ends at the final return null.
        val c: TLRPC.Chat? = MessagesController.getInstance(AccountState.currentAccount()).getChat(chatId)

        Log.d("Nexus-RightsProvider", "-------getUserRightsInChat get chat info ok ")

        if (c != null) {
            // A missing bot id or bot name is passed as 0L or "" rather than skipping the check.
            val isInChat = TLUserChecker.isUserInChat(
                AccountState.currentAccount(),
                CyvoRoManager.getCurrentBotInfo().botId ?: 0L,
                CyvoRoManager.getCurrentBotInfo().botName ?: "",
                c
            )
            // The creator counts as admin even without admin_rights. For example, creator true
            // with admin_rights null gives isAdmin true and isCreator true.
            val isAdmin = c.creator || c.admin_rights != null
            val isCreator = c.creator
            val info = ChatRightsInfo(isInChat, isAdmin, isCreator)

            Log.d("Nexus-RightsProvider", "-------getUserRightsInChat get by server : " + JsonListUtils.toJsonString(info))

            return info
        }
        return null
    }

    fun register(chatId: Long, iGetter: ChatRightsProvider) {
        providers[chatId] = iGetter
    }

    fun unregister(chatId: Long) {
        providers.remove(chatId)
    }
}
