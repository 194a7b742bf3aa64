/*
 * Abstract tip view that inflates the clear-cache tip layout into itself, fills its title and
 * button with localized strings, and reports its 16 dp corner radius to PlayerTipsLayout as an
 * extra top margin.
 */
package com.lanmerex.video

import android.content.Context
import android.view.LayoutInflater
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewClearCacheBinding
import skin.support.widget.SkinCompatFrameLayout

abstract class VideoCacheTipsView(context: Context) : SkinCompatFrameLayout(context), PlayerTipsLayout.MarginProvider {

    private val cornerRadius = AutoSizeEtx.dp(16f)

    val binding = ViewClearCacheBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.videoClearTitle.text = LocaleController.getString("VideoCacheTipsContent", R.string.VideoCacheTipsContent)
        binding.videoClearButtonName.text = LocaleController.getString("VideoCacheTipsButton", R.string.VideoCacheTipsButton)

    }

    /**
     * The margin equals the corner radius, 16 dp converted to pixels by AutoSizeEtx once, when the
     * view is constructed.
     */
    override val extraTopMargin: Int
        get() {
            return cornerRadius
        }
}
