/*
 * Shows the media auto-download list as a fragment and applies taps on its rows. createView builds
 * the action bar and a gray frame holding a RecyclerListView that does not animate, whose adapter
 * and click listener both receive this fragment. onResume rebinds all rows. The static
 * handleItemClick maps a tapped position to a network section and a mask bit. It then either opens
 * DataAutoDownloadActivity for that section, or flips the bit in that section's preset, saves the
 * preset and rebinds the row.
 */
package com.lanmerex.TmExApp.ui.security

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.privacy.MediaAutoDownloadAdapter
import autodownload.MediaAutoDownloadClickListener
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.LayoutParamsFactory
import org.telegram.messenger.DownloadController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.NotificationsCheckCell
import org.telegram.ui.Components.RecyclerListView
import org.telegram.ui.DataAutoDownloadActivity

class MediaAutoDownloadActivity : BaseFragment() {
    /**
     * Read by applyAutoDownloadToggle, so a tap handled before createView has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerListView
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: MediaAutoDownloadAdapter? = null

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("AutoDownloadMedia", R.string.AutoDownloadMedia))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 is acted on; any other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        val frame = FrameLayout(context)
        fragmentView = frame
        frame.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray))
        val rv = RecyclerListView(context)
        recyclerView = rv
        layoutManager = NoPredictiveLayoutManager(context)
        rv.layoutManager = layoutManager
        adapter = MediaAutoDownloadAdapter(this)
        rv.adapter = adapter
        rv.setVerticalScrollBarEnabled(false)
        // Together with the null item animator and NoPredictiveLayoutManager, rows change in place
        // without animation when they are rebound after a toggle.
        rv.setLayoutAnimation(null)
        rv.setItemAnimator(null)
        frame.addView(recyclerView, LayoutParamsFactory.createFrameParams(-1, -1f))
        rv.setOnItemClickListener(MediaAutoDownloadClickListener(this))
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row, so settings changed in a screen opened from here, such as
        // DataAutoDownloadActivity, show on return.
        adapter?.notifyDataSetChanged()
    }

    private class NoPredictiveLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(activity: MediaAutoDownloadActivity, view: View, position: Int, x: Float, y: Float) {
            applyAutoDownloadToggle(activity, view, position, x, y)
        }

        private fun applyAutoDownloadToggle(activity: MediaAutoDownloadActivity, view: View, position: Int, x: Float, y: Float) {
            // Disabled rows ignore taps entirely, opening nothing and saving nothing.
            if (!view.isEnabled) {
                return
            }
            // Each network section (mobile, wifi, roaming) takes five rows
            val section = position / 5
            val row = position % 5
            // Rows 2 and 3 use bits 4 and 8, and every other row uses bit 1. Example: position 7
            // gives section 1 (wifi) and row 2, so mask 4. Position 13 gives section 2 (roaming),
            // row 3 and mask 8.
            var mask = 1
            when (row) {
                2 -> mask = 4
                3 -> mask = 8
            }
            // Holds the tapped section's current preset number, not only the mobile one. Any
            // section past 1 falls to roaming, as in the when below.
            val currentMobilePreset = DownloadController.getInstance(activity.currentAccount).let { when (section) { 0 -> it.currentMobilePreset; 1 -> it.currentWifiPreset; else -> it.currentRoamingPreset } }
            var preset: DownloadController.Preset
            var key: String
            var mainKey: String
            // Also passed to DataAutoDownloadActivity, and picks which controller field is set to
            // 3.
            var maskIndex = 0
            when (section) {
                0 -> {
                    key = "mobilePreset"
                    mainKey = "currentMobilePreset"
                    preset = DownloadController.getInstance(activity.currentAccount).mobilePreset
                    maskIndex = 0
                }
                1 -> {
                    key = "wifiPreset"
                    mainKey = "currentWifiPreset"
                    preset = DownloadController.getInstance(activity.currentAccount).wifiPreset
                    maskIndex = 1
                }
                else -> {
                    key = "roamingPreset"
                    mainKey = "currentRoamingPreset"
                    preset = DownloadController.getInstance(activity.currentAccount).roamingPreset
                    maskIndex = 2
                }
            }
            // Throws ClassCastException if an enabled row is not a NotificationsCheckCell. enabled
            // is the cell's state before this tap.
            val cell = view as NotificationsCheckCell
            val enabled = cell.isChecked
            // Taps on the switch area toggle the media type; other taps open the detailed settings
            val tappedSwitch = if (LocaleController.isRTL) {
                // Example: if dp(76f) is 228 px on a 1080 px wide cell, LTR taps at x ≥ 852 count
                // as the switch, and RTL taps at x ≤ 228 do.
                x <= AutoSizeEtx.dp(76f)
            } else {
                x >= cell.measuredWidth - AutoSizeEtx.dp(76f)
            }
            if (!tappedSwitch) {
                activity.presentFragment(DataAutoDownloadActivity(maskIndex))
                return
            }
            // Values 0–2 copy a built-in preset into the network's own preset before editing; any
            // other value edits the own preset as is.
            when (currentMobilePreset) {
                0 -> preset.set(DownloadController.getInstance(activity.currentAccount).lowPreset)
                1 -> preset.set(DownloadController.getInstance(activity.currentAccount).mediumPreset)
                2 -> preset.set(DownloadController.getInstance(activity.currentAccount).highPreset)
            }

            var hasEnabled = false
            for (maskValue in preset.mask) {
                if ((maskValue and mask) != 0) {
                    hasEnabled = true
                    break
                }
            }

            // If the cell is checked, the bit is cleared from every entry. If it is unchecked and
            // no entry carries the bit, the bit is set in every entry. If it is unchecked and some
            // entry already carries it, the entries stay as they are, while the cell still turns
            // checked below.
            for (i in preset.mask.indices) {
                if (enabled) {
                    preset.mask[i] = preset.mask[i] and mask.inv()
                } else if (!hasEnabled) {
                    preset.mask[i] = preset.mask[i] or mask
                }
            }

            val edit = MessagesController.getMainSettings(activity.currentAccount).edit()
            edit.putString(key, preset.toString())
            // Storing 3, both in settings and in the controller, makes later taps skip the copy
            // from a built-in preset and edit the saved own preset.
            edit.putInt(mainKey, 3)
            when (maskIndex) {
                0 -> DownloadController.getInstance(activity.currentAccount).currentMobilePreset = 3
                1 -> DownloadController.getInstance(activity.currentAccount).currentWifiPreset = 3
                else -> DownloadController.getInstance(activity.currentAccount).currentRoamingPreset = 3
            }
            // commit writes synchronously, so the settings are stored before
            // checkAutodownloadSettings runs with the new preset and current value.
            edit.commit()
            cell.setChecked(!enabled)
            DownloadController.getInstance(activity.currentAccount).checkAutodownloadSettings()
            // Rebinds the row in place from the stored preset; the non-null assertion relies on
            // createView having set adapter.
            val holder = activity.recyclerView.findContainingViewHolder(view)
            if (holder != null) {
                activity.adapter!!.onBindViewHolder(holder, position)
            }
        }
    }
}
