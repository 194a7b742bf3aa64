/*
 * A modal text-input dialog whose rounded card, colored from the current Theme, is centered over a
 * dimmed full-screen window with the keyboard shown. Setters may be called before or after
 * onCreate: before, they only store values that applyColors later applies; after, they also update
 * the views. Each edit flows through a TextWatcher that clears the cached validation, rewrites the
 * text to the validator's normalized form, refreshes the counter and enables or disables Confirm.
 * Confirm reports the text to the listener and dismisses; every cancel path reports onCancel.
 */
package com.lanmerex.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.min
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogCommonInputBinding
import org.telegram.ui.ActionBar.Theme

class InputDialog(context: Context) : Dialog(context) {

	/**
	 * Exists only after onCreate, so every method that touches views first checks isInitialized.
	 */
	private lateinit var binding: DialogCommonInputBinding

	private var title: CharSequence = ""
	private var inputText: CharSequence = ""
	private var hintText: CharSequence = ""
	private var confirmText: CharSequence? = null
	private var cancelText: CharSequence? = null
	private var maxLength = 32
	private var listener: InputDialogListener? = null
	private var validator: InputValidator? = null
	private var allowEmpty = false
	private var cancelEnabled = true
	private var confirmAllowed = true
	// Guards against re-entry while the text is replaced with its normalized form.
	private var suppressSync = false
	/**
	 * Last validated text and its result. Any text change clears them, and validateInput reuses
	 * the result only for identical text.
	 */
	private var cachedInput: String? = null
	private var cachedResult: InputValidator.ValidationResult? = null

	/**
	 * After onCreate, setText also fires the TextWatcher, and the explicit sync, counter and
	 * button calls repeat that work.
	 */
	fun setInputText(text: CharSequence?) {
		inputText = text ?: ""
		if (::binding.isInitialized) {
			binding.inputText.setText(inputText)
			binding.inputText.setSelection(binding.inputText.text.length)
			syncInputText()
			updateCounter()
			updateConfirmButton()
		}
	}

	fun setAllowEmpty(allowEmpty: Boolean) {
		this.allowEmpty = allowEmpty
		if (::binding.isInitialized) {
			updateConfirmButton()
		}
	}

	fun setHintText(text: CharSequence?) {
		hintText = text ?: ""
		if (::binding.isInitialized) {
			binding.inputText.hint = hintText
		}
	}

	fun setValidator(validator: InputValidator?) {
		this.validator = validator
		clearCachedValidation()
		if (::binding.isInitialized) {
			applyLengthFilter()
			syncInputText()
			updateCounter()
			updateConfirmButton()
		}
	}

	fun setListener(listener: InputDialogListener?) {
		this.listener = listener
	}

	/**
	 * Values below 1 become 1. Without a validator, existing text is cut to the new limit:
	 * "abcdef" with 4 becomes "abcd". With a validator nothing is cut and only the counter's
	 * denominator changes.
	 */
	fun setMaxLength(maxLength: Int) {
		this.maxLength = maxLength.coerceAtLeast(1)
		if (::binding.isInitialized) {
			applyLengthFilter()
			if (validator == null && binding.inputText.text.length > this.maxLength) {
				binding.inputText.text.delete(this.maxLength, binding.inputText.text.length)
			}
			updateCounter()
			updateConfirmButton()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Must come before super.onCreate and setContentView, because window features cannot be
		// requested once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		super.onCreate(savedInstanceState)
		setCanceledOnTouchOutside(true)
		binding = DialogCommonInputBinding.inflate(LayoutInflater.from(context))
		applyColors(
			DialogColors(
				dialogBackground = Theme.getColor(Theme.key_windowBackgroundWhite),
				text = Theme.getColor(Theme.key_windowBackgroundWhiteBlackText),
				hint = Theme.getColor(Theme.key_windowBackgroundWhiteHintText),
				inputBackground = Theme.getColor(Theme.key_groupcreate_spanBackground),
				confirmBackground = Theme.getColor(Theme.key_featuredStickers_addButton),
				confirmText = Theme.getColor(Theme.key_featuredStickers_buttonText)
			)
		)
		setContentView(binding.root)
		// The root fills the whole window, so a tap outside the card cancels. The empty listener
		// on dialogContent consumes taps inside the card so they never reach the root.
		binding.root.setOnClickListener { cancelDialog() }
		binding.dialogContent.setOnClickListener { }
		// Covers cancel() from the system, such as the back key. cancelDialog calls dismiss rather
		// than cancel, so it does not report twice.
		setOnCancelListener { listener?.onCancel(this) }
		window?.apply {
			setBackgroundDrawable(ColorDrawable())
			setDimAmount(0.5f)
			addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
			decorView.setPadding(0, 0, 0, 0)
			setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
		}
		updateLayoutSize()
	}

	override fun onStart() {
		super.onStart()
		if (!::binding.isInitialized) {
			return
		}
		binding.inputText.requestFocus()
		// The 200 ms delay gives the window time to take focus. The isShowing check skips the
		// keyboard if the dialog closed in the meantime.
		AndroidUtilities.runOnUIThread({
			if (isShowing) {
				AndroidUtilities.showKeyboard(binding.inputText)
			}
		}, 200)
	}

	/**
	 * The window title is removed in onCreate, so the text is kept for the custom title view.
	 */
	override fun setTitle(text: CharSequence?) {
		super.setTitle(text)
		title = text ?: ""
		if (::binding.isInitialized) {
			binding.dialogTitle.text = title
		}
	}

	private fun applyColors(colors: DialogColors) {
		binding.dialogContent.background = createRoundedBackground(colors.dialogBackground, 12f)
		binding.inputContainer.background = createRoundedBackground(colors.inputBackground, 8f)
		binding.buttonCancel.background = createRoundedBackground(colors.inputBackground, 8f)
		binding.buttonConfirm.background = createRoundedBackground(colors.confirmBackground, 8f)

		binding.dialogTitle.apply {
			text = title
			setTextColor(colors.text)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(16f).toFloat())
			paint.isFakeBoldText = true
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
		}

		binding.inputText.apply {
			setTextColor(colors.text)
			setHintTextColor(colors.hint)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(14f).toFloat())
			background = null
			setSingleLine(true)
			maxLines = 1
			includeFontPadding = false
			applyLengthFilter()
			// Runs before the TextWatcher is attached, so the initial text triggers no callbacks.
			// The explicit updates at the end of this method cover that.
			setText(normalizeText(inputText))
			setSelection(text.length)
			hint = hintText
			// onTextChanged invalidates the cache before afterTextChanged revalidates, so the
			// counter and button never read a result for old text.
			addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					clearCachedValidation()
				}

				override fun afterTextChanged(s: Editable?) {
					syncInputText()
					updateCounter()
					updateConfirmButton()
				}
			})
		}

		binding.inputCount.apply {
			setTextColor(colors.hint)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(14f).toFloat())
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
		}

		binding.buttonCancel.apply {
			text = cancelText ?: LocaleController.getString(R.string.Cancel)
			setTextColor(colors.text)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(14f).toFloat())
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
			setOnClickListener { if (cancelEnabled) cancelDialog() }
		}

		binding.buttonConfirm.apply {
			text = confirmText ?: LocaleController.getString(R.string.Confirm)
			setTextColor(colors.confirmText)
			setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(14f).toFloat())
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
			setOnClickListener {
				// Checked again on click, not just through the button's enabled state, so text
				// that fails validation is never delivered.
				if (confirmAllowed && canConfirm()) {
					listener?.onConfirm(this@InputDialog, binding.inputText.text.toString())
					dismiss()
				}
			}
		}
		setButtonEnabled(binding.buttonCancel, cancelEnabled)
		updateConfirmButton()
		updateCounter()
	}

	private fun setButtonEnabled(button: TextView, enabled: Boolean) {
		button.isEnabled = enabled
		// Disabled buttons are drawn at half opacity.
		button.alpha = if (enabled) 1f else 0.5f
	}

	private fun cancelDialog() {
		// Prevents a second onCancel when a tap lands after the dialog has already closed.
		if (!isShowing) {
			return
		}
		listener?.onCancel(this)
		dismiss()
	}

	private fun updateLayoutSize() {
		// Falls back to the resources' width when displaySize is not yet set.
		val screenWidth = AndroidUtilities.displaySize.x.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
		val maxWidth = if (AndroidUtilities.isTablet()) {
			if (AndroidUtilities.isSmallTablet()) 446f else 496f
		} else {
			356f
		}
		// Caps the card at the device-class width and keeps 24 dp free on each side. On a phone
		// 1080 px wide with dp scaling by 3: min(1068, 1080 − 144) = 936 px.
		val resolvedWidth = min(AndroidUtilities.dp(maxWidth), screenWidth - AndroidUtilities.dp(48f)).coerceAtLeast(0)
		val params = binding.dialogContent.layoutParams as FrameLayout.LayoutParams
		params.width = resolvedWidth
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT
		params.gravity = Gravity.CENTER
		binding.dialogContent.layoutParams = params
	}

	private fun applyLengthFilter() {
		// Replaces all filters. With a validator, length is left to that validator.
		binding.inputText.filters = if (validator == null) {
			arrayOf(InputFilter.LengthFilter(maxLength))
		} else {
			emptyArray()
		}
	}

	private fun validateInput(): InputValidator.ValidationResult? {
		// Null means no validator; callers then fall back to the raw text length.
		val activeValidator = validator ?: return null
		val text = binding.inputText.text.toString()
		if (text == cachedInput) {
			return cachedResult
		}
		val result = activeValidator.validate(text)
		cachedInput = text
		cachedResult = result
		return result
	}

	private fun clearCachedValidation() {
		cachedInput = null
		cachedResult = null
	}

	private fun normalizeText(text: CharSequence): String {
		val activeValidator = validator
		if (activeValidator != null) {
			// A null from normalize keeps the text unchanged. Only the initial setText in
			// applyColors uses normalize; later edits use ValidationResult.normalized.
			return activeValidator.normalize(text) ?: text.toString()
		}
		return text.toString()
	}

	private fun canConfirm(): Boolean {
		if (!::binding.isInitialized) {
			return false
		}
		// Empty text with allowEmpty passes even if the validator would reject it.
		if (binding.inputText.text.isEmpty() && allowEmpty) {
			return true
		}
		val result = validateInput()
		// No validator means any non-empty text may be confirmed; empty text only with allowEmpty.
		return if (result == null) binding.inputText.text.isNotEmpty() else result.confirmEnabled
	}

	private fun syncInputText() {
		if (!::binding.isInitialized || validator == null) {
			return
		}
		if (suppressSync) {
			return
		}
		val current = binding.inputText.text.toString()
		val result = validateInput()
		val normalized = result?.normalized ?: current
		// When normalized equals current, there is no further setText, which ends the watcher
		// cycle.
		if (current == normalized) {
			return
		}
		suppressSync = true
		// This setText re-enters the TextWatcher. The nested afterTextChanged skips syncing
		// because suppressSync is set, but it still recounts and re-checks the new text. For a
		// validator whose normalized form drops spaces, "a b" becomes "ab" with the cursor at the
		// end.
		binding.inputText.setText(normalized)
		binding.inputText.setSelection(normalized.length)
		suppressSync = false
	}

	private fun createRoundedBackground(color: Int, radiusDp: Float): GradientDrawable {
		return GradientDrawable().apply {
			setColor(color)
			cornerRadius = AndroidUtilities.dp(radiusDp).toFloat()
		}
	}

	private fun updateCounter() {
		if (!::binding.isInitialized) {
			return
		}
		// The validator's count may differ from the character count. Either way it is shown
		// against maxLength, as in "5/32".
		val count = validateInput()?.count ?: binding.inputText.text.length
		binding.inputCount.text = "$count/$maxLength"
	}

	private fun updateConfirmButton() {
		if (!::binding.isInitialized) {
			return
		}
		setButtonEnabled(binding.buttonConfirm, confirmAllowed && canConfirm())
	}

	private data class DialogColors(
		val dialogBackground: Int,
		val text: Int,
		val hint: Int,
		val inputBackground: Int,
		val confirmBackground: Int,
		val confirmText: Int
	)

	/**
	 * validate runs on every distinct text. Its result supplies the replacement text, the counter
	 * value and whether Confirm may be pressed.
	 */
	interface InputValidator {

		fun normalize(text: CharSequence): String?

		fun validate(text: CharSequence): ValidationResult

		data class ValidationResult(
			val normalized: String,
			val count: Int,
			val confirmEnabled: Boolean
		)
	}

	/**
	 * onConfirm receives the text as it stands when Confirm is tapped, which is already
	 * normalized, before the dialog is dismissed.
	 */
	interface InputDialogListener {
		fun onConfirm(dialog: InputDialog, inputText: String)

		fun onCancel(dialog: InputDialog)
	}
}
