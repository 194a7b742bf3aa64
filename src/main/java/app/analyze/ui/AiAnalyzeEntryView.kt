/*
 * Shows an entry chip with an icon and a label, where the icon follows an integer state from a
 * SummaryViewModel: the default icon, a spinning loading icon or a finished icon. The model is
 * observed only while the view is attached to a window. setAiMessageAnalyzeMachine swaps models
 * and re-registers the observer if the view is attached. Detaching unregisters the observer, stops
 * the spin and resets to the default state, and applySkin re-reads theme colors for the text, icon
 * tint and background.
 */
package app.analyze.ui

import ai.analyze.SummaryViewModel
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.feed.Dimens
import widget.BaseView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

/** AI 分析入口：根据 [SummaryViewModel] 的状态切换图标（默认/加载/完成）。 */
class AiAnalyzeEntryView(context: Context) : BaseView(context) {

	private val icon: ImageView = ImageView(context)
	private val label: TextView = TextView(context)
	/**
	 * Holds the running infinite spin so it can be cancelled; null whenever no spin is running.
	 */
	private var rotationAnimator: ObjectAnimator? = null
	/**
	 * Last applied state; it starts at 0, matching the default icon set in init, so a first
	 * delivered 0 changes nothing.
	 */
	private var state: Int = 0

	private var machine: SummaryViewModel? = null

	/**
	 * Kept as one instance so the same reference can be passed to both observe and stopObserving.
	 */
	private val stateObserver = Observer<Int> { setState(it) }

	init {
		orientation = HORIZONTAL
		setPadding(Dimens.dp(8), 0, Dimens.dp(8), 0)

		icon.scaleType = ImageView.ScaleType.FIT_CENTER
		addView(icon, LayoutParams(Dimens.dp(18), Dimens.dp(18)).apply {
			gravity = Gravity.CENTER_VERTICAL
		})

		label.maxLines = 1
		label.ellipsize = TextUtils.TruncateAt.END
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(14))
		addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
			gravity = Gravity.CENTER_VERTICAL
			leftMargin = Dimens.dp(2)
		})

		label.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText))
		icon.colorFilter = PorterDuffColorFilter(
			Theme.getColor(Theme.key_windowBackgroundWhiteValueText),
			PorterDuff.Mode.SRC_IN,
		)
		icon.setImageResource(R.drawable.ic_msg_analyze_enter)
		label.text = LocaleController.getString(R.string.MessageAiAnalyzeEnter)

		// Only the top-left and bottom-left corners are rounded, since the x,y radius pairs run
		// clockwise from top-left. The red fill is only an opaque base, and the SRC_IN filter
		// paints the theme background color over that shape.
		background = GradientDrawable().apply {
			cornerRadii = floatArrayOf(
				Dimens.dpFloat(12), Dimens.dpFloat(12),
				0f, 0f,
				0f, 0f,
				Dimens.dpFloat(12), Dimens.dpFloat(12),
			)
			setColor(Color.RED)
			colorFilter = PorterDuffColorFilter(
				Theme.getColor(Theme.key_windowBackgroundWhite),
				PorterDuff.Mode.SRC_IN,
			)
		}
	}

	private fun startRotation() {
		// Cancelling any previous animator keeps two animators from driving the same rotation
		// property.
		rotationAnimator?.cancel()
		rotationAnimator = ObjectAnimator.ofFloat(icon, "rotation", 0f, 360f).apply {
			duration = 1000
			repeatCount = ValueAnimator.INFINITE
			interpolator = LinearInterpolator()
			start()
		}
	}

	private fun stopRotation() {
		rotationAnimator?.cancel()
		rotationAnimator = null
		// Cancel leaves the icon at whatever angle it had reached, so rotation is set back to
		// upright.
		icon.rotation = 0f
	}

	// 1 = 加载中，2 = 完成，其余为默认态
	private fun setState(newState: Int) {
		// Repeated values are ignored, so receiving state 1 twice does not restart the spin from 0
		// degrees.
		if (state == newState) return
		state = newState
		when (newState) {
			1 -> {
				icon.setImageResource(R.drawable.ic_analyze_loading)
				startRotation()
			}
			2 -> {
				icon.setImageResource(R.drawable.ic_analyze_finfish)
				stopRotation()
			}
			else -> {
				icon.setImageResource(R.drawable.ic_msg_analyze_enter)
				stopRotation()
			}
		}
	}

	override fun applySkin() {
		super.applySkin()
		label.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteValueText))
		icon.colorFilter = PorterDuffColorFilter(
			Theme.getColor(Theme.key_windowBackgroundWhiteValueText),
			PorterDuff.Mode.SRC_IN,
		)
		// The background built in init is still the same GradientDrawable, so retinting its filter
		// is enough.
		background.colorFilter = PorterDuffColorFilter(
			Theme.getColor(Theme.key_windowBackgroundWhite),
			PorterDuff.Mode.SRC_IN,
		)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		machine?.observe(stateObserver)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		machine?.stopObserving(stateObserver)
		stopRotation()
		// Resetting to 0 means that after reattaching, a delivered state of 1 or 2 counts as a
		// change and is applied again.
		setState(0)
	}

	fun setAiMessageAnalyzeMachine(machine: SummaryViewModel?) {
		// Observers are registered only while attached, so the old model is unregistered only
		// then; when detached, onAttachedToWindow registers the new model later.
		if (isAttachedToWindow) {
			this.machine?.stopObserving(stateObserver)
		}
		this.machine = machine
		if (isAttachedToWindow) {
			this.machine?.observe(stateObserver)
		}
	}
}
