/*
 * Builds a tips panel from an inflated layout, with an animated sticker icon, localized tip and
 * button text, and a ripple background on the button. The sticker's auto-repeat count is set to 1,
 * and tapping the icon starts its animation again.
 */
package com.lanmerex.download.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.SheetDownloadTipsBinding
import org.telegram.ui.Components.StickerImageView
import org.lanmerex.im.R

class DownloadTipsView(context: Context) : LinearLayout(context) {

    val binding = SheetDownloadTipsBinding
        .inflate(LayoutInflater.from(context), null, false)

    val icon = StickerImageView(context, UserConfig.selectedAccount)

    init {
        orientation = VERTICAL
        setPadding(0, 0, 0, AutoSizeEtx.dp(16f))
        addView(binding.root)

        icon.setStickerNum(9)
        icon.imageReceiver.setAutoRepeatCount(1)

        binding.downloadTipsContentText.text = LocaleController.getString(R.string.waitDownload_tips)

        binding.known.text = LocaleController.getString(R.string.LanmerexDialogBtnKnow)

        // Index 0 puts the sticker before any views the layout already placed in the container.
        binding.downloadTipsContentContainer.addView(icon, 0)

        SkinSupportHelper.applyRippleBackground(binding.known)

        binding.known.setOnClickListener(::onKnowClick)

        icon.setOnClickListener {
            icon.imageReceiver.startAnimation()
        }
    }

    private fun onKnowClick(view: View) {

    }

}
