/*
 * A five-option playback-speed picker whose choice is stored as an index under "video_speed" in
 * the global main settings. Each option saves its index, then refreshes the highlights and calls
 * onSpeedChangeListener. The companion caches the index in memory, posts videoSpeedChange only
 * when the index changes, and maps the index to a speed multiplier.
 */
package com.lanmerex.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewVideoSpeedOptionBinding
import skin.support.widget.SkinCompatFrameLayout

class VideoSpeedSettingView constructor(context: Context, attrs: AttributeSet) : SkinCompatFrameLayout(context, attrs) {

    private val binding = ViewVideoSpeedOptionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Called with this view after every option tap, even when the tapped option was already
     * selected, because refreshSelection runs regardless of whether the save changed anything.
     */
    var onSpeedChangeListener: View.OnClickListener? = null


    init {
        binding.videoSpeedOpName.text = LocaleController.getString("VideoSpeedOp", R.string.VideoSpeedOp)
        binding.videoSpeedOp1.text = LocaleController.getString(R.string.VideoSpeedOp1)
        binding.videoSpeedOp2.text = LocaleController.getString(R.string.VideoSpeedOp2)
        binding.videoSpeedOp3.text = LocaleController.getString(R.string.VideoSpeedOp3)
        binding.videoSpeedOp4.text = LocaleController.getString(R.string.VideoSpeedOp4)
        binding.videoSpeedOp5.text = LocaleController.getString(R.string.VideoSpeedOp5)
        binding.videoSpeedOp1.setOnClickListener { onSpeedOp1Click(it) }
        binding.videoSpeedOp2.setOnClickListener { onSpeedOp2Click(it) }
        binding.videoSpeedOp3.setOnClickListener { onSpeedOp3Click(it) }
        binding.videoSpeedOp4.setOnClickListener { onSpeedOp4Click(it) }
        binding.videoSpeedOp5.setOnClickListener { onSpeedOp5Click(it) }
        // Sets the initial highlight from the stored index without notifying the listener.
        refreshSelection(false)
    }

    private fun onSpeedOp1Click(view: View) {
        saveSpeedIndex(0)
        refreshSelection()
    }

    private fun onSpeedOp2Click(view: View) {
        saveSpeedIndex(1)
        refreshSelection()
    }

    private fun onSpeedOp3Click(view: View) {
        saveSpeedIndex(2)
        refreshSelection()
    }

    private fun onSpeedOp4Click(view: View) {
        saveSpeedIndex(3)
        refreshSelection()
    }

    private fun onSpeedOp5Click(view: View) {
        saveSpeedIndex(4)
        refreshSelection()
    }

    private fun refreshSelection(click: Boolean = true) {
        val selected = getSavedSpeedIndex()
        binding.videoSpeedOp1.isSelected = selected == 0
        binding.videoSpeedOp2.isSelected = selected == 1
        binding.videoSpeedOp3.isSelected = selected == 2
        binding.videoSpeedOp4.isSelected = selected == 3
        binding.videoSpeedOp5.isSelected = selected == 4
        if (click) {
            onSpeedChangeListener?.onClick(this)
        }
    }


    companion object {

        /**
         * Process-wide; null until the first read or save, after which reads never touch the
         * settings store again.
         */
        private var speedCache: Int? = null

        fun getSavedSpeedIndex(): Int {
            // The default index 1 maps to a multiplier of 1x.
            return speedCache ?: MessagesController.getGlobalMainSettings().getInt("video_speed", 1).also {
                speedCache = it
            }
        }

        fun saveSpeedIndex(index: Int) {
            // Re-saving the current index writes nothing and posts no notification.
            if (speedCache == index) {
                return
            }
            speedCache = index
            MessagesController.getGlobalMainSettings().edit().putInt("video_speed", index).apply()
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.videoSpeedChange)
        }

        /**
         * For example, index 2 yields 1.5f; any index outside 0..4 falls back to 1f.
         */
        fun getSpeedMultiplier(): Float {
            return when (getSavedSpeedIndex()) {
                0 -> 0.75f
                1 -> 1f
                2 -> 1.5f
                3 -> 2f
                4 -> 3f
                else -> 1f
            }
        }


    }

}
