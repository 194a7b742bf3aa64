/*
 * Shows a checkbox with a text title beside it, with the checkbox sized and coloured from the
 * current theme. Construction inflates the layout, reports how long inflation took, adds the
 * layout root as the only child and then applies the XML attributes. The public methods read or
 * change the checkbox state and the title afterwards.
 */
package com.lanmerex.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import app.analytics.AnalyticsTracker
import app.search.resources.ViewUtils
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutLeftCheckRightTextBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout

class LeftCheckBoxRightTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutLeftCheckRightTextBinding

    init {
        // Inflation time is measured in milliseconds around the inflate call alone and reported
        // under this class's simple name.
        var time = System.currentTimeMillis()
        // Inflated without a parent, so the root is attached explicitly by the addView call below.
        binding = LayoutLeftCheckRightTextBinding.inflate(LayoutInflater.from(context), null, false)
        time = System.currentTimeMillis() - time
        AnalyticsTracker.trackViewInflateTime(time, LeftCheckBoxRightTextView::class.java.simpleName)
        addView(binding.root)

        applyStyledAttributes(attrs)
    }

    private fun applyStyledAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.LeftCheckBoxRightTextView)

        val title = ViewUtils.getStringOrResource(
            typedArray,
            R.styleable.LeftCheckBoxRightTextView_lcbrt_title
        )
        // The title is overwritten only when the attribute is present; otherwise the layout's own
        // text stays.
        if (title != null) {
            binding.title.text = title
        }

        binding.checkbox.setSize(AutoSizeEtx.dp(20f))
        binding.checkbox.setColor(
            Theme.getColor(Theme.key_radioBackground),
            Theme.getColor(Theme.key_radioBackgroundChecked)
        )
    }

    fun isChecked(): Boolean {
        return binding.checkbox.isChecked
    }

    fun setCheck(value: Boolean) {
        binding.checkbox.setChecked(value, true)
    }

    fun setText(text: CharSequence?) {
        binding.title.text = text
    }
}
