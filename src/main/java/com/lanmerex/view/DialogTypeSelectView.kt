/*
 * Selectable card with a title, an optional subtitle and a check icon shown while selected. It
 * inflates its layout without a parent and gives the root a state-list background: in the selected
 * state a white fill with a 1 dp blue-button stroke, otherwise a translucent chats_message tint,
 * both with 8 dp corners. Colours are read from the theme once, in init. Texts come from XML
 * attributes or setTitleAndDesc.
 */
package com.lanmerex.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.graphics.ColorUtils
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutDialogTypeSelectBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout
import app.search.resources.ViewUtils

class DialogTypeSelectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = 0
) : SkinCompatFrameLayout(context, attributeSet, defStyle) {

    private lateinit var binding: LayoutDialogTypeSelectBinding

    init {
        val start = System.currentTimeMillis()
        // Inflated detached and added explicitly below, so the root gets the frame's default
        // layout params rather than its XML ones.
        binding = LayoutDialogTypeSelectBinding.inflate(LayoutInflater.from(context), null, false)
        val cost = System.currentTimeMillis() - start
        AnalyticsTracker.trackViewInflateTime(cost, DialogTypeSelectView::class.java.simpleName)
        binding.root.apply {
            background = StateListDrawable().apply {
                // A state list uses the first matching entry, so the selected state must come
                // before the empty catch-all.
                addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                    setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                    setStroke(
                        AutoSizeEtx.dp(1f),
                        Theme.getColor(Theme.key_windowBackgroundWhiteBlueButton)
                    )
                    cornerRadius = AutoSizeEtx.dpf2(8f)
                })
                addState(intArrayOf(), GradientDrawable().apply {
                    // 0x24 is about 14% opacity on dark themes and 0x1a about 10% on light ones.
                    val alpha = if (Theme.isCurrentThemeDark())
                        0x24
                    else
                        0x1a
                    setColor(
                        ColorUtils.setAlphaComponent(
                            Theme.getColor(Theme.key_chats_message), alpha
                        )
                    )
                    cornerRadius = AutoSizeEtx.dpf2(8f)
                })
            }
        }
        addView(binding.root)
        applyAttributes(attributeSet)
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DialogTypeSelectView)
        with(binding) {
            // The title is overwritten only when the attribute yields a value; a missing or empty
            // subtitle is hidden.
            ViewUtils.getStringOrResource(typedArray, R.styleable.DialogTypeSelectView_dtsv_title)?.let {
                title.text = it
            }
            ViewUtils.getStringOrResource(typedArray, R.styleable.DialogTypeSelectView_dtsv_subTitle).let {
                if (!it.isNullOrEmpty()) {
                    subTitle.visibility = VISIBLE
                    subTitle.text = it
                } else {
                    subTitle.visibility = GONE
                }
            }
        }
    }

    fun setTitleAndDesc(title: CharSequence, desc: CharSequence?) {
        binding.apply {
            this.title.text = title
            // Unlike the other rows, an empty description also hides the subtitle.
            if (desc.isNullOrEmpty()) {
                subTitle.visibility = GONE
            } else {
                subTitle.visibility = VISIBLE
                subTitle.text = desc
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        // Calling super first updates the background's selected state before the icon is toggled.
        super.setSelected(selected)
        binding.apply {
            if (selected) {
                icTypeSelect.visibility = VISIBLE
            } else {
                icTypeSelect.visibility = GONE
            }
        }
    }
}
