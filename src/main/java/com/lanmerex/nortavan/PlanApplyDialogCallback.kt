/*
 * Covers a plan's dialog-list update with a non-cancelable spinner, then dismisses it and closes
 * the user-selection screen that started the update.
 */
package com.lanmerex.nortavan

import com.lanmerex.shield.SettingPlanView
import com.lanmerex.widget.LifecycleListener
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.UsersSelectActivity

class PlanApplyDialogCallback(view: SettingPlanView, private val activity: UsersSelectActivity): LifecycleListener {
    val dialog by lazy {
        AlertDialog(view.context, AlertDialog.ALERT_TYPE_SPINNER).also { it.setCanCancel(false) }
    }
    override fun onStart() {
        dialog.show()
    }

    override fun onEnd() {
        dialog.dismiss()
        activity.finishFragment()
    }
}
