/*
 * Guide overlay that inflates its own layout and fills three texts from LocaleController, with
 * string resources as the fallback. Taps on the channelEntered view go to guideClickListener. Any
 * other touch that reaches this view is consumed so it cannot fall through.
 */
package app.explore.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.LayoutFeedGuide2Binding
import org.lanmerex.im.R

class FeedGuideView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = LayoutFeedGuide2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read on every tap, so it can be set or replaced at any time. When it is null, a tap does
     * nothing.
     */
    var guideClickListener: GuideClickListener? = null

    init {
        binding.selectYourVideo.text = LocaleController.getString("select_your_video", R.string.select_your_video)
        binding.channelEnteredDesc.text = LocaleController.getString("select_your_video2", R.string.select_your_video2)
        binding.toSelectChannel.text = LocaleController.getString("to_select_channel", R.string.to_select_channel)
    }

    private fun bindClickListener() {
        binding.channelEntered.setOnClickListener {
            guideClickListener?.onGuideClick()
        }
    }

    /**
     * The click handler is set again on every attach. Setting it replaces the earlier one, so
     * repeated attaches never stack handlers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindClickListener()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 拦截点击事件
        return true
    }

    interface GuideClickListener {
        fun onGuideClick()
    }
}
