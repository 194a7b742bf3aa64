/*
 * Covers a plan switch update with a non-cancelable spinner built from the card's context on first
 * use, shown on onStart and dismissed on onEnd.
 */
package com.lanmerex.nortavan

import com.lanmerex.shield.SettingPlanView
import com.lanmerex.widget.LifecycleListener
import org.telegram.ui.ActionBar.AlertDialog

class PlanToggleDialogCallback(view: SettingPlanView): LifecycleListener {
    val dialog by lazy {
        AlertDialog(view.context, AlertDialog.ALERT_TYPE_SPINNER).also { it.setCanCancel(false) }
    }

    override fun onStart() {
        dialog.show()
    }

    override fun onEnd() {
        dialog.dismiss()
    }
}
