/*
 * Provides a base bottom sheet that sets an empty frame as its custom view during construction. It
 * then inflates resId with OkLayoutInflater, adds the result so it fills the frame, and passes it
 * to onViewInflated.
 */
package app.disk

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.lanmerex.layoutinflate.OkLayoutInflater
import org.telegram.ui.ActionBar.BottomSheet
import skin.support.widget.SkinCompatFrameLayout

abstract class InflatedBottomSheet(
	private val resId: Int,
	private val context: Context
) : BottomSheet(context, true) {

	private val okLayoutInflater by lazy {
		OkLayoutInflater(context)
	}

	private val emptyView: SkinCompatFrameLayout

	init {
		emptyView = SkinCompatFrameLayout(context)
		setCustomView(emptyView)
		inflateLayout()
	}

	private fun inflateLayout() {
		okLayoutInflater.inflate(resId, null) { v ->
			emptyView.addView(v, MATCH_PARENT, MATCH_PARENT)
			onViewInflated(v)
		}
	}

	abstract fun onViewInflated(view: View)
}
