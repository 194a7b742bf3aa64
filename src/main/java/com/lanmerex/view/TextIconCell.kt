/*
 * Builds a settings-style row holding a left icon, left text, right text, right arrow and divider
 * line. The layout is inflated through a view binding and the time it took is reported. XML
 * attributes are then applied, and the root is added at a fixed height taken from defaultHeight.
 * After that, callers switch the row between plain, icon and full presets, and each preset resets
 * the parts it does not use. applySkin reapplies the theme colours, using the right-text colour
 * resource that applyAttributes stored.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx

import app.analytics.AnalyticsTracker

import app.search.resources.ViewUtils

import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutTextIconCellBinding
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.SettingsActivity

import skin.support.widget.SkinCompatFrameLayout

class TextIconCell: SkinCompatFrameLayout
{
	private lateinit var binding: LayoutTextIconCellBinding
	// Row height in dp, converted by AutoSizeEtx.dp whenever the root's layout params are built.
	private var defaultHeight: Float = 48f
	// Only the first AttributeSet passed to applyAttributes is kept; later calls leave it
	// unchanged.
	private var styledAttributes: AttributeSet? = null

	 constructor(context: Context): super(context) {
		initViews(null)
	 }

 	private fun initViews(set: AttributeSet?) {
    val context = context
		val inflater = LayoutInflater.from(context)
		val startInflate = System.currentTimeMillis()
		// Inflated with no parent, so the root's XML layout params are not used; addView below
		// supplies explicit ones.
		binding = LayoutTextIconCellBinding.inflate(inflater,null,false)
		// Reports how long inflating the layout took
		AnalyticsTracker.trackViewInflateTime(System.currentTimeMillis() - startInflate, TextIconCell::class.java.simpleName)
		applyAttributes(set)

		val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(defaultHeight))
		layoutParams.gravity = Gravity.CENTER_VERTICAL
		addView(binding.root, layoutParams)
	}

	 constructor(context: Context, set: AttributeSet?): super(context, set){
		initViews(set)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Forces an exact width equal to the size in the parent's spec, whatever its mode, so the
		// row fills the offered width even when wrap_content is requested; the height spec passes
		// through unchanged.
		super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec)
	}

	private fun applyAttributes(set: AttributeSet?){
    if (styledAttributes == null){
    	styledAttributes = set
		}
		val ta = context.obtainStyledAttributes(set, R.styleable.TextIconCell)
		val leftText = ViewUtils.getStringOrResource(ta, R.styleable.TextIconCell_leftText)
		if (leftText != null){
			binding.leftText.text = leftText
		}
		// A missing attribute yields resource id 0, and takeIf turns that into the default colour
		// resource.
		binding.leftText.setTextColorRes(ta.getResourceId(R.styleable.TextIconCell_leftTextColor, 0).takeIf { it != 0 }?: R.color.windowBackgroundWhiteBlackText)
		val rightText = ViewUtils.getStringOrResource(ta, R.styleable.TextIconCell_rightText)
		if (rightText != null){
			binding.rightText.text = rightText
		}
		// Stored because applySkin re-reads this resource id to recolour the right text after a
		// skin change.
		rightTextColorRes = ta.getResourceId(R.styleable.TextIconCell_rightTextColor, 0).takeIf { it != 0 }?: R.color.windowBackgroundWhiteValueText
		binding.rightText.setTextColor(ContextCompat.getColor(context, rightTextColorRes))
		// With an icon, a SRC_IN tint is added only when leftTint is set. Without one, the icon is
		// GONE and the left text gets a 16dp start margin instead.
		ta.getResourceId(R.styleable.TextIconCell_leftIcon, 0).takeIf { it != 0 }?.let { iconId ->
			val iconTint = R.styleable.TextIconCell_leftTint
			if (ta.hasValue(iconTint)){
				val tint = ta.getColor(iconTint, Color.BLACK)
				binding.leftIcon.colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
			}
			binding.leftIcon.visibility = View.VISIBLE
			binding.leftIcon.setImageResource(iconId)
		}?: run {
			binding.leftIcon.visibility = View.GONE
			val leftTextLp = binding.leftText.layoutParams as ConstraintLayout.LayoutParams
			leftTextLp.setMargins(AutoSizeEtx.dp2(16f),0,0,0)
			binding.leftText.layoutParams = leftTextLp
		}
		// The divider is shown unless hasLine is explicitly false.
		val hasLine = ta.getBoolean(R.styleable.TextIconCell_hasLine, true)
		binding.divideLine.visibility = if (hasLine) View.VISIBLE else View.GONE
		val lineLp = binding.divideLine.layoutParams as ViewGroup.MarginLayoutParams
		// Defaults to 14dp when dividerMargin is absent; the value is written into the divider's
		// existing params object as its left margin.
		val lineMargin = ta.getDimensionPixelSize(R.styleable.TextIconCell_dividerMargin, AutoSizeEtx.dp(14f))
		lineLp.leftMargin = lineMargin
		// Recycled only after every attribute has been read.
		ta.recycle()
  }

	fun setLeftIconColorFilter(colorFilter: ColorFilter) {
    binding.leftIcon.colorFilter = colorFilter
	}

	fun setLeftTextColor(color: Int) {
    binding.leftText.setTextColor(color)
	}

	fun setLeftTextSize(size: Float) {
    // The size arrives in dp, is converted to pixels, and is set in PX units so TextView applies
    // no second scaling.
    binding.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(size))
	}

	fun setRightText(text: String) {
    setRightTextInternal(text)
	}

	fun setLeftText(leftText: String) {
		binding.leftText.text = leftText
	}

	// Draws the icon white over a coloured background with 2dp padding at 28dp. The background
	// takes the fill and pressed colours and draws a border only when the current theme is dark.
	private fun setLeftIconStyle(fillColor: Int, pressedColor: Int, iconRes: Int){
    binding.leftIcon.visibility = View.VISIBLE
    binding.leftIcon.setImageResource(iconRes)
    binding.leftIcon.setPadding(AutoSizeEtx.dp(2f),AutoSizeEtx.dp(2f),AutoSizeEtx.dp(2f),AutoSizeEtx.dp(2f))
		binding.leftIcon.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
		setLeftIconSize(28f)
		val colorBackground = SettingsActivity.SettingCell.Background()
		colorBackground.setColor(fillColor, pressedColor)
		colorBackground.setDrawBorder(Theme.isCurrentThemeDark())
		binding.leftIcon.background = colorBackground
	}

	fun setDefaultHeight(height: Float){
		defaultHeight = height
		// Replaces the root's layout params, so gravity is set again on the new object.
		refreshHeight()
	}

	// Sets only the divider's left margin, from a dp value; the other margins become 0.
	fun setDivideLineToRight(right: Float){
		val lineLp = binding.divideLine.layoutParams as ConstraintLayout.LayoutParams
		lineLp.setMargins(AutoSizeEtx.dp2(right), 0, 0, 0)
	}

	private fun refreshHeight(){
		val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(defaultHeight))
		layoutParams.gravity = Gravity.CENTER_VERTICAL
		binding.root.layoutParams = layoutParams
	}

	fun setLeftIconSize(size: Float){
    val iconLp = binding.leftIcon.layoutParams
		iconLp.height = AutoSizeEtx.dp(size)
		iconLp.width = AutoSizeEtx.dp(size)
		binding.leftIcon.layoutParams = iconLp
	}
	private var rightTextColorRes: Int =0

	// Uses 8dp next to a visible icon and 16dp when there is none.
	private fun setLeftTextMargin(left: Boolean){
    val leftLp = binding.leftText.layoutParams as ConstraintLayout.LayoutParams
		leftLp.setMargins(AutoSizeEtx.dp2(if (left) 8f else 16f), 0, 0, 0)
		binding.leftText.layoutParams = leftLp
	}

	private fun setRightTextInternal(text: CharSequence?){
		binding.rightText.text = (text?:"")
		// A null or empty text becomes INVISIBLE rather than GONE, so the row keeps its space.
		binding.rightText.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
	}

	// A null marginEnd leaves the right text's margins alone. Otherwise only the end margin is
	// set, for example 0 from the presets, and the other margins are cleared to 0.
	fun setRightArrow(isShow: Boolean, marginEnd: Int?){
		binding.rightArrow.visibility = if (isShow) View.VISIBLE else View.GONE
		marginEnd?.let {
			 val textLp = binding.rightText.layoutParams as ConstraintLayout.LayoutParams
			textLp.setMargins(0, 0, marginEnd, 0)
			binding.rightText.layoutParams = textLp
		}
	}



	// Clears the drawable, background and filter so a row reused after setFullItem or setIconItem
	// shows no leftover icon styling; the hidden divider stays INVISIBLE to keep its space.
	fun setPlainItem(text: String, showLine: Boolean){
		binding.leftText.text = text
		binding.leftIcon.visibility = View.GONE
		binding.leftIcon.setImageDrawable(null)
		binding.leftIcon.background = null
		binding.leftIcon.colorFilter = null
		setLeftTextMargin(false)
		setRightTextInternal(null)
		setRightArrow(false, 0)
		binding.divideLine.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
	}

	fun setIconItem(text: String, iconRes:Int, showLine: Boolean){
		binding.leftText.text = text
		binding.leftIcon.visibility = View.VISIBLE
		binding.leftIcon.background = null
		binding.leftIcon.colorFilter = null
		// Undoes the 2dp padding that setLeftIconStyle applies in the full preset.
		binding.leftIcon.setPadding(0,0,0,0)
		binding.leftIcon.setImageResource(iconRes)
		setLeftTextMargin(true)
		setRightTextInternal(null)
		setRightArrow(false, 0)
		binding.divideLine.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
	}

	// The only preset that can show right text and the arrow; a null rightText hides the right
	// text.
	fun setFullItem(text: String, rightText: CharSequence?, showArrow: Boolean, iconRes:Int, fillColor: Int, pressedColor: Int, showLine: Boolean){
		binding.leftText.text = text
		setLeftIconStyle(fillColor, pressedColor , iconRes)
		setLeftTextMargin(true)
		setRightTextInternal(rightText)
		setRightArrow(showArrow, 0)
		binding.divideLine.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
	}

	// Reapplies the stored right-text colour resource and the theme's icon and divider colours
	// after a skin change, then redraws.
	override fun applySkin() {
		super.applySkin()
		binding.rightText.setTextColor(ContextCompat.getColor(context, rightTextColorRes))
		binding.rightArrow.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon), PorterDuff.Mode.SRC_IN)
		binding.divideLine.setBackgroundColor(Theme.getColor(Theme.key_divider))
		invalidate()
	}

	companion object
}
