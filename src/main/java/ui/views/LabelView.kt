/*
 * Horizontal row inflated from its layout with a fixed background colour; the binding is public so
 * callers fill its views directly.
 */
package ui.views

import android.content.Context
import android.view.LayoutInflater
import widget.BaseView
import org.telegram.messenger.regular.databinding.ViewLabelBinding
import org.lanmerex.im.R

class LabelView(context: Context) : BaseView(context) {
    val binding = ViewLabelBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.color.chat_inFileBackground)
    }

}
