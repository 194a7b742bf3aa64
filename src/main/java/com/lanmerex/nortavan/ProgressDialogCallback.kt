/*
 * Covers the global shield toggle request with a non-cancelable spinner, created from the clicked
 * view's context on first use and dismissed on onEnd.
 */
package com.lanmerex.nortavan

import android.view.View
import com.lanmerex.widget.LifecycleListener
import org.telegram.ui.ActionBar.AlertDialog

class ProgressDialogCallback(view: View): LifecycleListener {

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
