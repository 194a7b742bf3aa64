/*
 * A settings row with a title, an optional description and a switch, all inflated from a binding
 * directly into this layout. Both constructors inflate the same layout attached to this view. The
 * methods forward to the bound views, and setChecked always changes the switch without animation.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.lanmerex.view.widget.SettingSwitchView
import org.telegram.messenger.databinding.ViewSwitchBinding
import skin.support.constraint.SkinCompatConstraintLayout

class SwitchView : SkinCompatConstraintLayout {

    private val binding: ViewSwitchBinding

    constructor(context: Context) : super(context) {
        // Passing this as the parent attaches the inflated views to the layout.
        binding = ViewSwitchBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewSwitchBinding.inflate(LayoutInflater.from(context), this)
    }

    fun getSwitchDesc(): TextView {
        return binding.switchDesc
    }

    fun isChecked(): Boolean {
        return binding.switchSwitch.isChecked()
    }

    fun setCheckedAnimated(checked: Boolean, animated: Boolean) {
        binding.switchSwitch.setChecked(checked, animated)
    }

    fun getTitleView(): FakeBoldTextView {
        return binding.switchTitle
    }

    fun setTitleAndDesc(title: CharSequence, desc: CharSequence?) {
        binding.switchTitle.text = title
        // A null description hides its view with GONE, so the row shrinks to the title and switch.
        if (desc == null) {
            binding.switchDesc.visibility = GONE
        } else {
            binding.switchDesc.visibility = VISIBLE
            binding.switchDesc.text = desc
        }
    }

    fun setChecked(checked: Boolean) {
        setCheckedAnimated(checked, false)
    }

    fun setOnCheckedChangeListener(listener: SettingSwitchView.OnCheckedChangeListener) {
        binding.switchSwitch.setOnCheckedChangeListener(listener)
    }

    fun setTitleMaxLine(line: Int) {
        // setLines fixes the title at exactly this many lines.
        binding.switchTitle.setLines(line)
    }
}
