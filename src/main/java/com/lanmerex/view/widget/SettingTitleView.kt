/*
 * A skinnable frame holding one single-line title, end-ellipsized and pinned to the bottom-start
 * corner. setText forwards to that title, and applySkin re-skins it after the frame.
 */
package com.lanmerex.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.view.FakeBoldTextView
import org.telegram.messenger.R
import skin.support.widget.SkinCompatFrameLayout

class SettingTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyle) {
    
    val textView = FakeBoldTextView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.START or Gravity.BOTTOM
        }
        // With COMPLEX_UNIT_PX, the value from AutoSizeEtx.dpf2 is used as pixels with no further
        // scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(13f))
        setTextColorRes(R.color.windowBackgroundWhiteBlueHeader)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setFakeBold(false)
    }
    
    init {
        addView(textView)
    }
    
    fun setText(text: CharSequence?) {
        textView.text = text
    }
    
    override fun applySkin() {
        super.applySkin()
        // The child is re-skinned explicitly so its header colour follows a skin change together
        // with the frame.
        textView.applySkin()
    }
    
}
