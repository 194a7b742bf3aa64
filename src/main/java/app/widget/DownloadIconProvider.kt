/*
 * Supplies toolbar icons and Lottie raw resources chosen from per-account settings, and follows
 * the download manager's global events to drive a download indicator. Between registerListener and
 * unregisterListener every download callback funnels into updateDownloadState, which hides the
 * menu item and rewinds the animation when the public download list is empty, and otherwise shows
 * the item and keeps one drawable running. The five animation-resource getters share one mapping
 * of the stored speed level, which refreshAnimationPtr reapplies to an existing drawable.
 */
package app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadManager
import com.lanmerex.download.DownloadManager.DownloadListener
import app.search.resources.ViewUtils
import app.drawable.SkinManager
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.Components.RLottieDrawable

class DownloadIconProvider : DownloadListener {

    /**
     * Created lazily by updateDownloadState and reused across events; null until the list is first
     * seen non-empty.
     */
    private var downloadAnimation: RLottieDrawable? = null
    var menuHidden = false

    fun getProxyIcon(): Drawable? {
        return SkinManager.getDrawable(
            ApplicationLoader.applicationContext,
            if (isProxyConnected()) R.drawable.proxy_open2
            else R.drawable.proxy_close3
        )
    }

    fun getPrivacyIcon(): Drawable? {
        // Only the presence of the key counts, not its stored value; the selected icon comes from
        // ContextCompat while the unselected one goes through SkinManager.
        return if (MessagesController.getMainSettings(UserConfig.selectedAccount).contains("open_privacy_setting")) {
            ContextCompat.getDrawable(
                ApplicationLoader.applicationContext,
                R.drawable.icon_contact_privacy_setting_select
            )
        } else {
            SkinManager.getDrawable(
                ApplicationLoader.applicationContext,
                R.drawable.icon_contact_privacy_setting_unselected
            )
        }
    }

    fun isPrivacyEnabled(): Boolean {
        return MessagesController.getMainSettings(UserConfig.selectedAccount)
            .contains("open_privacy_setting")
    }

    fun getSpeedAnimationRes(): Int {
        val settings = MessagesController.getMainSettings(UserConfig.selectedAccount)
        // Levels 0, 2 and 3 pick their own files; 1, a missing key and any other value fall back
        // to the 1x file. The four getters below repeat this mapping.
        return when (settings.getInt("lanmerex_download_speed_level", 1)) {
            0 -> R.raw.speed_0_5x
            2 -> R.raw.speed_3x
            3 -> R.raw.speed_10x
            else -> R.raw.speed_1x
        }
    }

    fun getDownloadedAnimationRes(): Int {
        val settings = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return when (settings.getInt("lanmerex_download_speed_level", 1)) {
            0 -> R.raw.downloaded_05x
            2 -> R.raw.downloaded_3x
            3 -> R.raw.downloaded_10x
            else -> R.raw.downloaded_1x
        }
    }

    fun getQrCodeIcon(context: Context): Drawable? = ViewUtils.getDrawableCompat(context, R.drawable.qrcode_icon3)

    fun getDownloadingAnimationRes(): Int {
        val settings = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return when (settings.getInt("lanmerex_download_speed_level", 1)) {
            0 -> R.raw.downloading_05x
            2 -> R.raw.downloading_3x
            3 -> R.raw.downloading_10x
            else -> R.raw.downloading_1x
        }
    }

    fun getOriginDownloadedAnimationRes(): Int {
        val settings = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return when (settings.getInt("lanmerex_download_speed_level", 1)) {
            0 -> R.raw.origin_downloaded_05x
            2 -> R.raw.origin_downloaded_3x
            3 -> R.raw.origin_downloaded_10x
            else -> R.raw.origin_downloaded_1x
        }
    }

    fun getOriginDownloadingAnimationRes(): Int {
        val settings = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return when (settings.getInt("lanmerex_download_speed_level", 1)) {
            0 -> R.raw.origin_downloading_05x
            2 -> R.raw.origin_downloading_3x
            3 -> R.raw.origin_downloading_10x
            else -> R.raw.origin_downloading_1x
        }
    }

    /**
     * Reads the shared mainconfig preferences file directly rather than per-account settings.
     */
    fun isProxyConnected(): Boolean {
        val preferences =
            ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
        val proxyIp = preferences.getString("proxy_ip", "")
        val proxyEnabled = preferences.getBoolean("proxy_enabled", false)
        val controller = AccountInstance.getInstance(UserConfig.selectedAccount).messagesController

        // True when a proxy is enabled with a non-empty address, or when the selected account's
        // controller reports blockedCountry and at least one saved proxy exists; enabled with an
        // empty address alone yields false.
        return (proxyEnabled && !TextUtils.isEmpty(proxyIp)) ||
                (controller.blockedCountry && SharedConfig.proxyList.isNotEmpty())
    }

    fun registerListener() {
        DownloadManager.getInstance().addGlobalListener(this)
    }

    fun unregisterListener() {
        DownloadManager.getInstance().removeGlobalListener(this)
    }

    fun refreshAnimationPtr() {
        // Does nothing until a drawable exists; otherwise reloads it with the resource for the
        // current speed level under the same name.
        downloadAnimation?.updateNativePtr(getSpeedAnimationRes(), "download", null)
    }

    fun updateDownloadState() {
        if (DownloadManager.getInstance().getDownloadListPublic().isEmpty()) {
            if (downloadAnimation?.isRunning == true) {
                downloadAnimation?.stop()
                // Stops and rewinds to frame 0 only if running, so an already idle drawable is
                // left as is.
                downloadAnimation?.setCurrentFrame(0, true, false)
            }
            this.menuItem?.visibility = View.GONE
        } else {
            // menuHidden keeps the item hidden even with downloads pending.
            this.menuItem?.visibility = if (menuHidden) View.GONE else View.VISIBLE
            // Returning here means further events while the animation runs do not restart it.
            if (downloadAnimation?.isRunning == true) return
            // A new drawable is built when none exists yet or the current one cannot load frames.
            if (downloadAnimation == null || downloadAnimation?.canLoadFrames() == false) {
                downloadAnimation = RLottieDrawable(
                    getSpeedAnimationRes(),
                    "download",
                    AndroidUtilities.dp(38f),
                    AndroidUtilities.dp(38f),
                    true,
                    null
                )
            }
            // Repeat mode is set on every start, covering both a reused drawable and a newly built
            // 38 dp one.
            downloadAnimation?.setAutoRepeat(1)
            downloadAnimation?.start()
        }
    }

    private var menuItem: ActionBarMenuItem? = null

    override fun onDeleteDownload(downloadInfo: DownloadInfo) {
        // Each callback ignores its DownloadInfo and recomputes the whole state from the manager's
        // list.
        updateDownloadState()
    }

    override fun onDownloadFailed(downloadInfo: DownloadInfo, canRetry: Boolean) {
        updateDownloadState()
    }

    override fun onDownloadProgressUpdate(downloadInfo: DownloadInfo) {
        updateDownloadState()
    }

    override fun onDownloadSuccess(downloadInfo: DownloadInfo) {
        updateDownloadState()
    }

    override fun onNewDownload(downloadInfo: DownloadInfo) {
        updateDownloadState()
    }

    companion object
}
