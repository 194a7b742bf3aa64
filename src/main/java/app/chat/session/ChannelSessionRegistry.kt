/*
 * Hands out one selection object per account, cached in ServerBus under a key built from a prefix
 * and that account's client user id. On a miss, the getter builds the object from the account's
 * MessagesStorage and MessagesController and registers it, so later calls return the same
 * instance.
 */
package app.chat.session

import com.lanmerex.life.ServerBus
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig

object ChannelSessionRegistry {
    /**
     * The two prefixes keep ChatSelectManager and ChannelSelector entries apart, since the cast on
     * lookup would fail if both used one key.
     */
    private fun getRemoteChannelSelectKey(account: Int): String {
        return "REMOTE_CHANNEL_SELECT_SERVER" + UserConfig.getInstance(account).clientUserId
    }

    private fun getChannelSelectKey(account: Int): String {
        return "CHANNEL_SELECT_SERVER" + UserConfig.getInstance(account).clientUserId
    }

    /**
     * Synchronized on the registry, so two threads that miss at the same time cannot both create
     * and register a session under the same key.
     */
    @Synchronized
    fun getSession(account: Int = UserConfig.selectedAccount): ChatSelectManager {
        val key = getChannelSelectKey(account)
        var session = ServerBus.getInstance().get(key)?.value as ChatSelectManager?
        if (session == null) {
            session = ChatSelectManager(
                MessagesStorage.getInstance(account),
                MessagesController.getInstance(account)
            )
            ServerBus.getInstance().register(key, session, true)
        }
        return session
    }

    @Synchronized
    fun getRemoteSession(account: Int = UserConfig.selectedAccount): ChannelSelector {
        val key = getRemoteChannelSelectKey(account)
        var session = ServerBus.getInstance().get(key)?.value as ChannelSelector?
        if (session == null) {
            session = ChannelSelector(
                MessagesStorage.getInstance(account),
                MessagesController.getInstance(account)
            )
            ServerBus.getInstance().register(key, session, true)
        }
        return session
    }
}
