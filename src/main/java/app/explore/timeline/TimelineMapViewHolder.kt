/*
 * Shows a map view for a timeline message. setupContentContainer creates it with 16dp start and
 * end margins and adds it to the container, and bind4 forwards each message to it after the parent
 * binds.
 */
package app.explore.timeline

import android.view.ViewGroup
import app.channel.registry.AnnotatedMessageObject
import app.explore.ui.TimelineMapView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView

class TimelineMapViewHolder(parent: ViewGroup) : TimelineHolder(parent) {

    /**
     * lateinit, so bind4 needs setupContentContainer to have run before it.
     */
    private lateinit var mapView: TimelineMapView

    override fun bind4(data: AnnotatedMessageObject) {
        super.bind4(data)

        mapView.bind(data)
    }

    override fun setupContentContainer(viewParent: FloatShowView) {
        val p = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        p.marginStart = AutoSizeEtx.dp(16f)
        p.marginEnd = p.marginStart

        mapView = TimelineMapView(viewParent.context)
        mapView.layoutParams = p

        viewParent.addView(mapView)
    }

}
