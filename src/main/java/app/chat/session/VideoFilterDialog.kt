package app.chat.session

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.filter2.VideoFilterSettingStore
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogVideoFilterBinding
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.ActionBar.Theme

/**
 * The feed's filter sheet, shown below the action bar (topOffset px): one duration range (bits 1,
 * 8, 2, 4 of the store's value, as the loaders read them) and whether videos over 1000 MB are left
 * out (bit 256). Sure stores the choice, which posts videoFilterUpdate with the store's tag; reset
 * clears it.
 */
class VideoFilterDialog(context: Context, topOffset: Int, private val store: VideoFilterSettingStore) :
    BottomSheet(context, false) {

    private val binding = DialogVideoFilterBinding.inflate(LayoutInflater.from(context))
    private val durations = listOf(binding.filterDuration1 to 1, binding.filterDuration2 to 8, binding.filterDuration3 to 2, binding.filterDuration4 to 4)
    private var value = store.value
    private var closeListener: ((View) -> Unit)? = null

    init {
        binding.root.setPadding(0, topOffset, 0, 0)
        durations.forEach { (view, bit) ->
            view.setOnClickListener { value = (value and 15.inv()) or (if (value and bit != 0) 0 else bit); refresh() }
        }
        binding.filterSizeCheckContent.setOnClickListener { value = value xor 256; refresh() }
        binding.filterReset.setOnClickListener { value = 0; refresh() }
        binding.filterSure.setOnClickListener {
            store.setValue(value)
            closeListener?.invoke(it)
            dismiss()
        }
        refresh()
        setCustomView(binding.root)
    }

    fun setOnCloseClickListener(listener: (View) -> Unit) {
        closeListener = listener
    }

    private fun refresh() {
        durations.forEach { (view, bit) -> mark(view, value and bit != 0) }
        mark(binding.filterSizeCheckContent, value and 256 != 0)
        binding.filterSizeCheckIcon.visibility = if (value and 256 != 0) View.VISIBLE else View.INVISIBLE
    }

    private fun mark(view: TextView, selected: Boolean) {
        view.isSelected = selected
        view.setTextColor(Theme.getColor(if (selected) Theme.key_featuredStickers_addButton else Theme.key_windowBackgroundWhiteBlackText))
    }
}
