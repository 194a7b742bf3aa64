/*
 * Shows and saves the download-location and download-resume settings. Two PreferenceStore keys,
 * "no_ask" and "downloadPathType", drive three radio buttons that act as one choice. Each row's
 * click handler writes those keys and re-checks the buttons. Two switch rows mirror the
 * LanmerexSettings flags for continuing downloads on Wi-Fi and on the "net" setting. initView must
 * store the binding field before the two switch-setup methods run, because both read that field.
 */
package org.telegram.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.download.DownloadManager
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.setting.LanmerexSettings
import prefs.PreferenceStore
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutDownloadPathSettingBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.Theme

class DownloadPathSettingActivity @JvmOverloads constructor(args: Bundle? = null) :
    AsyncInflateFragment(R.layout.layout_download_path_setting, args) {
    /**
     * Assigned at the end of initView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutDownloadPathSettingBinding

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setTitle(LocaleController.getString(R.string.MyDownloadSetting))
        actionBar.setBackButtonDrawable(BackDrawable(false))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 is handled, and it closes the fragment. Any other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        return actionBar
    }


    override fun onViewInflated(view: View) {
        initView(view)
    }

    private fun initView(view: View) {
        // This local binding shadows the field, and every click listener below captures the local.
        val binding = LayoutDownloadPathSettingBinding.bind(view)
        binding.clContent.background = ColorDrawable(Theme.getColor(Theme.key_windowBackgroundWhite))
        // re-apply the content background when the theme changes
        LayoutInflaterHelper.onSkinChanged(LayoutInflater.from(context)) {
            binding.clContent.background = ColorDrawable(Theme.getColor(Theme.key_windowBackgroundWhite))
        }
        // The inflated root becomes the fragment's view.
        fragmentView = binding.root
        // If a key is missing, no_ask defaults to false (ask mode) and the path type defaults to
        // publicFolder. For example, no_ask=true with "secretFolder" checks only the secret
        // button. A stored string that matches neither value leaves all three buttons unchecked.
        val noAsk = PreferenceStore.getBoolean("no_ask", false)
        val pathType = PreferenceStore.getString("downloadPathType", "publicFolder")
        if (!noAsk) {
            // 询问
            binding.askCheckButton.setChecked(true, false)
            // The initial state passes false as the second argument to all three buttons. The
            // click handlers pass true only for the button the user just selected.
            binding.publicCheckButton.setChecked(false, false)
            binding.secretCheckButton.setChecked(false, false)
        } else {
            binding.askCheckButton.setChecked(false, false)
            binding.publicCheckButton.setChecked("publicFolder" == pathType, false)
            binding.secretCheckButton.setChecked("secretFolder" == pathType, false)
        }
        binding.tvTitle.text = LocaleController.getString(R.string.ChooseDownloadPath)
        binding.tvAskForever.text = LocaleController.getString(R.string.AskForever)
        binding.tvPublicFolder.text = LocaleController.getString(R.string.PublicFolder)
        binding.tvSecretFolder.text = LocaleController.getString(R.string.SecretFolder)
        binding.tvTips.text = LocaleController.getString(R.string.SecretFolderTips)
        binding.tvDesc.text = LocaleController.getString(R.string.DownloadPathDesc)

        // The localized template is filled with the absolute path of the public download directory
        // from the default DownloadManager.
        val publicFolderPath = String.format(
            LocaleController.getString(R.string.PublicFolderPath),
            DownloadManager.getDefaultInstance().publicDownloadDir.absolutePath
        )
        // Same as above, filled with the private download directory's absolute path.
        val secretFolderPath = String.format(
            LocaleController.getString(R.string.SecretFolderPath),
            DownloadManager.getDefaultInstance().getPrivateDownloadDir().absolutePath
        )

        // All three radio buttons get the same 18dp size and the dialog radio colors, so they look
        // alike whichever one is checked.
        binding.askCheckButton.setSize(AndroidUtilities.dp(18f))
        binding.askCheckButton.setColor(
            Theme.getColor(Theme.key_dialogRadioBackground),
            Theme.getColor(Theme.key_dialogRadioBackgroundChecked)
        )
        binding.publicCheckButton.setSize(AndroidUtilities.dp(18f))
        binding.publicCheckButton.setColor(
            Theme.getColor(Theme.key_dialogRadioBackground),
            Theme.getColor(Theme.key_dialogRadioBackgroundChecked)
        )
        binding.secretCheckButton.setSize(AndroidUtilities.dp(18f))
        binding.secretCheckButton.setColor(
            Theme.getColor(Theme.key_dialogRadioBackground),
            Theme.getColor(Theme.key_dialogRadioBackgroundChecked)
        )
        binding.tvPublicPath.text = publicFolderPath
        binding.tvSecretPath.text = secretFolderPath
        // Choosing "ask" clears only no_ask. downloadPathType keeps its old value, but the screen
        // ignores it while no_ask is false.
        binding.rlAskForever.setOnClickListener {
            PreferenceStore.putBoolean("no_ask", false)
            binding.askCheckButton.setChecked(true, true)
            binding.publicCheckButton.setChecked(false, false)
            binding.secretCheckButton.setChecked(false, false)
        }
        // Writes both keys, so the next visit reopens with the public button checked.
        binding.rlPublicFolder.setOnClickListener {
            PreferenceStore.putBoolean("no_ask", true)
            PreferenceStore.putString("downloadPathType", "publicFolder")
            binding.askCheckButton.setChecked(false, false)
            binding.publicCheckButton.setChecked(true, true)
            binding.secretCheckButton.setChecked(false, false)
        }
        binding.rlSecretFolder.setOnClickListener {
            PreferenceStore.putBoolean("no_ask", true)
            PreferenceStore.putString("downloadPathType", "secretFolder")
            binding.askCheckButton.setChecked(false, false)
            binding.publicCheckButton.setChecked(false, false)
            binding.secretCheckButton.setChecked(true, true)
        }
        // Must run before the two calls below, which read the lateinit field.
        this.binding = binding
        initWifiDownloadSetting()
        initFlowSetting()
    }

    /**
     * Styles the "net" switch row the same way as the Wi-Fi row: 14dp title in pixels, not bold,
     * up to two lines, white background, full-width layout params.
     */
    private fun initFlowSetting() {
        binding.netDownloadContinue.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
        binding.netDownloadContinue.getTitleView().setFakeBold(false)
        binding.netDownloadContinue.setTitleMaxLine(2)
        binding.netDownloadContinue.setTitleAndDesc(LocaleController.getString(R.string.net_download_title), null)
        binding.netDownloadContinue.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding.netDownloadContinue.setPadding(
            AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f), AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f)
        )
        binding.netDownloadContinue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The switch starts from the stored setting, not from any saved view state.
        binding.netDownloadContinue.setChecked(LanmerexSettings.getInstance().isNetContinueDownload())
        binding.netDownloadContinue.setOnClickListener {
            // The new value is derived from the switch's current state rather than the stored
            // setting, so the view and LanmerexSettings stay in step only as long as nothing else
            // changes the setting while the screen is open.
            val isChecked = !binding.netDownloadContinue.isChecked()
            binding.netDownloadContinue.setChecked(isChecked)
            LanmerexSettings.getInstance().setNetContinueDownload(isChecked)
        }
    }

    /**
     * Styled identically to initFlowSetting, but bound to the Wi-Fi switch and its
     * LanmerexSettings flag.
     */
    private fun initWifiDownloadSetting() {
        binding.wifiDownloadContinue.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
        binding.wifiDownloadContinue.getTitleView().setFakeBold(false)
        binding.wifiDownloadContinue.setTitleMaxLine(2)
        binding.wifiDownloadContinue.setTitleAndDesc(LocaleController.getString(R.string.wifi_download_title), null)
        binding.wifiDownloadContinue.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding.wifiDownloadContinue.setPadding(
            AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f), AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f)
        )
        binding.wifiDownloadContinue.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.wifiDownloadContinue.setChecked(LanmerexSettings.getInstance().isWifiContinueDownload())
        binding.wifiDownloadContinue.setOnClickListener {
            // Same toggle pattern as the "net" row: flip the view's current state, show it, then
            // persist it through setWifiContinueDownload.
            val isChecked = !binding.wifiDownloadContinue.isChecked()
            binding.wifiDownloadContinue.setChecked(isChecked)
            LanmerexSettings.getInstance().setWifiContinueDownload(isChecked)
        }
    }


}
