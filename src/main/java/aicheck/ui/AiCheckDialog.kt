/*
 * Shows a full-screen, non-cancelable AI check dialog in one of two states: an animated checking
 * state or an error state that dismisses itself 500 ms later. setState stores the state and
 * redraws it. Because the views exist only after onCreate, a state set earlier is drawn when
 * onCreate calls applyState. Any tap on the root and any key event open a StopLoadingDialog on
 * top, which reports back through the LoginCallback methods onCancel and onConfirm.
 */
package aicheck.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.login.LoginCallback
import app.widget.StopLoadingDialog
import com.airbnb.lottie.LottieDrawable
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutAddAiCheckLoadingBinding

class AiCheckDialog(context: Context) : Dialog(context), LoginCallback {

    /**
     * Null until onCreate inflates the layout, so every use goes through a safe call.
     */
    private var binding: LayoutAddAiCheckLoadingBinding? = null
    /**
     * After onCancel this is only dismissed and still referenced; onConfirm also clears it. In
     * both cases isShowing is false, so the next tap builds a new dialog.
     */
    private var loadingDialog: StopLoadingDialog? = null
    /**
     * Kept so that a state set before onCreate is drawn once the views exist.
     */
    private var state: Int = STATE_CHECKING
    private var checkingTextResId: Int = R.string.AiChecking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val start = System.currentTimeMillis()
        // Inflation time is measured from start to the also block and reported with the class
        // name; a start of 1700 ms and an end of 1712 ms gives 12.
        binding = LayoutAddAiCheckLoadingBinding.inflate(LayoutInflater.from(context), null, false).also { inflated ->
            val duration = System.currentTimeMillis() - start
            AnalyticsTracker.trackViewInflateTime(duration, AiCheckDialog::class.java.simpleName)
            inflated.loadingGroup.setBackground(
                DrawableFactory.createRoundedDrawable(
                    ContextCompat.getColor(context, R.color.windowBackgroundWhite),
                    AutoSizeEtx.dpf2(12f)
                )
            )
            setContentView(inflated.root)
            // The transparent window and MATCH_PARENT layout let the rounded loadingGroup sit over
            // the whole screen while the root still catches every tap.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Back presses cannot close the dialog; they reach the key listener below instead.
            setCancelable(false)
        }
        applyState(state)
        binding?.root?.setOnClickListener {
            showLoadingDialog()
        }
        // This fires for every key event, down and up alike. The isShowing guard in
        // showLoadingDialog stops the second event from stacking another dialog, and returning
        // false leaves the event unconsumed.
        this.setOnKeyListener { _, _, _ ->
            showLoadingDialog()
            return@setOnKeyListener false
        }

    }

    private fun showLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) return
        loadingDialog = StopLoadingDialog(context)
        // This dialog receives the StopLoadingDialog's onCancel and onConfirm.
        loadingDialog?.setDialogListener(this)
        loadingDialog?.setViewIconVisible(true)
        loadingDialog?.show()
    }

    fun setState(newState: Int) {
        state = newState
        applyState(newState)
    }

    override fun onCancel() {
        loadingDialog?.dismiss()
    }

    override fun onConfirm() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.loadingIcon?.cancelAnimation()
    }

    /**
     * Values other than STATE_ERROR and STATE_CHECKING change nothing. Before onCreate,
     * STATE_ERROR still schedules the dismiss even though no views are updated.
     */
    private fun applyState(target: Int) {
        when (target) {
            STATE_ERROR -> {
                binding?.apply {
                    loadingEndIcon.clearAnimation()
                    loadingEndIcon.visibility = View.GONE
                    loadingIcon.cancelAnimation()
                    // The old drawable is cleared before the failure icon is set.
                    loadingIcon.setImageDrawable(null)
                    loadingIcon.setImageResource(R.drawable.ic_translate_fail)
                    loadingIcon.visibility = View.VISIBLE
                    loadingText.setText(LocaleController.getString(R.string.AiCheckError))
                }
                // Close shortly after showing the error
                AndroidUtilities.runOnUIThread({
                    dismiss()
                }, 500)
            }

            STATE_CHECKING -> {
                binding?.let { showCheckingState(it) }
            }
        }
    }

    /**
     * Hides the static icon and loops the Lottie animation on loadingEndIcon with no end until it
     * is cancelled or the view changes.
     */
    private fun showCheckingState(target: LayoutAddAiCheckLoadingBinding) {
        target.loadingIcon.visibility = View.GONE
        target.loadingText.visibility = View.VISIBLE
        target.loadingEndIcon.visibility = View.VISIBLE
        target.loadingEndIcon.apply {
            setAnimation(R.raw.normal_translating)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        target.loadingText.setText(LocaleController.getString(R.string.AiChecking))
    }

    companion object {
        // States accepted by setState
        private const val STATE_CHECKING = 0
        private const val STATE_ERROR = 2
    }
}
