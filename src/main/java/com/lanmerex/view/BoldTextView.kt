/*
 * Text view whose typeface switches between the default bold and default normal styles, set from a
 * boolean XML attribute that defaults to bold or later through setBold.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.telegram.messenger.R

class BoldTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val a = this.context.obtainStyledAttributes(attrs, R.styleable.BoldTextView)
        val bold = a.getBoolean(R.styleable.BoldTextView_fbtv_bold, true)
        a.recycle()
        setBold(bold)
    }

    fun setBold(bold: Boolean) {
        if (bold) {
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
            this.typeface = Typeface.defaultFromStyle(1)
        } else {
            this.typeface = Typeface.defaultFromStyle(0)
        }
    }
}
