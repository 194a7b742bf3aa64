package com.lanmerex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import footer.RemoteProxy
import org.telegram.messenger.R
import skin.DividerProvider

open class ThemableRefreshFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RemoteProxy(context, attrs), DividerProvider {
    override fun applySkin() {
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            )
        )
        // SRC_IN paints the icon in the gray while keeping its own alpha shape.
        imageView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Runs after the RemoteProxy constructor, so textView and imageView exist when applySkin tints
     * them.
     */
    init {
        applySkin()
    }

    fun setNothingText(text: String?) {
        nothingText = text
    }
}
