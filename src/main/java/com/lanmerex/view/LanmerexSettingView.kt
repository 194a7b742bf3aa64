/*
 * Builds a settings row as a skinnable frame. It inflates a view-binding layout with no parent,
 * reports how long inflation took, fills the title, description and icon from XML attributes, then
 * adds the inflated root to itself. The 12dp card background and the text colors are chosen from
 * the current theme's dark flag, and applySkin repeats the text-color choice.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import app.analytics.AnalyticsTracker
import app.search.resources.ViewUtils

import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.SkinSupportHelper

import app.skin2.LayoutInflaterHelper

import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutLanmerexSettingBinding
import org.telegram.ui.ActionBar.Theme

import skin.support.widget.SkinCompatFrameLayout

class LanmerexSettingView(context: Context, attributeSet: AttributeSet?) :
    SkinCompatFrameLayout(context, attributeSet) {

    /**
     * Assigned in initViews before any other use; applyAttributes, updateTextColors and applySkin
     * all read it.
     */
    private lateinit var binding: LayoutLanmerexSettingBinding

    init {
        initViews(attributeSet)
    }

    private fun initViews(attributeSet: AttributeSet?) {
        LayoutInflaterHelper.attach(LayoutInflater.from(context), this)
        val inflater = LayoutInflater.from(context)
        val timeStart = System.currentTimeMillis()
        // Inflated with no parent and attachToParent false, so the root has no layout params until
        // addView below.
        binding = LayoutLanmerexSettingBinding.inflate(
            inflater,
            null,
            false
        )
        // Report how long the binding inflation took
        AnalyticsTracker.trackViewInflateTime(
            System.currentTimeMillis() - timeStart,
            LanmerexSettingView::class.java.simpleName
        )
        // applyCardBackground is handed over as the callback, so the helper decides when the card
        // background is applied to the root.
        SkinSupportHelper.applySkinSupport(binding.root) {
            applyCardBackground(binding.root)
        }
        // Must come after inflation, since it writes into binding.title, binding.desc and
        // binding.icon.
        applyAttributes(attributeSet)
        addView(binding.root)

        updateTextColors()
    }

    private fun applyCardBackground(view: View) {
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.cornerRadius = AutoSizeEtx.dpf2(12f)
        val nightMode = Theme.isCurrentThemeDark()
        backgroundDrawable.setColor(
            ContextCompat.getColor(
                context,
                if (nightMode) R.color.bg_slide_menu_card_night else R.color.bg_slide_menu_card
            )
        )
        view.background = backgroundDrawable
    }

    private fun updateTextColors() {
        val nightMode = Theme.isCurrentThemeDark()
        val titleColor = if (nightMode) R.color.text_1D1E25_night else R.color.text_1D1E25
        val descColor = if (nightMode) R.color.text_939393_night else R.color.text_939393

        binding.title.setTextColor(resources.getColor(titleColor))
        binding.desc.setTextColor(resources.getColor(descColor))
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.LanmerexSettingView
        )

        ViewUtils.getStringOrResource(typedArray, R.styleable.LanmerexSettingView_title)?.let {
            binding.title.text = it
        }
        ViewUtils.getStringOrResource(typedArray, R.styleable.LanmerexSettingView_desc)?.let {
            binding.desc.text = it
        }

        // A resource id of 0 means no icon attribute was given, so the icon is hidden with GONE
        // and takes no space.
        val icon = typedArray.getResourceId(R.styleable.LanmerexSettingView_icon, 0)
        if (icon != 0) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setBackgroundResource(icon)
        } else {
            binding.icon.visibility = View.GONE
        }

        // The typed array must not be read after this call.
        typedArray.recycle()
    }

    /**
     * Only the text colors are recomputed here.
     */
    override fun applySkin() {
        super.applySkin()
        updateTextColors()
    }
}
