/*
 * Settings row that inflates a layout holding a title, an optional description, and optional
 * check-content text with an icon. Passing this view as parent attaches the layout on inflate.
 * Inflation time in milliseconds is reported under the class's simple name. The title starts
 * without fake bold until setFakeBoldTitle changes it.
 */
package com.lanmerex.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import org.telegram.messenger.databinding.ViewCheckContentBinding
import skin.support.constraint.SkinCompatConstraintLayout

class CheckContentView : SkinCompatConstraintLayout {
    private val binding: ViewCheckContentBinding

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        val start = System.currentTimeMillis()
        binding = ViewCheckContentBinding.inflate(LayoutInflater.from(context), this)
        val cost = System.currentTimeMillis() - start
        AnalyticsTracker.trackViewInflateTime(cost, CheckContentView::class.java.simpleName)
        binding.switchTitle.setFakeBold(false)
    }

    fun setTitleAndDesc(title: CharSequence, desc: CharSequence?) {
        binding.switchTitle.text = title

        // Only null hides the description; an empty string keeps it visible but blank.
        if (desc == null) {
            binding.switchDesc.visibility = GONE
        } else {
            binding.switchDesc.visibility = VISIBLE
            binding.switchDesc.text = desc
        }
    }

    fun setCheckContent(checkContent: CharSequence?) {
        // Here an empty string also hides; the text and its icon are always shown or hidden
        // together.
        if (checkContent.isNullOrEmpty()) {
            with(binding) {
                switchCheckContent.visibility = GONE
                switchCheckContentIcon.visibility = GONE
            }
        } else {
            with(binding) {
                switchCheckContent.visibility = VISIBLE
                switchCheckContentIcon.visibility = VISIBLE
                switchCheckContent.text = checkContent
            }
        }
    }

    fun setFakeBoldTitle(fakeBold: Boolean) {
        binding.switchTitle.setFakeBold(fakeBold)
    }

}
