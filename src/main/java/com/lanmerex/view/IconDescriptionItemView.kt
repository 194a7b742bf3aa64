/*
 * Shows one row made of an icon, a name, an optional description and an optional right-hand arrow,
 * filling the child views of an inflated layout binding. Either constructor inflates the layout
 * into this view and lays it out horizontally. setItem then fills every part in one call, and the
 * two arrow setters change only the arrow's image or its tint.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import widget.BaseView
import org.telegram.messenger.databinding.ViewIconDescriptionItemBinding

class IconDescriptionItemView : BaseView {
    private val binding: ViewIconDescriptionItemBinding

    constructor(context: Context) : super(context) {
        binding = ViewIconDescriptionItemBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewIconDescriptionItemBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
    }

    fun setItem(name: CharSequence?, description: CharSequence?, icon: Int,  showRight: Boolean) {
        binding.itemIcon.setImageResource(icon)
        binding.itemName.text = name
        // A null or empty description hides the description view entirely, so the row shrinks to
        // the icon and the name.
        if (description.isNullOrEmpty()) {
            binding.itemDes.visibility = GONE
        }else{
            binding.itemDes.text = description
            binding.itemDes.visibility = VISIBLE
            // Clears any compound drawable on every side, so the description shows as text only.
            binding.itemDes.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }
        binding.itemArrowRight.visibility = if (showRight) {
            VISIBLE
        } else {
            GONE
        }
    }
    fun setArrowRight(resId:Int){
        binding.itemArrowRight.setImageResource(resId)
    }
    fun setArrowRightColorFilter(colorFilter: ColorFilter){
        binding.itemArrowRight.colorFilter = colorFilter
    }
}
