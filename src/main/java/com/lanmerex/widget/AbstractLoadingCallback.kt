/*
 * Shows a spinning loading dialog only when an operation outlasts 300 ms. onStart raises a flag
 * and schedules showRunnable on the UI thread. onEnd clears the flag, cancels the pending runnable
 * and dismisses the dialog. Subclasses may override onResult and onCancel, which do nothing by
 * default.
 */
package com.lanmerex.widget

import android.content.Context
import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.ActionBar.AlertDialog

abstract class AbstractLoadingCallback(context: Context, cancellable: Boolean) : ResultLifecycleListener {
    /**
     * Checked by showRunnable, so the dialog stays hidden once onEnd has run, even if the runnable
     * was already queued.
     */
    private var enableShowLoading = false

    /**
     * Created on first access. The cancel listener is installed only when cancellable, so back or
     * outside cancels reach onCancel.
     */
    val loadingDialog by lazy {
        val dialog = AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER)
        dialog.setCanCancel(cancellable)
        if (cancellable) {
            dialog.setOnCancelListener {
                onCancel()
            }
        }
        dialog
    }

    private val showRunnable = Runnable {
        if (enableShowLoading) {
            loadingDialog.show()
        }
    }

    override fun onStart() {
        enableShowLoading = true
        // An operation ending at 200 ms cancels this before it runs, so no dialog appears.
        AndroidUtilities.runOnUIThread(showRunnable, 300)
    }

    override fun onEnd() {
        enableShowLoading = false
        AndroidUtilities.cancelRunOnUIThread(showRunnable)
        loadingDialog.dismiss()
    }

    override fun onResult(result: Any?, error: Throwable?) {

    }

    open fun onCancel() {

    }
}
