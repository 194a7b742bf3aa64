/*
 * Row with a check button, a title and an optional description. The button is sized to 18 dp and
 * coloured from the theme's radio keys only in the constructor, so later theme changes do not
 * recolour it here.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.databinding.ViewCheckBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.constraint.SkinCompatConstraintLayout

class CheckView : SkinCompatConstraintLayout {
    private val binding: ViewCheckBinding

    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes) {
        binding = ViewCheckBinding.inflate(LayoutInflater.from(getContext()), this)
        with(binding) {
            checkButton.setSize(AutoSizeEtx.dp(18f))
            checkButton.setColor(Theme.getColor(Theme.key_radioBackground), Theme.getColor(Theme.key_radioBackgroundChecked))
        }
    }

    /**
     * Plain variant that sets the state without animation.
     */
    fun setChecked(check: Boolean) {
        setCheckedAnimated(check, false)
    }

    fun setCheckedAnimated(check: Boolean, animated: Boolean) {
        binding.checkButton.setChecked(check, animated)
    }

    fun setTitleAndDesc(title: CharSequence, desc: CharSequence?) {
        with(binding) {
            checkTitle.text = title

            // Only null hides the description; an empty string stays visible.
            if (desc == null) {
                checkDesc.visibility = GONE
            } else {
                checkDesc.visibility = VISIBLE
                checkDesc.text = desc
            }
        }
    }

}
