/*
 * A location card for a timeline: bind passes the message to the embedded map widget and fills the
 * address and title rows, hiding each one whose text is null or empty. The background is a rounded
 * bubble with a 6 dp radius, built in a callback given to SkinSupportHelper. The setters let the
 * owner change the text sizes and width in dp, turned into pixels through AutoSizeEtx.
 */
package app.explore.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.channel.registry.AnnotatedMessageObject
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.MessageObject
import org.telegram.messenger.regular.databinding.ItemTimelineMapBinding
import org.telegram.ui.ActionBar.BaseFragment
import org.lanmerex.im.R

class TimelineMapView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	/**
	 * Assigned in init, so it is set before any other method can run.
	 */
	private lateinit var itemTimelineMapBinding: ItemTimelineMapBinding
	private var message: AnnotatedMessageObject? = null

	var fragment: BaseFragment? = null


	init {
		itemTimelineMapBinding = ItemTimelineMapBinding.inflate(LayoutInflater.from(context), this, true)
		SkinSupportHelper.applySkinSupport(this) { applyBubbleBackground(context) }
	}

	private fun applyBubbleBackground(context: Context) {
		val drawable = DrawableFactory.createRoundedDrawable(
			ContextCompat.getColor(context, R.color.chat_outBubble),
			AutoSizeEtx.dpf2(6f)
		)
		background = drawable
	}

	fun bind(msg: AnnotatedMessageObject?) {
		// A null message only clears the stored value; the map and text rows keep what the
		// previous bind left.
		message = msg
		message?.let { message ->
			itemTimelineMapBinding.mapView.bindMessage(message)
			// Media is read null-safely, so a message without media hides both the address and
			// title rows.
			val address = MessageObject.getMedia(message.messageOwner)?.address
			// A hidden row is made VISIBLE again. If this view is reused for a message that
			// has an address, it is shown.
			if (address.isNullOrEmpty()) {
				itemTimelineMapBinding.mapAddress.visibility = GONE
			} else {
				itemTimelineMapBinding.mapAddress.visibility = VISIBLE
				itemTimelineMapBinding.mapAddress.text = MessageObject.getMedia(message.messageOwner)?.address
			}
			val title = MessageObject.getMedia(message.messageOwner)?.title
			// Same as for the address. Once the title row is GONE, a later bind with a title shows it
			// again.
			if (title.isNullOrEmpty()) {
				itemTimelineMapBinding.mapTitle.visibility = GONE
			} else {
				itemTimelineMapBinding.mapTitle.visibility = VISIBLE
				itemTimelineMapBinding.mapTitle.text = MessageObject.getMedia(message.messageOwner)?.title
			}


		}
	}

	fun setMapAddressSize(size: Int) {
		// Converted from dp to pixels and applied as COMPLEX_UNIT_PX so the platform does not
		// scale it again.
		itemTimelineMapBinding.mapAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(size.toFloat()).toFloat())
	}

	fun setMapTitleSize(size: Int) {
		itemTimelineMapBinding.mapTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(size.toFloat()).toFloat())
	}

	fun setMapWidth(size: Int) {
		var layoutParams = itemTimelineMapBinding.root.layoutParams
		if (layoutParams == null) {
			// Used only before params exist; the height stays WRAP_CONTENT and the width is set
			// from the argument in both cases.
			layoutParams = FrameLayout.LayoutParams(AutoSizeEtx.dp(size.toFloat()), ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		layoutParams.width = AutoSizeEtx.dp(size.toFloat())
		itemTimelineMapBinding.root.layoutParams = layoutParams
	}

}
