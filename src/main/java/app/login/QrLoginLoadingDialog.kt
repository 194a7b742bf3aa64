/*
 * Shows a full-screen, transparent-backed loading dialog while a QR login runs and reacts to
 * QrLoginManager callbacks. It registers itself with QrLoginManager in onCreate and unregisters
 * when detached from the window. Tapping anywhere reveals a stop button that gets this dialog as
 * its listener. onCancel runs the dismiss action, releases QrLoginManager and closes the dialog.
 * On timeout the dialog swaps to a timeout message and closes itself after three seconds without
 * running the dismiss action.
 */
package app.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.analytics.AnalyticsTracker
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.FragmentQrCodeLoginLoadingBinding
import org.telegram.tgnet.TLRPC

/**
 * QR 登录加载 Dialog
 * @param context 上下文
 */
class QrLoginLoadingDialog(context: Context) : Dialog(context), LoginFlowListener, LoginCallback {

    /**
     * 界面实例
     */
    private lateinit var binding: FragmentQrCodeLoginLoadingBinding

    /**
     * Dismiss 动作
     */
    private var dismissAction: Runnable? = null

    /**
     * 是否已经登录超时
     */
    private var loginTimedOut = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature is requested before setContentView, as Android requires for window
        // features.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // 记录布局加载耗时
        val startTime = System.currentTimeMillis()
        val inflater = LayoutInflater.from(context)
        binding = FragmentQrCodeLoginLoadingBinding
            .inflate(inflater, null, false)
        // Wall-clock milliseconds spent inflating the layout, reported to AnalyticsTracker under
        // this class's simple name.
        val inflateTime = System.currentTimeMillis() - startTime
        AnalyticsTracker.trackViewInflateTime(inflateTime, QrLoginLoadingDialog::class.java.simpleName)
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // 视图和监听
        setupViews()
        register()
    }

    /**
     * 注册 [QrLoginManager] 的监听器
     */
    private fun register() {
        QrLoginManager.addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with register in onCreate, so callbacks stop once the dialog leaves the window.
        QrLoginManager.removeListener(this)
    }

    /**
     * 布置视图
     */
    private fun setupViews() {
        binding.loginTimeoutText.text = LocaleController.getString(
            "LoginTimeOut",
            R.string.LoginTimeOut
        )

        binding.loginLoadingText.text = LocaleController.getString(
            "n_login_loading_title",
            R.string.n_login_loading_title
        )

        // 保持加载 UI
        binding.groupLoading.visibility = View.VISIBLE
        binding.root.setOnClickListener({ view: View -> showStopButton(view) })
    }

    /**
     * 执行 Dismiss 动作
     */
    private fun runDismissAction() {
        // After a timeout the dismiss action is skipped. In every case it is cleared, so it runs
        // at most once across cancel and onCancel.
        if (!this.loginTimedOut) {
            dismissAction?.run()
        }
        this.dismissAction = null
    }

    override fun cancel() {
        runDismissAction()
        super.cancel()
    }

    /**
     * 设置 Dismiss 动作
     * @param action Dismiss 动作
     */
    fun setDismissAction(action: Runnable?) {
        this.dismissAction = action
    }

    override fun beginExportLoginToken(
        allowReuse: Boolean, loginAnalytics: LoginAnalytics?, loginEvent: LoginAnalytics.Event?
    ) {
    }

    override fun onLoginTimeOut() {
        loginTimedOut = true

        // 隐藏加载动画
        binding.groupLoading.visibility = View.GONE
        // 停止按钮消失
        binding.stopLoading.visibility = View.GONE
        // 显示登录超时
        binding.groupTimeOut.visibility = View.VISIBLE
        // Closes the dialog 3000 ms after the timeout message appears.
        AndroidUtilities.runOnUIThread({ dismissDialog() }, 3000)
    }

    /**
     * Only hides the stop button; the dialog stays open until a timeout or cancel.
     */
    override fun onConfirm() {
        binding.stopLoading.visibility = View.GONE
    }

    override fun onCancel() {
        runDismissAction()
        // QrLoginManager is released right away, while the dismiss itself is posted to the UI
        // thread.
        QrLoginManager.release()
        AndroidUtilities.runOnUIThread { dismissAfterCancel() }
    }

    override fun onSuccess(
        authorization: TLRPC.TL_auth_authorization,
        userId: Long,
        loginAnalytics: LoginAnalytics?,
        sessionId: Long
    ) {
    }

    /**
     * 显示停止按钮
     * @param view 事件源界面
     */
    private fun showStopButton(view: View) {
        binding.stopLoading.visibility = View.VISIBLE
        // Hands this dialog to the stop button as its listener each time the button is shown.
        binding.stopLoading.dialogListener = this
    }

    /**
     * 超时后消失 Dialog
     */
    private fun dismissDialog() {
        this.dismiss()
    }

    /**
     * 取消后消失 Dialog
     */
    private fun dismissAfterCancel() {
        this.dismiss()
    }
}
