/*
 * MessageItem subclass whose paint fake-bold flag comes from an XML attribute (default true) or
 * from setFakeBold.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import org.telegram.messenger.R
import widget.MessageItem

open class FakeBoldTextView : MessageItem {

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FakeBoldTextView)
        val fakeBold =
            typedArray.getBoolean(R.styleable.FakeBoldTextView_fbtv_fake_bold, true)
        setFakeBold(fakeBold)
    }

    fun setFakeBold(fakeBold: Boolean) {
        paint.isFakeBoldText = fakeBold
        // Turning fake bold on also sets the stroke width to 1.2; turning it off leaves the width
        // as it was.
        if (fakeBold) {
            paint.strokeWidth = DEFAULT_STROKE_WIDTH
        }
    }

    companion object {
        const val DEFAULT_STROKE_WIDTH = 1.2f
    }
}
