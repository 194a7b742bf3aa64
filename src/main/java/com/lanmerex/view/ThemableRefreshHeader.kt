package com.lanmerex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import header.RemoteProxy
import org.telegram.messenger.R
import skin.DividerProvider

open class ThemableRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RemoteProxy(context, attrs), DividerProvider {
    init {
        // Runs after the RemoteProxy constructor, so all four views exist before applySkin tints
        // them.
        applySkin()
    }

    /**
     * Both texts, the arrow and the image share one gray, so the header matches the footer.
     */
    override fun applySkin() {
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            )
        )
        secondaryTextView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            )
        )
        // SRC_IN recolors the arrow to the gray while keeping its alpha shape.
        arrowView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context, R.color.windowBackgroundWhiteGrayText3
            ), PorterDuff.Mode.SRC_IN
        )
        imageView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context, R.color.windowBackgroundWhiteGrayText3
            ), PorterDuff.Mode.SRC_IN
        )
    }
}
