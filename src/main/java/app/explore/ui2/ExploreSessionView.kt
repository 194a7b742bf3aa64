/*
 * Shows one explore session as a fixed-width vertical card. Construction inflates the card layout
 * into this view and reports how long inflation took. Assigning `session` then fills the name,
 * first tag and avatar from it.
 */
package app.explore.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SessionSt
import org.telegram.messenger.regular.databinding.ViewSession2Binding
import org.lanmerex.im.R

class ExploreSessionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ViewSession2Binding

    /**
     * Each assignment rebinds at once. Assigning null leaves the previous texts and avatar on
     * screen, because bindSession skips a null session.
     */
    var session: SessionSt? = null
        set(value) {
            field = value
            bindSession()
        }

    init {
        layoutParams = ViewGroup.LayoutParams(AutoSizeEtx.dp(96f), AutoSizeEtx.dp(172f))
        layoutParams = ViewGroup.LayoutParams(AutoSizeEtx.dp(96f), ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        // Inflation is timed in wall-clock milliseconds and reported to AnalyticsTracker under the
        // class's simple name.
        val startTime = System.currentTimeMillis()
        binding = ViewSession2Binding.inflate(LayoutInflater.from(context), this)
        val duration = System.currentTimeMillis() - startTime
        AnalyticsTracker.trackViewInflateTime(duration, ExploreSessionView::class.java.simpleName)
        binding.exploreSessionAvatar.iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_explore_session)
    }

    private fun bindSession() {
        session?.let { session ->
            binding.exploreSessionName.text = session.currentName
            // firstOrNull gives null for an empty tag list, which clears the description text.
            binding.exploreSessionDesc.text = session.currentTags.firstOrNull()
            binding.exploreSessionAvatar.session = session
        }
    }
}
