/*
 * Shows a view asking the user to make a bot an admin of a chat, inside a non-cancelable
 * CustomDialog. show or showFor stores the chat id and callback and displays the dialog. The
 * confirm button starts an asynchronous add through TLUserChecker and swaps the button for a
 * spinning loading panel until the result is handled on the UI thread. The submitting flag blocks
 * both buttons during a request, and the callback is cleared after it reports, so each listener
 * set by showFor hears one result at most.
 */
package app.ui.botadmin

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.botadmin.TLUserChecker
import app.callbacks.BotAdminCallback
import app.core2.AppUtils
import app.loading.CustomDialog
import app.webauth.AccountState
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.NDialogAddBotAdminBinding

class AddBotAdminDialog(context: Context) : RelativeLayout(context) {

    private var binding: NDialogAddBotAdminBinding? = null
    /**
     * Built on the first showFor and reused by later calls on this view. It is dismissed on close
     * or when a result arrives.
     */
    private var progressDialog: CustomDialog? = null
    /**
     * Built once by ensureSpinAnimation and reused each time loading starts.
     */
    private var spinAnimation: RotateAnimation? = null

    private var listener: BotAdminCallback? = null
    /**
     * Chat passed to TLUserChecker on submit. It stays 0 until showFor sets it.
     */
    private var chatId = 0L
    /**
     * True from submit until the result is handled. While true, both close and confirm clicks are
     * ignored, so a second request cannot start and the dialog cannot be closed mid-request.
     */
    private var submitting = false

    init {
        // Apply the app's selected locale to this view's resources
        val configuration = Configuration()
        configuration.locale = LocaleController.getInstance().currentLocale

        // Applied before inflation so the inflated layout picks up the app's current locale rather
        // than the system one.
        resources.updateConfiguration(
            configuration,
            resources.displayMetrics
        )
        val v = inflate(context, R.layout.n_dialog_add_bot_admin, this)
        val ts = System.currentTimeMillis()
        binding = NDialogAddBotAdminBinding.bind(v)
        AnalyticsTracker.trackViewInflateTime(
            System.currentTimeMillis() - ts,
            AddBotAdminDialog::class.java.simpleName
        )

        val clickListener = View.OnClickListener {
            when (it.id) {
                R.id.dialog_close -> {
                    if (!submitting) {
                        progressDialog?.dismiss()
                        // Reports the close to the caller as a failure with a fixed message, then
                        // drops the listener so it is told only once.
                        listener?.onAddBotAdminIntoChat(false, "Close dialog")
                        listener = null
                    }
                }

                R.id.confirm_button -> {
                    if (!submitting) {
                        submitAddBotAdmin()
                    }
                }
            }
        }

        binding?.dialogClose?.setOnClickListener(clickListener)
        binding?.confirmButton?.setOnClickListener(clickListener)

        binding?.title?.text = LocaleController.getString("AddBotTip", R.string.AddBotTip)
        binding?.botDesc?.text = LocaleController.getString("OptionAsDesc", R.string.OptionAsDesc)
        binding?.confirmButton?.text = LocaleController.getString("OptionAsAdmin", R.string.OptionAsAdmin)
        binding?.loadingText?.text =
            LocaleController.getString("n_add_bot_admin_loading", R.string.n_add_bot_admin_loading)
    }

    private fun clearLoadingAnimation() {
        binding?.loadingIcon?.clearAnimation()
    }

    private fun ensureSpinAnimation() {
        if (spinAnimation == null) {
            // Makes one full turn about the view's center every 500 ms and repeats until
            // clearLoadingAnimation stops it.
            spinAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 500L
                repeatCount = Animation.INFINITE
            }
        }
    }

    private fun submitAddBotAdmin() {
        submitting = true
        setLoading(true)

        // signInType is passed as null, and the current account plus the stored chatId identify
        // the request.
        TLUserChecker.addBotAdminIntoGroup(
            signInType = null,
            userState = AccountState.currentAccount(),
            chatId = chatId,
            listener = object : TLUserChecker.AdminAddListener {
                override fun onAddBotAdminIntoChat(
                    isAdminSuccess: Boolean,
                    message: String,
                ) {
                    // The result may arrive off the main thread, so all follow-up, including the
                    // view changes in setLoading, is posted to the UI thread.
                    AndroidUtilities.runOnUIThread {
                        listener?.onAddBotAdminIntoChat(isAdminSuccess, message)
                        listener = null
                        setLoading(false)
                        progressDialog?.dismiss()
                        submitting = false
                        if (!isAdminSuccess) {
                            // On failure, a localized failure string is also passed to AppUtils's
                            // logMessage, in addition to the message already given to the caller.
                            with(AppUtils) { getStringById(R.string.n_add_bot_admin_failed).logMessage() }
                        }
                    }
                }
            }
        )
    }

    /**
     * Toggles between the confirm button and the spinning loading panel, so only one of them is
     * visible at a time.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            ensureSpinAnimation()
            binding?.loadingPanel?.visibility = VISIBLE
            binding?.confirmButton?.visibility = GONE
            binding?.loadingIcon?.startAnimation(spinAnimation)
        } else {
            binding?.loadingPanel?.visibility = GONE
            binding?.confirmButton?.visibility = VISIBLE
            clearLoadingAnimation()
        }
    }

    /**
     * The listener and chat id replace any from an earlier call on this view.
     */
    fun showFor(chatId: Long, listener: BotAdminCallback?) {
        if (progressDialog == null) {
            progressDialog = CustomDialog.Builder(context)
                .setView(this).setCancelable(false).build()
        }
        progressDialog!!.show()
        this.listener = listener
        this.chatId = chatId
    }

    companion object {
        /**
         * Does nothing for a finishing activity. Otherwise each call builds a new view and a new
         * dialog.
         */
        fun show(activity: Activity, chatId: Long, listener: BotAdminCallback?) {
            if (activity.isFinishing) {
                return
            }
            AddBotAdminDialog(activity).showFor(chatId, listener)
        }
    }
}
