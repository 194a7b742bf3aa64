/*
 * Abstract tip view that inflates the strong network tip layout into itself, pads it 12 dp on
 * every side and applies the strong tip background.
 */
package com.lanmerex.video

import android.content.Context
import android.view.LayoutInflater
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewNetWorkTipStrongBinding
import skin.support.constraint.SkinCompatConstraintLayout

abstract class NetWorkTipStrongView(context: Context) : SkinCompatConstraintLayout(context), PlayerTipsLayout.MarginProvider {

    private val cornerRadius = AutoSizeEtx.dp(16f)

    /**
     * The two-argument inflate attaches the layout to this view, so binding.root is this view and
     * the empty click listener below swallows taps on the whole tip.
     */
    val binding = ViewNetWorkTipStrongBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = AutoSizeEtx.dp(12f)
        setPadding(padding, padding, padding, padding)

        setBackgroundResource(R.drawable.bg_video_net_tips_strong)

        // 消费点击事件
        binding.root.setOnClickListener {

        }
    }
}
