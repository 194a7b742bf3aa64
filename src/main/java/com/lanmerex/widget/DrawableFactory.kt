/*
 * Builds background drawables in code: a rounded two-state selector and a plain rounded rectangle
 * with an optional stroke. Every call creates new GradientDrawable objects, so a caller can change
 * one without affecting drawables returned by other calls.
 */
package com.lanmerex.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx

import org.telegram.messenger.R

object DrawableFactory {

    fun createSelectorBackground(context: Context): Drawable {
        val create = StateListDrawable()
        // One radius serves both states, so the corners do not change when selection toggles.
        val radius = AutoSizeEtx.dpf2(8f)
        val selectedBackground = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.chat_inFileBackground))
            setCornerRadius(radius)
        }
        // StateListDrawable uses the first entry that matches, so the selected state must come
        // before the empty state set, which then matches every other state.
        create.addState(intArrayOf(android.R.attr.state_selected), selectedBackground)
        val normalBackground = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.featuredStickers_addButton))
            setCornerRadius(radius)
        }
        create.addState(intArrayOf(), normalBackground)
        return create
    }

    fun createRoundedDrawable(
        @ColorInt color: Int,
        radius: Float = 0f,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = Color.BLACK
    ): Drawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
            setStroke(strokeWidth, strokeColor)
        }
    }

}
