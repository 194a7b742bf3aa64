/*
 * Starts and stops per-account DownloadManager instances as the app moves between foreground and
 * background. Foreground initializes only the current account's manager. Background collects every
 * non-null manager that shouldRelease approves, reports their accounts to DownloadDiagnostics as
 * one paused set, then cleans each one up.
 */
package com.lanmerex.download

import com.lanmerex.maze.UserInForegroundHelp
import app.download.dao.DownloadDiagnostics
import org.telegram.ui.Components.ForegroundDetector

class ForegroundListener : ForegroundDetector.Listener {
    override fun onBecameForeground() {
        val currentAccount = UserInForegroundHelp.currentAccount
        // Only account slots 0..9 have a manager
        if (currentAccount !in 0..9) {
            return
        }
        val manager = DownloadManager.instances[currentAccount]
        // A slot that holds no manager is skipped, and nothing is initialized.
        manager?.initialize()
    }

    override fun onBecameBackground() {
        val managerList = DownloadManager.instances
            .filterNotNull()
            .filter {
                DownloadManager.shouldRelease(it.currentAccount)
            }
        val accountSet = managerList.map { it.currentAccount }.toSet()
        DownloadDiagnostics.pauseAccounts(accountSet)
        for (manager in managerList) {
            manager.cleanup()
        }
    }
}
