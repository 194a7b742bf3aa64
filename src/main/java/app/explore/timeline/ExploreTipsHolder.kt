/*
 * Shows a list row with a localized title and a button that opens a guide channel. The work
 * happens once, in `init`: the view is bound, the binding time is reported, and the title and
 * button text are filled in. If the button text ends with '>', that character is drawn as an arrow
 * image. The click handler sits in the companion object and uses only the clicked view's context.
 */
package app.explore.timeline

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.dialog.GuideDialog
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.LocaleController
import org.telegram.messenger.regular.databinding.ItemExploreTipsBinding
import org.telegram.ui.Cells.SettingsSearchCell
import org.lanmerex.im.R

internal class ExploreTipsHolder(parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_explore_tips, parent, false)) {

    private val binding: ItemExploreTipsBinding

    init {
        // The timer starts after the superclass has already inflated the layout, so only the
        // `bind` step is measured; the elapsed milliseconds are reported under this class's simple
        // name.
        val start = System.currentTimeMillis()
        binding = ItemExploreTipsBinding.bind(itemView)
        AnalyticsTracker.trackViewInflateTime(
            System.currentTimeMillis() - start,
            ExploreTipsHolder::class.java.simpleName
        )

        binding.exploreTipsTitle.text = LocaleController.getString("ExploreTipsTitle", R.string.ExploreTipsTitle)

        val text = LocaleController.getString("ExploreTipsButton", R.string.ExploreTipsButton)
        // With null or empty text, the button keeps whatever text the layout gives it.
        if (!text.isNullOrEmpty()) {
            val spannableText = SpannableString(text)
            // Only a trailing '>' is replaced. For "Open >", the span covers index 5 to 6, so
            // "Open " stays as text and the arrow image is drawn in place of the '>'.
            if (spannableText.last() == '>') {
                val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_timeline_guide_arrow)
                // If the drawable cannot be loaded, the button shows the plain text with its
                // literal '>'.
                drawable?.let {
                    val dp0 = AutoSizeEtx.dp(0f)
                    // The span draws using the drawable's bounds, so they are set to its intrinsic
                    // size; a drawable with unset, empty bounds would take no space.
                    drawable.setBounds(0, dp0, drawable.intrinsicWidth, dp0 + drawable.intrinsicHeight)
                    spannableText.setSpan(
                        SettingsSearchCell.VerticalImageSpan(drawable),
                        spannableText.length - 1,
                        spannableText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.exploreTipsButton.text = spannableText
        }

        binding.exploreTipsButton.setOnClickListener(Companion::onButtonClick)
    }

    companion object {
        private fun onButtonClick(view: View) {
            GuideDialog.openChannel(view.context)
        }
    }
}
