/*
 * Provides a view holder for the sheet's plain-string group headers, building its own bold,
 * 40dp-high text row in code instead of inflating a layout.
 */
package com.lanmerex.download.sheet

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.view.FakeBoldTextView
import org.lanmerex.im.R

class TextHolder(parent: ViewGroup) :
    BaseViewHolder(FakeBoldTextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(40f))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(16f))
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setFakeBold(true)
        setTextColor(ContextCompat.getColor(parent.context, R.color.windowBackgroundWhiteBlackText))
    }) {

    private val textView = itemView as TextView

    fun bindText(data: String) {
        super.onBindData(data)
        textView.text = data
    }

    // This is the generic binding path; it fails with ClassCastException on any item that is not a
    // String.
    override fun onBindData(any: Any) {
        bindText(any as String)
    }
}
