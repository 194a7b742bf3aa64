/*
 * Shows a setting row with a title, an optional description and a value text whose colour follows
 * the theme's checked switch track colour. The value colour is set once when the view is created
 * and set again in applySkin, so it follows theme changes.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.lanmerex.view.FakeBoldTextView
import org.telegram.messenger.databinding.ViewValueSettingBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.constraint.SkinCompatConstraintLayout

class SwitchValueView(context: Context) : SkinCompatConstraintLayout(context) {
    private val binding = ViewValueSettingBinding.inflate(LayoutInflater.from(getContext()), this)

    /**
     * Exposes the description and title views so callers can style them directly.
     */
    val switchDesc: TextView
        get() = binding.switchDesc

    val switchTitle: FakeBoldTextView
        get() = binding.switchTitle

    init {
        binding.switchValue.setTextColor(Theme.getColor(Theme.key_switchTrackChecked))
    }

    fun setInfo(title: CharSequence, desc: CharSequence?, value: CharSequence?) {
        binding.switchTitle.text = title
        // A null or empty description is hidden; the value text is set even when null.
        if (desc.isNullOrEmpty()) {
            binding.switchDesc.visibility = GONE
        } else {
            binding.switchDesc.visibility = VISIBLE
            binding.switchDesc.text = desc
        }
        binding.switchValue.text = value
    }

    override fun applySkin() {
        super.applySkin()
        binding.switchValue.setTextColor(Theme.getColor(Theme.key_switchTrackChecked))
    }

    fun setTitleMaxLine(int: Int) {
        // setLines fixes the title's height to exactly this many lines.
        binding.switchTitle.setLines(int)
    }

    fun setValueText(text: CharSequence?) {
        binding.switchValue.text = text
    }
}
