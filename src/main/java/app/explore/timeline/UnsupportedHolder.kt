/*
 * Timeline item that shows a fixed, localized unsupported notice in place of message content.
 * After the base container setup it adds a gray tip view with 16dp side margins and 8dp vertical
 * margins. It overrides no binding, so the tip text is the same for every message.
 */
package app.explore.timeline

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView
import widget.MessageItem
import org.telegram.messenger.LocaleController
import org.lanmerex.im.R

class UnsupportedHolder(parent: ViewGroup) : TimelineHolder(parent) {
    override fun setupContentContainer(viewParent: FloatShowView) {
        super.setupContentContainer(viewParent)

        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = AutoSizeEtx.dp(16f)
        layoutParams.marginEnd = layoutParams.marginStart
        layoutParams.topMargin = AutoSizeEtx.dp(8f)
        layoutParams.bottomMargin = layoutParams.topMargin

        val tipView = MessageItem(viewParent.context)
        // The size is already converted from 14dp to pixels, so the unit must be COMPLEX_UNIT_PX
        // or it would be scaled twice.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
        tipView.setTextColor(ContextCompat.getColor(tipView.context, R.color.windowBackgroundWhiteGrayText2))
        tipView.text = LocaleController.getString("TimelineUnsupported", R.string.TimelineUnsupported)
        viewParent.addView(tipView, layoutParams)
        addSkinSupportable(tipView)
    }
}
