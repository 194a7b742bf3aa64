/*
 * Implements BridgeApi as a process-wide singleton that forwards each call to a provider
 * registered through its setters. Each delegating method uses a safe call on a nullable field, so
 * until the matching setter runs, queries return null and actions do nothing, with no error. The
 * setters therefore have to run before the bridge is used. Passing null to the nullable setters
 * clears a provider again. Both isRestricted and getLocale read the same LocaleSettings object,
 * and current returns that object directly.
 */
package app.chat.bridge

import android.app.Activity
import app.bridge.BridgeMarker
import app.bridge.ChatMembersCallback
import app.bridge.ChatRightsFetcher
import app.bridge.ChatRightsProvider
import app.bridge.NameProvider
import app.callbacks.BotAdminCallback
import app.callbacks.BotAdminRequester
import app.callbacks.LocaleSettings
import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatRightsInfo
import java.util.Locale

object ChatBridge : BridgeApi {
    private var authUrlProvider: BridgeMarker? = null

    private var chatRightsProvider: ChatRightsProvider? = null

    private var tgInfoProvider: LocaleSettings? = null

    private var stringProvider: NameProvider? = null

    private var pinnedMsgProvider: ChatRightsFetcher? = null

    private var forwardProvider: BotAdminRequester? = null

    /**
     * Accepts null, which makes getBotAdminInfo return null again.
     */
    fun setStringProvider(provider: NameProvider?) {
        stringProvider = provider
    }

    fun setForwardProvider(provider: BotAdminRequester?) {
        forwardProvider = provider
    }

    fun setAuthUrlProvider(authUrlProvider: BridgeMarker) {
        this.authUrlProvider = authUrlProvider
    }

    fun setChatRightsProvider(provider: ChatRightsProvider?) {
        chatRightsProvider = provider
    }

    fun setPinnedMsgProvider(pinnedMsgProvider: ChatRightsFetcher) {
        this.pinnedMsgProvider = pinnedMsgProvider
    }

    fun setTgInfoProvider(tgInfoProvider: LocaleSettings) {
        this.tgInfoProvider = tgInfoProvider
    }

    override fun getChatRights(
        chatId: Long, force: Boolean
    ): ChatRightsInfo? {
        // force is passed through unchanged, and any caching it controls is left to the provider.
        return chatRightsProvider?.getRightsInfo(chatId, force)
    }

    override fun isRestricted(): Boolean? {
        return tgInfoProvider?.isEnabled()
    }

    /**
     * Delegates to the pinned-message provider, so the listener receives whatever that provider
     * reports.
     */
    override fun loadPinnedMessages(chatId: Long, listener: ChatMembersCallback?) {
        // With no provider set, the listener is never invoked.
        pinnedMsgProvider?.fetchPinnedMessages(chatId, listener)
    }

    override fun addBotAdminIntoChat(
        activity: Activity,
        chatId: Long,
        listener: BotAdminCallback?,
    ) {
        // Without a provider the listener is never called and nothing is done with activity.
        forwardProvider?.addBotAdmin(activity, chatId, listener)
    }

    /**
     * Returns the registered LocaleSettings object itself, or null before setTgInfoProvider has
     * run.
     */
    override fun current(): LocaleSettings? = tgInfoProvider

    override fun getLocale(): Locale? {
        return tgInfoProvider?.getLocale()
    }

    override fun getBotAdminInfo(): String? {
        return stringProvider?.getTitle()
    }
}
