/*
 * Shows a rounded dialog for entering a name of at most maxLength characters, with a length
 * counter and cancel and confirm buttons. onCreate inflates and styles the views, and then
 * initViews wires the click and Enter handlers, installs the text watcher and applies title,
 * initialText and hint, so those must be set before the dialog is first shown. The watcher
 * truncates input, enables confirm only while the length fits, and refreshes the counter. Confirm
 * and Enter call listener.onConfirm only when the trimmed text fits.
 */
package com.lanmerex.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import app.login.LoginCallback
import app.search.resources.ViewUtils
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogAlertlBinding

/**
 * 输入框
 */
class InputNameDialog(context: Context) : Dialog(context) {

    /**
     * Assigned in onCreate; text, dismiss and every helper read it, so using any of them earlier
     * throws.
     */
    private lateinit var binding: DialogAlertlBinding
    var title: String = ""
    var initialText: String = ""
    var maxLength: Int = 32
    var hint: String = ""
    /**
     * Turns true once an initialText longer than maxLength has been edited down to fit; from then
     * on, overlong typing is truncated too.
     */
    var limitExceeded: Boolean = false
    var listener: LoginCallback? = null

    val text: String
        get() = binding.editName.text.toString()

    // Region: Name Field Setup

    private fun setupNameField() {
        with(binding.editName) {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.windowBackgroundWhiteBlackText
                )
            )
            setHintColor(
                ContextCompat.getColor(
                    context,
                    R.color.windowBackgroundWhiteHintText
                )
            )

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Truncates only when the text is over maxLength and the initial text was
                    // empty, fit, or has since been edited down. For example, with maxLength 32
                    // and a 40-character initialText, all 40 characters stay and confirm is
                    // disabled; after the user deletes down to 32, typing a 33rd character is cut
                    // off.
                    if ((limitExceeded || initialText.isEmpty() || (initialText.isNotEmpty() && initialText.length <= maxLength)) &&
                        s.isNotEmpty() && s.length > maxLength) {
                        s.delete(maxLength, s.length)
                        // setText re-enters this watcher, but the text now fits, so truncation
                        // does not repeat; the cursor is then put back at the end.
                        binding.editName.setText(s)
                        binding.editName.setSelection(s.length)
                    }

                    if (initialText.isNotEmpty() && initialText.length > maxLength && s.length <= maxLength) {
                        limitExceeded = true
                    }

                    // Same as s.length <= maxLength, so an emptied field keeps confirm enabled.
                    binding.confirm.isEnabled = s.isEmpty() || (s.isNotEmpty() && s.length <= maxLength)
                    updateNameLimit(s.length)
                }
            })
        }

        updateNameLimit(0)
        SkinSupportHelper.applyRippleBackground(binding.confirm)
        AndroidUtilities.runOnUIThread({ focusAndShowKeyboard() }, 200)
    }

    private fun focusAndShowKeyboard() {
        binding.editName.requestFocus()
        AndroidUtilities.showKeyboard(binding.editName)
    }

    // Endregion

    // Region: Button Click Handlers

    private fun onCancelClick(view: View) {
        listener?.onCancel()
    }

    private fun bindClickListeners() {
        binding.cancel.setOnClickListener { onCancelClick(it) }
        binding.confirm.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Checks the trimmed length, so leading or trailing spaces do not count toward maxLength, and
     * an empty field passes too; the dialog itself stays open.
     */
    private fun onConfirmClick(view: View) {
        val text = binding.editName.text.toString()

        val trimmedText = text.trim()
        val isValidLength: Boolean = (trimmedText.isEmpty() ||
                (trimmedText.isNotEmpty() && trimmedText.length <= maxLength))

        if (isValidLength) {
            listener?.onConfirm()
        }
    }

    // Endregion

    // Region: Initialization

    private fun initViews() {
        bindClickListeners()
        setupNameField()

        // With no initial text, confirm starts disabled until the first edit; otherwise the
        // watcher, fired by setText below, recomputes it from the length.
        binding.confirm.isEnabled = initialText.isEmpty().not()
        binding.cancel.text = LocaleController.getString("Cancel", R.string.Cancel)
        binding.confirm.text = LocaleController.getString("Confirm", R.string.Confirm)
        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
        }
        if (initialText.isNotEmpty()) {
            binding.editName.setText(initialText)
            binding.editName.setSelection(initialText.length)
        } else {
            binding.editName.setHintText(if (!TextUtils.isEmpty(hint)) hint else "")
        }
        binding.editName.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter is consumed on both down and up but confirms only on up, once per press.
                // This bypasses the button's enabled state, so it can confirm a kept long
                // initialText whose trimmed length fits.
                if (event.action == KeyEvent.ACTION_UP) {
                    // 执行确定操作
                    val inputText = binding.editName.text.toString()
                    val trimmedText = inputText.trim()
                    val isValidLength = trimmedText.isEmpty() ||
                            (trimmedText.isNotEmpty() && trimmedText.length <= maxLength)

                    if (isValidLength) {
                        listener?.onConfirm()
                    }
                }
                true // 消费回车事件
            } else {
                false
            }
        }
    }

    // Endregion

    // Region: Skin Support

    private fun applyCancelBackground() {
        // Given to applySkinSupport in onCreate, which runs it at once and keeps it as the cancel
        // button's skin callback.
        binding.cancel.background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(
                binding.cancel.context,
                R.color.chat_inFileBackground
            ), AutoSizeEtx.dpf2(8f)
        )
    }

    // Endregion

    // Region: Name Limit UI

    private fun updateNameLimit(length: Int) {
        // The length shown can exceed maxLength while a long initialText is kept.
        val limitText = LocaleController.formatString(
            R.string.PlanEditInputLimit,
            length,
            maxLength
        )
        binding.nameLimit.text = limitText
    }

    // Endregion

    // Region: Lifecycle

    override fun dismiss() {
        AndroidUtilities.hideKeyboard(binding.editName)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView below.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        binding = DialogAlertlBinding.inflate(inflater, null, false)

        // The window background is made transparent below, so this 12dp rounded shape forms the
        // visible card.
        val shape = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.windowBackgroundWhite))
            cornerRadius = AutoSizeEtx.dpf2(12f)
        }
        binding.tvContentRoot.background = shape

        // 另一个形状

        val shape1 = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.groupcreate_spanBackground))
            cornerRadius = AutoSizeEtx.dpf2(8f)
        }
        binding.nameGroup.background = shape1

        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        SkinSupportHelper.applySkinSupport(binding.cancel) {
            applyCancelBackground()
        }

        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(ViewUtils.getColorCompat(context,R.color.transparent_easy_photos)))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Outside taps cancel and dismiss the dialog, which hides the keyboard without calling
        // listener.onCancel.
        setCanceledOnTouchOutside(true)

        initViews()
    }

    // Endregion
}
