/*
 * Shows a bottom sheet that asks QrLoginManager for a login token, draws it as a QR bitmap and
 * reports each outcome to an analytics session. startRefreshTask starts a single-thread scheduler
 * that requests a code at once and then every 28 seconds. Results come back through onSuccess and
 * onError, since the sheet is registered as the ExportTokenCallback listener. Detaching sets
 * isDestroy, shuts the scheduler down and unregisters the listener, so later callbacks skip their
 * analytics work. One analyticsAttempt, created in startRefreshTask, is shared by every later
 * report.
 */
package app.login

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import app.analytics.AnalyticsTracker
import com.google.zxing.EncodeHintType
import com.lanmerex.widget.SkinSupportHelper
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.TelegramQRCodeWriter
import org.telegram.messenger.databinding.BottomSheetQrcodeLoginBinding
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BottomSheet

abstract class QrCodeLoginSheet(
    val connectionsManager: ConnectionsManager,
    context: Context
) : BottomSheet(context, true), ExportTokenCallback {
    companion object {
        // 请求二维码的周期，单位为秒
        private const val REQUEST_QR_CODE_PERIOD_S = 28L

        // 二维码画板大小，单位为像素
        private const val QR_CODE_SIZE_PX = 200
    }

    var analyticsSession: LoginAnalytics? = null
    private var analyticsAttempt: LoginAnalytics.Event? = null

    private lateinit var binding: BottomSheetQrcodeLoginBinding
    /**
     * A non-null executor marks the refresh as started. After detach it is shut down but never
     * cleared, so startRefreshTask stays a no-op.
     */
    private var executor: ScheduledExecutorService? = null
    private var isDestroy = false

    /**
     * Starts as "loading", and each later result overwrites it with "success" or "fail".
     */
    var analyticsStatus: String = "loading"
        private set

    /**
     * Runs after each successful render and is cleared on detach.
     */
    var reportReady: Runnable? = null

    init {
        setCustomView(createView(this.context))
    }

    private fun createView(context: Context): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val ts = System.currentTimeMillis()
        binding = BottomSheetQrcodeLoginBinding.inflate(inflater, null, false)
        val viewInflateTime = System.currentTimeMillis() - ts
        AnalyticsTracker.trackViewInflateTime(viewInflateTime, javaClass.simpleName)

        initView()

        // The listener is registered as soon as the view is built, before any refresh starts.
        QrLoginManager.setListener(this)

        return binding.root
    }

    private fun initView() {
        binding.title.text = LocaleController.getString("scan_qr_code", R.string.scan_qr_code)
        binding.howToScan.text = LocaleController.getString("how_to_scan", R.string.how_to_scan)
        binding.close.text = LocaleController.getString("Close", R.string.Close)

        SkinSupportHelper.setFilledRippleBackground(binding.close)

        binding.close.setOnClickListener {
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is set first so that callbacks arriving afterwards from the scheduler thread skip
        // their work.
        isDestroy = true

        if (executor != null) {
            // shutdown lets a request already running finish but cancels further periodic runs.
            executor!!.shutdown()
        }

        QrLoginManager.unsetListener(this@QrCodeLoginSheet)

        reportReady = null
    }


    /**
     * Encodes the token and updates the views even after destroy, but reports to analytics only
     * while the sheet is alive.
     */
    private fun renderQrCode(content: String) {
        val encoder = TelegramQRCodeWriter()
        val hints: MutableMap<EncodeHintType, Any> = HashMap()
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M

        hints[EncodeHintType.MARGIN] = 0

        val image = run {
            var bitmap: Bitmap? = null

            // Try QR versions 5 to 7 until one encodes successfully
            for (i in 5..7) {
                try {
                    hints[EncodeHintType.QR_VERSION] = i
                    val codeColor = context.resources.getColor(R.color.white)
                    val bgColor = context.resources.getColor(R.color.black)
                    bitmap = encoder.encode(
                        content,
                        QR_CODE_SIZE_PX,
                        QR_CODE_SIZE_PX,
                        hints,
                        null,
                        0.75f,
                        codeColor,
                        bgColor
                    )
                } catch (e: Exception) {
                }

                if (bitmap != null) {
                    break
                }
            }

            bitmap
        }

        // A null image clears the QR view, but the logo is still made visible.
        binding.qrcode.setImageBitmap(image)
        binding.qrcodeLogo.visibility = View.VISIBLE

        if (isDestroy) {
            return
        }

        analyticsStatus = if (image != null) "success" else "fail"
        analyticsSession?.reportResult(analyticsAttempt, null, image != null)

        if (image != null) {
            reportReady?.run()
        }
    }

    private fun scheduleRefresh() {
        // A single thread means no two requests ever run at the same time.
        executor = Executors.newSingleThreadScheduledExecutor()

        val task = Runnable {
            requestQrCode()
        }

        // Initial delay 0 gives requests at 0, 28, 56 seconds and so on. A run longer than 28
        // seconds delays the next one rather than overlapping it.
        executor?.scheduleAtFixedRate(
            task,
            0,
            REQUEST_QR_CODE_PERIOD_S,
            TimeUnit.SECONDS
        )
    }

    private fun requestQrCode() {
        if (isDestroy) {
            return
        }

        QrLoginManager.startQrLogin(connectionsManager, false, this)
    }

    /**
     * Only the failure is recorded; the current QR image stays shown until a later tick succeeds.
     */
    override fun onError(err: TLRPC.TL_error) {
        if (isDestroy) {
            return
        }

        analyticsStatus = "fail"
        analyticsSession?.reportResult(analyticsAttempt, err, false)
    }

    /**
     * There is no isDestroy check here, because renderQrCode makes its own check after drawing.
     */
    override fun onSuccess(qrcodeUrl: String) {
        renderQrCode(qrcodeUrl)
    }

    /**
     * Guards against starting a second scheduler, and against starting one after the sheet has
     * detached.
     */
    fun startRefreshTask() {
        if (executor != null || isDestroy) {
            return
        }

        analyticsAttempt = analyticsSession?.startEvent("login_qr_popup_show")
        scheduleRefresh()
    }
}
