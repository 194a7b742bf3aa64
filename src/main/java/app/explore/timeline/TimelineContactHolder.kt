/*
 * Adds a contact view to the shared timeline row's content container. On every bind it passes that
 * view the host fragment and the message, after the base row has filled its common parts.
 */
package app.explore.timeline

import android.view.ViewGroup
import app.channel.registry.AnnotatedMessageObject
import app.explore.ui.ExploreFragmentView
import app.explore.ui.TimelineContactView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView

class TimelineContactHolder(parent: ViewGroup) : TimelineHolder(parent) {

    private lateinit var timeLineContactView: TimelineContactView

    /**
     * The base class `init` calls this before this subclass's initializers run, so the field must
     * stay `lateinit` without an initializer; otherwise the initializer would run later and
     * overwrite the view set here.
     */
    override fun setupContentContainer(viewParent: FloatShowView) {
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = AutoSizeEtx.dp(16f)
        // Start and end margins are both 16 dp.
        layoutParams.marginEnd = layoutParams.marginStart

        timeLineContactView = TimelineContactView(viewParent.context)
        timeLineContactView.layoutParams = layoutParams

        viewParent.addView(timeLineContactView)
    }

    override fun bind4(data: AnnotatedMessageObject) {
        super.bind4(data)
        // The fragment is assigned before `bind(data)` on every bind. `mDomainContext` must be an
        // `ExploreFragmentView`, or the cast throws `ClassCastException`.
        timeLineContactView.fragment = (mDomainContext as ExploreFragmentView).getFragment()
        timeLineContactView.bind(data)
    }

    /**
     * Routes the generic adapter callback into `bind4`; any other data type fails the cast.
     */
    override fun onBindData(data: Any) {
        this.bind4(data as AnnotatedMessageObject)
    }
}
