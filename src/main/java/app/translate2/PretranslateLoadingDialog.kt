/*
 * Shows a full-screen loading dialog for a pretranslation that the user cannot dismiss. setState
 * switches its views between loading, needs-VIP, done and failed. A tap on the root or any key
 * event opens a StopLoadingDialog, which reports back through the LoginCallback methods: onCancel
 * tells this dialog's Callback, and onConfirm only closes the prompt. The failed state closes the
 * whole dialog after delayMillis. setState may be called before onCreate; the state is kept and
 * applied once the views are inflated.
 */
package app.translate2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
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
import org.telegram.messenger.databinding.LayoutPretranslateLoadingBinding

class PretranslateLoadingDialog(context: Context) : Dialog(context), LoginCallback {

    interface Callback {
        fun onCancelled()
    }

    companion object {
        private const val DEFAULT_DELAY_MS = 500L
        const val STATE_LOADING = 0
        const val STATE_NEED_VIP = 1
        const val STATE_DONE = 2
        const val STATE_FAILED = 3
    }

    private var binding: LayoutPretranslateLoadingBinding? = null
    private var translateDialog: StopLoadingDialog? = null
    private var callback: Callback? = null
    /**
     * How long the failed state stays on screen before the dialog dismisses itself (500 ms by
     * default).
     */
    private var delayMillis: Long = DEFAULT_DELAY_MS
    private var textResId: Int = R.string.ai_translate_loading_text
    /**
     * Starts as STATE_DONE, so a dialog shown without setState displays the end animation and the
     * normal loading text.
     */
    private var state: Int = STATE_DONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Times the layout inflation and reports it to analytics in milliseconds, tagged with this
        // class's simple name.
        val inflateStart = System.currentTimeMillis()
        binding = LayoutPretranslateLoadingBinding.inflate(LayoutInflater.from(context), null, false)
        AnalyticsTracker.trackViewInflateTime(
            System.currentTimeMillis() - inflateStart,
            PretranslateLoadingDialog::class.java.simpleName
        )

        val drawable = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.windowBackgroundWhite),
            AutoSizeEtx.dpf2(12f)
        )
        binding!!.loadingGroup.setBackground(drawable)
        setContentView(binding!!.getRoot())
        binding?.aiTips?.setText(LocaleController.getString(R.string.ai_translate_to_limit))
        binding?.loadingText?.setText(LocaleController.getString(R.string.ai_translate_loading_text))
        binding!!.root.fitsSystemWindows = true
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Back cannot close the dialog; onBackKey opens the stop prompt instead.
        setCancelable(false)
        // Applies any state set before the views existed, since updateState does nothing while
        // binding is null.
        updateState(state)
        binding?.root?.setOnClickListener { onRetryClick(it) }
        setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            onBackKey(dialog, keyCode, event)
        }
    }

    /**
     * The prompt's cancel tells the owner and closes the prompt, but this dialog stays open.
     * translateDialog keeps its reference, and showTranslateDialog replaces it once it is no
     * longer showing.
     */
    override fun onCancel() {
        callback?.onCancelled()
        translateDialog?.dismiss()
    }

    /**
     * Confirming only closes the prompt and clears its reference, so loading goes on.
     */
    override fun onConfirm() {
        translateDialog?.dismiss()
        translateDialog = null
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setDelayMillis(delayMillis: Long) {
        this.delayMillis = delayMillis
    }

    fun setState(newState: Int) {
        state = newState
        // Before onCreate the binding is null, so this only stores the state.
        updateState(newState)
    }

    fun setTextResId(resId: Int) {
        if (textResId == resId) return
        textResId = resId
        // Updates the text now only if it is visible; otherwise the new id is used the next time
        // STATE_LOADING is applied.
        if (binding?.loadingText?.visibility == View.VISIBLE) {
            binding?.loadingText?.setText(LocaleController.getString(resId))
        }
    }

    private fun onRetryClick(view: View) {
        showTranslateDialog()
    }

    private fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        showTranslateDialog()
        // Runs for every key event, both down and up; the guard in showTranslateDialog stops a
        // second prompt while one is showing. Returning false leaves the event unhandled.
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the looping Lottie animation once the window is gone.
        binding?.loadingIcon?.cancelAnimation()
    }

    private fun updateState(newState: Int) {
        when (newState) {
            STATE_LOADING -> {
                binding?.let { loadingBinding ->
                    loadingBinding.loadingIcon.visibility = View.VISIBLE
                    loadingBinding.loadingIcon.setAnimation(R.raw.ai_translating)
                    loadingBinding.loadingIcon.repeatCount = LottieDrawable.INFINITE
                    // Resource id 0 clears any background left on the icon.
                    loadingBinding.loadingIcon.setBackgroundResource(0)
                    loadingBinding.loadingIcon.playAnimation()
                    loadingBinding.loadingText.text = LocaleController.getString(textResId)
                }
            }

            STATE_NEED_VIP -> {
                val drawable = ContextCompat.getDrawable(context, R.drawable.icon_ai_to_limit)
                binding?.let { loadingBinding ->
                    loadingBinding.aiTips.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    loadingBinding.aiTips.compoundDrawablePadding = AutoSizeEtx.dp(4f)
                    loadingBinding.aiTips.text = LocaleController.getString(R.string.ai_translate_to_limit)
                    loadingBinding.aiTips.visibility = View.VISIBLE
                    // Then replaces the loading icon with the end animation and its text.
                    showLoadingEndIcon(loadingBinding)
                }
            }

            STATE_DONE -> {
                binding?.let { loadingBinding ->
                    showLoadingEndIcon(loadingBinding)
                }
            }

            STATE_FAILED -> {
                binding?.let { loadingBinding ->
                    loadingBinding.loadingIcon.cancelAnimation()
                    loadingBinding.loadingIcon.setImageDrawable(null)
                    loadingBinding.loadingIcon.setImageResource(R.drawable.ic_translate_fail)
                    loadingBinding.loadingIcon.visibility = View.VISIBLE
                    loadingBinding.loadingText.text = LocaleController.getString(R.string.translate_failure)
                }
                // Scheduled even when the binding is null. Each call with STATE_FAILED schedules
                // another dismissal, and dismissSafely ignores anything dismiss throws.
                AndroidUtilities.runOnUIThread({ dismissSafely() }, delayMillis)
            }
        }
    }

    private fun dismissSafely() {
        try {
            dismiss()
        } catch (_: Throwable) {
            // ignore
        }
    }

    private fun showTranslateDialog() {
        // Returns early while a prompt is on screen; a prompt that was closed is replaced by a new
        // instance.
        if (translateDialog != null && translateDialog?.isShowing == true) {
            return
        }
        translateDialog = StopLoadingDialog(context)
        translateDialog?.setDialogListener(this)
        translateDialog?.setViewIconVisible(true)
        translateDialog?.show()
    }

    private fun showLoadingEndIcon(binding: LayoutPretranslateLoadingBinding) {
        binding.loadingIcon.visibility = View.GONE
        binding.loadingText.visibility = View.VISIBLE
        binding.loadingEndIcon.visibility = View.VISIBLE
        binding.loadingEndIcon.setAnimation(R.raw.normal_translating)
        binding.loadingEndIcon.repeatCount = LottieDrawable.INFINITE
        binding.loadingEndIcon.playAnimation()
        // Always uses translate_loading_text and ignores textResId, which only STATE_LOADING
        // applies.
        binding.loadingText.text = LocaleController.getString(R.string.translate_loading_text)
    }
}
