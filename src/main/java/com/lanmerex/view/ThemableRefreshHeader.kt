/*
 * A pull-to-refresh header built on ClassicsHeader that tints its title, last-update text, arrow
 * and progress views with windowBackgroundWhiteGrayText3. Init applies these tints once. The
 * overridden applySkin holds all four, so calling it again reapplies every one of them.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.header.ClassicsHeader
import org.telegram.messenger.R
import skin.DividerProvider

open class ThemableRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ClassicsHeader(context, attrs), DividerProvider {
    init {
        // Runs after the ClassicsHeader constructor, so all four views exist before applySkin tints
        // them.
        applySkin()
    }

    override fun applySkin() {
        mTitleText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            )
        )
        mLastUpdateText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            )
        )
        // SRC_IN colour filters recolour the arrow and progress images but keep their alpha shape,
        // so both icons match the grey of the text.
        mArrowView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context, R.color.windowBackgroundWhiteGrayText3
            ), PorterDuff.Mode.SRC_IN
        )
        mProgressView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context, R.color.windowBackgroundWhiteGrayText3
            ), PorterDuff.Mode.SRC_IN
        )
    }
}
