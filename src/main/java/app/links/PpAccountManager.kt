/*
 * Tracks bot-related state per account and answers queries for the account that is in the
 * foreground. Each foreground event finds or creates that account's BotProvider, refreshes it and
 * makes it currentState. Most getters return null or false unless the requested account matches
 * currentState, and this includes the time before the first foreground event. getDisplayName and
 * hasDisplayName read states directly instead, so they also answer for accounts that were in the
 * foreground earlier. A separate per-user preference flag records whether the bot was started.
 */
package app.links

import android.util.SparseArray
import com.lanmerex.maze.UserInForegroundHelp
import com.lanmerex.pp.MatchTextGroup
import prefs.PreferenceStore
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.ForegroundDetector
import java.util.Locale

object PpAccountManager : ForegroundDetector.Listener {
    /**
     * Keyed by account index; entries are added here but never removed.
     */
    private val states = SparseArray<BotProvider>()
    private var currentState: BotProvider? = null

    fun isUsernameInList(currentAccount: Int, user: TLRPC.User?): Boolean {
        val state = currentState ?: return false
        if (currentAccount != state.accountId) {
            return false
        }
        if (user == null) {
            return false
        }
        // Lowercased with Locale.US so matching does not depend on the device locale; a user
        // without a username never matches.
        val userName = user.username?.lowercase(Locale.US)
        val list = currentState?.getBotUserNames()
        return userName != null && list != null && userName in list
    }

    fun hasUserId(currentAccount: Int): Boolean {
        val state = currentState ?: return false
        return currentAccount == state.accountId && state.getBoundBotId() != null
    }

    fun resetBotStarted(currentAccount: Int) {
        val userId = UserConfig.getInstance(currentAccount).clientUserId
        val preferenceStore = PreferenceStore.MultiSelectState.forUser(userId)
        val editor = preferenceStore.edit()
        // Writing false is required because isBotStarted treats a missing key as true.
        editor.putBoolean("pp_bot_stated", false)
        editor.apply()
    }

    fun getDisplayName(currentAccount: Int): String? {
        val state = states[currentAccount]
        if (state == null || currentAccount != state.accountId) {
            return null
        }
        // Prefer the bound bot, otherwise fall back to the first known bot name
        val bot = state.getBoundBot()
        return if (bot.isNullOrEmpty()) state.getFirstBotName() else bot
    }

    fun getLabel(currentAccount: Int): String? {
        val state = currentState
        // Example: with account 1 in the foreground, getLabel(0) returns null even if account 0
        // has a stored provider.
        return if (currentAccount == state?.accountId) {
            currentState?.getStartText()
        } else {
            null
        }
    }

    fun getOwnerId(currentAccount: Int): Long? {
        val state = currentState
        return if (currentAccount == state?.accountId) {
            currentState?.getBoundBotId()
        } else {
            null
        }
    }

    fun getMatchGroup(currentAccount: Int): MatchTextGroup? {
        val state = currentState
        return if (currentAccount == state?.accountId) {
            currentState?.getMatchTexts()
        } else {
            null
        }
    }

    fun hasDisplayName(currentAccount: Int): Boolean {
        val state = states[currentAccount]
        return if (state == null || currentAccount != state.accountId) {
            false
        } else {
            // True when either name getDisplayName could return is non-empty.
            !state.getBoundBot().isNullOrEmpty() || !state.getFirstBotName().isNullOrEmpty()
        }
    }

    fun getBooleanFlag(currentAccount: Int): Boolean {
        val state = currentState
        return if (currentAccount == state?.accountId) {
            currentState?.isBound() == true
        } else {
            false
        }
    }

    fun isBotStarted(currentAccount: Int): Boolean {
        val userId = UserConfig.getInstance(currentAccount).clientUserId
        val preferenceStore = PreferenceStore.MultiSelectState.forUser(userId)
        return preferenceStore.getBoolean("pp_bot_stated", true)
    }

    override fun onBecameForeground() {
        // Reuse or create the state for the foreground account and refresh it
        val account = UserInForegroundHelp.currentAccount
        // One provider per account is reused, and refreshBotInfo runs on every foreground event,
        // not only on creation.
        val res = states[account] ?: BotProvider(account).also {
            states.put(account, it)
        }
        res.refreshBotInfo()
        currentState = res
    }

    /**
     * currentState keeps pointing at the last foreground account.
     */
    override fun onBecameBackground() {
    }
}
