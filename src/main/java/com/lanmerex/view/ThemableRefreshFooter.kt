/*
 * A pull-to-refresh footer built on ClassicsFooter that tints its title text and arrow with
 * windowBackgroundWhiteGrayText3. The overridden applySkin applies both tints. Init calls it once
 * at construction, and it can be called again to reapply them.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.footer.ClassicsFooter
import org.telegram.messenger.R
import skin.DividerProvider

open class ThemableRefreshFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ClassicsFooter(context, attrs), DividerProvider {
    override fun applySkin() {
        mTitleText.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            )
        )
        // SRC_IN keeps the arrow's alpha shape and replaces its pixels with the grey colour.
        mArrowView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context,
                R.color.windowBackgroundWhiteGrayText3
            ), PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Runs after the ClassicsFooter constructor, so the title and arrow views exist when applySkin tints
     * them.
     */
    init {
        applySkin()
    }

    /**
     * Only the inherited mTextNothing field is stored here; no view is updated in this method.
     */
    fun setNothingText(text: String?) {
        mTextNothing = text
    }
}
