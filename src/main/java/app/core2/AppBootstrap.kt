/*
 * Keeps the Application and app id for later reads and hands setup on to the native layer, the
 * account registry and the chat bridge. init stores both values, then initialises NativeBridge
 * with the application and configures it. initAccounts passes the optional list to
 * AccountsRegistry unchanged. setProviders installs six callback objects on the ChatBridge
 * singleton, and providers returns that same singleton typed as BridgeApi.
 */
package app.core2

import accounts.AccountsRegistry
import android.app.Application
import app.bridge.BridgeMarker
import app.bridge.ChatRightsFetcher
import app.bridge.ChatRightsProvider
import app.bridge.NameProvider
import app.callbacks.BotAdminRequester
import app.callbacks.LocaleSettings
import app.chat.bridge.BridgeApi
import app.chat.bridge.ChatBridge
import nativebridge.NativeBridge
import java.util.ArrayList

object AppBootstrap {

    /**
     * Reading either field before init assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    lateinit var appId: String
    fun init(application: Application, appId: String) {
        this.application = application
        this.appId = appId
        NativeBridge.init(application)
        NativeBridge.configure(81, 0, 280)
    }

    fun initAccounts(application: Application, list: ArrayList<*>?) {
        AccountsRegistry.init(application, list)
    }

    fun setProviders(authWebUrlProvider: BridgeMarker, pinnedMsgProvider: ChatRightsFetcher, botLoginInfo: NameProvider, chatUserRightChecker: ChatRightsProvider, addBotProvider: BotAdminRequester, tgInfoProvider: LocaleSettings) {
        val bridge = ChatBridge
        bridge.setAuthUrlProvider(authWebUrlProvider)
        bridge.setPinnedMsgProvider(pinnedMsgProvider)
        bridge.setStringProvider(botLoginInfo)
        bridge.setChatRightsProvider(chatUserRightChecker)
        bridge.setForwardProvider(addBotProvider)
        bridge.setTgInfoProvider(tgInfoProvider)
    }

    val providers: BridgeApi get() = ChatBridge
}
