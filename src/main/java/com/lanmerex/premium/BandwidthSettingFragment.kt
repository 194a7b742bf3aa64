/*
 * Shows a settings screen with a download speed slider and two switches for continuing downloads
 * over Wi-Fi and over mobile data. onFragmentCreate loads the account's main preferences. initView
 * reads the stored speed level from them, so onFragmentCreate must run first or the lateinit
 * access throws. Slider picks reach SetSpeedLevel through BandwidthSlideCallback, which updates
 * the tip text, saves the level, sets it on messagesController and posts a speed-change
 * notification. The switches read and write LanmerexSettings directly when clicked.
 */
package com.lanmerex.premium

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.setting.LanmerexSettings
import org.telegram.messenger.LocaleController.getString
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.FragmentBandwidthSettingBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.SlideChooseView
import app.bandwidth.BandwidthSlideCallback

class BandwidthSettingFragment : AsyncInflateFragment(R.layout.fragment_bandwidth_setting) {

    /**
     * Bound in initView; updateSpeedRateText and SetSpeedLevel both use it, so they only work
     * after the view has been inflated.
     */
    private lateinit var binding: FragmentBandwidthSettingBinding
    private lateinit var slideChooseView: SlideChooseView
    /**
     * Assigned in onFragmentCreate and scoped to UserConfig.selectedAccount at that moment.
     */
    private lateinit var mainPreference: SharedPreferences

    // Level index follows the slider options: 0 = 0.5x, 1 = 1x, 2 = 3x, anything else = unlimited
    private fun updateSpeedRateText(downloadPremiumLevel : Int){
        // Example: the fourth slider option gives 3, which falls to else, as would any
        // out-of-range stored value.
        when(downloadPremiumLevel){
            0 -> {
                binding.speedRateText.text = getString(R.string.slow_speed_tip)
            }
            1 -> {
                binding.speedRateText.text = getString("normal_speed_tip", R.string.normal_speed_tip)
            }
            2 -> {
                binding.speedRateText.text = getString(R.string.triple_speed_tip)
            }
            else -> {
                binding.speedRateText.text = getString("real_speed_tip", R.string.real_speed_tip)
            }
        }
    }

    private fun initFlowSetting(){
        binding.netDownloadContinue.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
        binding.netDownloadContinue.getTitleView().setFakeBold(false)
        binding.netDownloadContinue.setTitleMaxLine(2)
        binding.netDownloadContinue.setTitleAndDesc(getString(R.string.net_download_title), null)
        binding.netDownloadContinue.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding.netDownloadContinue.setPadding(AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f), AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f))
        binding.netDownloadContinue.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The switch starts from the stored flag, and each click flips its current state, so the
        // switch and the setting change together.
        binding.netDownloadContinue.setChecked(LanmerexSettings.getInstance().isNetContinueDownload())
        binding.netDownloadContinue.setOnClickListener {
            // Inverts the switch's present state rather than keeping a separate field, so repeated
            // clicks alternate true and false.
            val isChecked = !binding.netDownloadContinue.isChecked()
            binding.netDownloadContinue.setChecked(isChecked)
            LanmerexSettings.getInstance().setNetContinueDownload(isChecked)
        }
    }

    private fun initView(view: View) {
        binding = FragmentBandwidthSettingBinding.bind(view)
        binding.speedRateTitle.text = getString("speed_rate", R.string.speed_rate)

        slideChooseView = SlideChooseView(context)
        // -1, -1 is MATCH_PARENT in both directions, so the slider fills its container.
        binding.speddSliderContainer.addView(slideChooseView, FrameLayout.LayoutParams(-1, -1))

        binding.layoutSetting.setBackgroundColor(context.resources.getColor(R.color.windowBackgroundWhite))
        slideChooseView.setCallback(BandwidthSlideCallback(this))
        // Defaults to 1 when nothing is saved, so a first visit selects "1x" and shows the normal
        // speed tip.
        val level = mainPreference.getInt("lanmerex_download_speed_level", 1)
        // The selected index among these four labels is the level; their order must match the
        // branches in updateSpeedRateText and the values SetSpeedLevel stores.
        slideChooseView.setOptions(level, "0.5x", "1x", "3x", "∞")
        updateSpeedRateText(level)

        // Both switch setups run after binding is assigned above, since they style views from it.
        initWifiDownloadSetting()
        initFlowSetting()
    }

    override fun onViewInflated(view: View) {
        initView(view)
    }

    /**
     * Same styling and toggle pattern as initFlowSetting, but backed by the Wi-Fi flag in
     * LanmerexSettings.
     */
    private fun initWifiDownloadSetting(){
        binding.wifiDownloadContinue.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
        binding.wifiDownloadContinue.getTitleView().setFakeBold(false)
        binding.wifiDownloadContinue.setTitleMaxLine(2)
        binding.wifiDownloadContinue.setTitleAndDesc(getString(R.string.wifi_download_title), null)
        binding.wifiDownloadContinue.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding.wifiDownloadContinue.setPadding(AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f), AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f))
        binding.wifiDownloadContinue.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.wifiDownloadContinue.setChecked(LanmerexSettings.getInstance().isWifiContinueDownload())
        binding.wifiDownloadContinue.setOnClickListener {
            val isChecked = !binding.wifiDownloadContinue.isChecked()
            binding.wifiDownloadContinue.setChecked(isChecked)
            LanmerexSettings.getInstance().setWifiContinueDownload(isChecked)
        }
    }

    override fun createActionBar(context: Context): ActionBar {
        return super.createActionBar(context).apply {
            setTitle(getString(R.string.bandwidth_setting))
            setBackButtonDrawable(BackDrawable(false))
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick(){
                override fun onItemClick(id: Int) {
                    // Only id -1 closes the screen; any other menu id is ignored.
                    if (id == -1) {
                        finishFragment()
                    }
                }
            })
        }
    }

    override fun onFragmentCreate(): Boolean {
        // Read before super so mainPreference is set before any view setup reads the speed level.
        mainPreference = MessagesController.getMainSettings(UserConfig.selectedAccount)
        return super.onFragmentCreate()
    }

    companion object {
        /** The level that the slider's BandwidthSlideCallback picked. */
        @JvmStatic
        fun SetSpeedLevel(fragment: BandwidthSettingFragment, downloadPremiumLevel: Int) = with(fragment) {
            updateSpeedRateText(downloadPremiumLevel)
            // Writes under the same key initView reads, so reopening the screen restores the last
            // pick; apply saves without blocking the caller.
            mainPreference.edit()
                .putInt("lanmerex_download_speed_level", downloadPremiumLevel)
                .apply()
            // The level is also set on messagesController, in addition to the preferences.
            messagesController.downloadPremiumLevel = downloadPremiumLevel
            // Posted with no arguments, so observers must read the new level from elsewhere rather
            // than from the notification.
            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.notifySpeedChangeAction)
        }
    }
}
