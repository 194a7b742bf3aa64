/*
 * Shows a spinner dialog between onStart and onEnd, but only if the work is still running 300 ms
 * after onStart, so short tasks end without the dialog appearing. onStart sets a flag and
 * schedules the show on the UI thread. onEnd clears the flag, cancels the pending show and
 * dismisses. Subclasses override onCancel to react when a cancelable dialog is cancelled.
 */
package com.lanmerex.widget

import android.content.Context
import android.content.DialogInterface

import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.ActionBar.AlertDialog

abstract class LoadingDialogHelper(context: Context, canCancel: Boolean) : ResultLifecycleListener {

    /**
     * Built on first access. onEnd also reads it, so calling onEnd before any show still creates
     * the dialog.
     */
    val loadingDialog: AlertDialog by lazy {
        createDialog(context, canCancel)
    }

    private var enableShowLoading = false

    private val showRunnable = Runnable {
        showIfEnabled()
    }

    private fun createDialog(context: Context, canCancel: Boolean): AlertDialog {
        return AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER).apply {
            setCanCancel(canCancel)
            if (canCancel) {
                setOnCancelListener {
                    this@LoadingDialogHelper.onDialogCancel(it)
                }
            }
        }
    }

    private fun showIfEnabled() {
        if (enableShowLoading) {
            loadingDialog.show()
        }
    }

    private fun onDialogCancel(di: DialogInterface) {
        onCancel()
    }

    override fun onEnd() {
        enableShowLoading = false
        AndroidUtilities.cancelRunOnUIThread(showRunnable)
        loadingDialog.dismiss()
    }

    open fun onCancel() {
    }

    override fun onResult(result: Any?, error: Throwable?) {
        //nothing
    }

    override fun onStart() {
        enableShowLoading = true
        AndroidUtilities.runOnUIThread(showRunnable, 300L)
    }
}
