/*
 * A padded tag inflated from ViewPlanWordTagBinding into this frame layout shows one word and a
 * delete icon. Callers set the word and the delete click listener. applyColors sets the text
 * color, tints the icon with SRC_IN and gives the root a new rounded background on each call.
 */
package app.shield.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.lanmerex.common.dp
import com.lanmerex.common.dpf2
import org.telegram.messenger.databinding.ViewPlanWordTagBinding
import skin.support.widget.SkinCompatFrameLayout

class PlanWordTagView(context: Context) : SkinCompatFrameLayout(context) {

    private val binding = ViewPlanWordTagBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        setPadding(dp(4f), dp(4f), dp(4f), dp(4f))
    }

    fun setWord(text: CharSequence) {
        binding.wordName.text = text
    }

    fun setDeleteOnClickListener(listener: View.OnClickListener?) {
        binding.wordDelete.setOnClickListener(listener)
    }

    fun applyColors(
        wordNameTextColor: Int,
        wordDeleteDrawableColor: Int,
        backgroundColor: Int
    ) {
        binding.wordName.setTextColor(wordNameTextColor)
        binding.wordDelete.colorFilter = PorterDuffColorFilter(wordDeleteDrawableColor, PorterDuff.Mode.SRC_IN)

        val background = GradientDrawable()
        // A 100dp corner radius is more than half the height of a short tag, so its ends round
        // fully into a pill shape.
        background.cornerRadius = dpf2(100f)
        background.setColor(backgroundColor)
        binding.root.background = background
    }

}
