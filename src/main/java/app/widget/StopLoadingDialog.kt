/*
 * Runs a full-screen dialog with a transparent background that hosts a stop-loading view and
 * passes it a title, description, button texts, an icon flag and a LoginCallback. Builder sets the
 * texts on the new instance. setViewIconVisible and setDialogListener are called on the dialog
 * itself. onCreate copies all of them into the inflated view once. The listener is attached again
 * on every onStart and removed in onDetachedFromWindow, so the view holds it only while the dialog
 * is attached.
 */
package app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.analytics.AnalyticsTracker
import app.login.LoginCallback
import org.telegram.messenger.databinding.LayoutDialogStopLoadingBinding

class StopLoadingDialog(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate; onStart and onDetachedFromWindow read it, which is safe because both
     * run after onCreate.
     */
    private lateinit var binding: LayoutDialogStopLoadingBinding
    private var dialogListener: LoginCallback? = null
    private var title: String? = null
    private var description: String? = null
    private var exitText: String? = null
    private var confirmText: String? = null
    /**
     * Read only in onCreate, so it must be set before the dialog is first shown to take effect.
     */
    private var viewIconVisible = false

    fun setViewIconVisible(viewIconVisible: Boolean) {
        this.viewIconVisible = viewIconVisible
    }

    fun setDialogListener(dialogListener: LoginCallback) {
        this.dialogListener = dialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting no title must happen before setContentView, which follows below.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val start = System.currentTimeMillis()
        binding = LayoutDialogStopLoadingBinding.inflate(LayoutInflater.from(context))
        // Report how long the layout took to inflate
        AnalyticsTracker.trackViewInflateTime(
            System.currentTimeMillis() - start,
            StopLoadingDialog::class.java.simpleName
        )
        // Gives the root match-parent params before it is set as content; setLayout below also
        // makes the window full-screen.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(binding.root)
        // The transparent window background leaves only the hosted view's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Null texts are skipped, so the view keeps its own defaults for any text the Builder did
        // not set.
        title?.let { binding.stopLoading.setTitleText(it) }
        description?.let { binding.stopLoading.setDescText(it) }
        exitText?.let { binding.stopLoading.setCancelText(it) }
        confirmText?.let { binding.stopLoading.setConfirmText(it) }
        binding.stopLoading.dialogListener = dialogListener
        binding.stopLoading.setViewIconVisible(viewIconVisible)
    }

    override fun onStart() {
        super.onStart()
        // Reattach the callback each time the dialog is shown, since onCreate runs only once.
        binding.stopLoading.dialogListener = dialogListener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the callback when the window goes away means the view does not hold the
        // listener while the dialog is not shown.
        binding.stopLoading.dialogListener = null
    }

    /**
     * Collects the four texts; build writes them into the dialog's private fields, which onCreate
     * reads later. The listener and icon flag are not part of the Builder.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var description: String? = null
        private var exitText: String? = null
        private var confirmText: String? = null
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setExitText(exitText: String): Builder {
            this.exitText = exitText
            return this
        }

        fun setConfirmText(confirmText: String): Builder {
            this.confirmText = confirmText
            return this
        }

        fun build(): StopLoadingDialog {
            return StopLoadingDialog(context).also {
                it.exitText = exitText
                it.confirmText = confirmText
                it.title = title
                it.description = description
            }
        }
    }
}
