/*
 * Shows a sticker-size setting: an optional title and description above a SlideChooseView, stacked
 * vertically. Callers fill the slider with setOptions, which also attaches the selection callback,
 * and read option labels back through getOption2. setContentPadding splits a requested inset
 * between the view's own padding and the padding of the two text rows.
 */
package app.widget

import android.content.Context
import android.view.LayoutInflater
import widget.BaseView
import com.lanmerex.common.AutoSizeEtx
import kotlin.math.max
import kotlin.math.min
import org.telegram.messenger.databinding.ViewStickerSizeSettingBinding
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.SlideChooseView

class StickerSizeSettingView(context: Context) : BaseView(context) {

    val binding: ViewStickerSizeSettingBinding =
        ViewStickerSizeSettingBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        orientation = VERTICAL
        binding.chooseDes.setTextColor(Theme.getColor(Theme.key_switchTrackChecked))
        // The slider's side size is fixed at 9 dp when the view is created.
        binding.choose.setSideSize(AutoSizeEtx.dp(9f))
    }

    fun getOption2(num: Int): String {
        return binding.choose.getOption(num)
    }

    /**
     * Sets the options before the callback, with start passed as the first argument to setOptions.
     */
    fun setOptions(start: Int, callback: SlideChooseView.Callback, vararg options: String) {
        binding.choose.setOptions(start, *options)
        binding.choose.setCallback(callback)
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Up to pad pixels of each horizontal inset are moved from the view onto the text rows,
        // and the slider gets the rest.
        val pad = AutoSizeEtx.dp(6f)
        setPadding(max(0, left - pad), top, max(0, right - pad), bottom)
        // getPaddingLeft is read after setPadding, so the total inset always equals left. With pad
        // 18: left 40 gives view padding 22 and text padding min(18, 18) = 18; left 10 gives view
        // padding 0 and text padding min(18, 10) = 10.
        val leftPad = min(pad, left - getPaddingLeft())
        val rightPad = min(pad, right - getPaddingRight())
        binding.chooseTitle.setPadding(leftPad, 0, rightPad, 0)
        binding.chooseDes.setPadding(leftPad, 0, rightPad, 0)
    }

    fun setTitleAndDesc(title: String?, desc: String?) {
        // A null or empty title hides its row, so nothing takes up space for it.
        if (title == null || title.isEmpty()) {
            binding.chooseTitle.visibility = GONE
        } else {
            binding.chooseTitle.text = title
            binding.chooseTitle.visibility = VISIBLE
        }
        if (desc == null || desc.isEmpty()) {
            binding.chooseDes.visibility = GONE
        } else {
            binding.chooseDes.text = desc
            binding.chooseDes.visibility = VISIBLE
        }
    }

    /**
     * Changes only the description, with the same hide-on-empty rule as setTitleAndDesc.
     */
    fun setDesc(desc: String?) {
        if (desc == null || desc.isEmpty()) {
            binding.chooseDes.visibility = GONE
        } else {
            binding.chooseDes.visibility = VISIBLE
            binding.chooseDes.text = desc
        }
    }
}
