/*
 * Tracks foreground state and the active account, and relays foreground and background callbacks
 * to registered listeners. Detector callbacks set the flag and call refreshAccount, which starts
 * listeners for the selected activated account and stops them when it changes or conditions fail.
 * A currentAccount of -1 means none is active, and an AccountHub instance is held only while one
 * is.
 */
package com.lanmerex.maze

import androidx.annotation.Keep
import app.links.PpAccountManager
import com.lanmerex.TmExApp.adapter.NodeList
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.UserConfig
import org.telegram.ui.Components.ForegroundDetector
import org.telegram.ui.Components.ForegroundDetector.Listener
import shield.AccountHub

object UserInForegroundHelp : Listener {
    private val listeners = NodeList<Listener>()
    private var foreground = false

    private var domainCenter: AccountHub? = null

    var currentAccount = -1
        private set

    init {
        var detector = ForegroundDetector.getInstance()
        if (detector == null) {
            // Creates a detector when none exists yet, so the registration below always has one.
            detector = ForegroundDetector(ApplicationLoader.applicationLoaderInstance)
        }
        detector.addListener(this)
        if (detector.isForeground) {
            onBecameForeground()
        }
        // Deferred to the UI thread; if an account is already active by then, that listener is
        // told at once by addListener.
        AndroidUtilities.runOnUIThread { addDefaultListener() }
    }

    private fun addDefaultListener() {
        addListener(PpAccountManager)
    }

    @Keep
    private fun ensureDomainCenterCreated(account: Int) {
        domainCenter = AccountHub.getInstance(account)
    }

    // Moves listeners to the selected account while the app is in foreground and the client is activated.
    fun refreshAccount() {
        val account = UserConfig.selectedAccount
        if (UserConfig.getInstance(account).isClientActivated && foreground) {
            ensureDomainCenterCreated(account)
            if (currentAccount != account) {
                // The old account's session is stopped before switching, e.g. going from account 0
                // to 1 sends background then foreground to each listener.
                if (currentAccount != -1) listeners.forEach { (it as Listener).onBecameBackground() }
                currentAccount = account
                listeners.forEach { (it as Listener).onBecameForeground() }
            }
        } else if (currentAccount != -1) {
            listeners.forEach { (it as Listener).onBecameBackground() }
            currentAccount = -1
            domainCenter = null
        }
    }

    /**
     * A listener added while an account is active in foreground is told at once, so it never misses the current state.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
        if (currentAccount != -1) {
            listener.onBecameForeground()
        }
    }

    override fun onBecameBackground() {
        foreground = false
        refreshAccount()
    }

    override fun onBecameForeground() {
        foreground = true
        refreshAccount()
    }

}
