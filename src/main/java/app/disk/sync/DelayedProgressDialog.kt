/*
 * Shows a progress dialog only when the work takes longer than 500 ms. onStart schedules the show
 * on the UI thread, and onEnd cancels a pending show and dismisses the dialog.
 */
package app.disk.sync

import android.content.Context
import com.lanmerex.widget.LifecycleListener
import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.ActionBar.AlertDialog

open class DelayedProgressDialog(context: Context, cancelable: Boolean = false) : LifecycleListener {
    private val dialog = AlertDialog(context, 3)

    private val showRunnable = Runnable {
        dialog.show()
    }

    init {
        dialog.setCanCancel(cancelable)
        dialog.setOnCancelListener {
            onCancel()
        }
    }

    /**
     * Hook for subclasses, run when the dialog is cancelled.
     */
    open fun onCancel() {
    }

    override fun onStart() {
        AndroidUtilities.runOnUIThread(showRunnable, 500L)
    }

    override fun onEnd() {
        AndroidUtilities.cancelRunOnUIThread(showRunnable)
        dialog.dismiss()
    }
}
