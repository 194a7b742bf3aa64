/*
 * Shows a full-screen themed dialog with a checkbox and cancel/confirm buttons, and leaves both
 * button actions to subclasses. The binding is inflated when the object is built. The init block
 * then colors, labels and wires the views before onCreate attaches them to the window. Subclasses
 * learn the user's choice only through onConfirmRequested, which receives the checkbox state at
 * the moment of the tap.
 */
package app.links

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.network.WrappedException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogPpNoForwardsDownloadBinding
import org.telegram.ui.ActionBar.Theme

abstract class NoForwardsDownloadDialog(
    context: Context,
) : Dialog(context) {
    /**
     * Inflated during construction, so the init block and setTipText can use the views before
     * onCreate runs.
     */
    private val binding : DialogPpNoForwardsDownloadBinding = DialogPpNoForwardsDownloadBinding.inflate(LayoutInflater.from(this.context))

    init {
        binding.dialogHeadIcon.setImageResource(R.drawable.icon_stop_loading)

        binding.dialogCheck.setDrawBackgroundAsArc(14)
        binding.dialogCheck.setColor(
            Theme.key_windowBackgroundWhiteBlueHeader,
            Theme.key_windowBackgroundWhiteBlueHeader, Theme.key_windowBackgroundWhite
        )

        // The content panel gets the 12dp rounded corners, and onCreate clears the window
        // background so those corners stay visible.
        binding.dialogContentBg.background = DrawableFactory.createRoundedDrawable(
            Theme.getColor(Theme.key_windowBackgroundWhite),
            AutoSizeEtx.dpf2(12f),
            0,
            0,
        )

        val dialogCorner = AutoSizeEtx.dpf2(8f)
        binding.dialogBtnCancel.background = DrawableFactory.createRoundedDrawable(
            Theme.getColor(Theme.key_chat_inFileBackground), dialogCorner, 0, 0
        )
        binding.dialogBtnConfirm.background = DrawableFactory.createRoundedDrawable(
            Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader), dialogCorner, 0, 0
        )

        binding.dialogCheckDes.setTextColor(Theme.getColor(Theme.key_chats_message))
        binding.dialogContent.setTextColor(Theme.getColor(Theme.key_chats_name))

        binding.dialogCheckDes.text = LocaleController.getString(R.string.PPNoForwordsDownloadCheck)
        binding.dialogBtnCancel.text = LocaleController.getString(R.string.Cancel)
        binding.dialogBtnConfirm.text = LocaleController.getString(R.string.LanmerexSaveSure)

        // The box starts checked, so confirming without touching it passes true.
        binding.dialogCheck.setChecked(true, false)
        // Initialization passes false as the second argument, while taps pass true.
        binding.dialogCheckContainer.setOnClickListener {
            binding.dialogCheck.setChecked(!binding.dialogCheck.isChecked, true)
        }
        binding.dialogBtnCancel.setOnClickListener {
            onCancelRequested()
        }
        // Neither handler dismisses the dialog; the subclass decides what happens next.
        binding.dialogBtnConfirm.setOnClickListener {
            onConfirmRequested(binding.dialogCheck.isChecked)
        }
    }

    /**
     * Null or "" selects the generic tip, and any other value is substituted into the formatted
     * tip string.
     */
    fun setTipText(content: String?) {
        if (content.isNullOrEmpty()) {
            binding.dialogContent.text = LocaleController.getString(R.string.PPNoForwordsDownloadTipsBlur)
        } else {
            binding.dialogContent.text = LocaleController.formatString(R.string.PPNoForwordsDownloadTips, content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val win = window
        if (win != null) {
            // requestFeature must run before setContentView, so the window is configured first.
            win.requestFeature(Window.FEATURE_NO_TITLE)
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            win.decorView.setPadding(0, 0, 0, 0)
        }

        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(binding.root)
        if (win != null) {
            // Resizing after setContentView makes the dialog cover the whole screen. A failure
            // here is only reported to Crashlytics under "dialog-full", so onCreate still
            // completes.
            try {
                win.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } catch (e: Throwable) {
                val ex = WrappedException("dialog-full", e)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    abstract fun onCancelRequested()
    /**
     * Called from the confirm button with the current checkbox state.
     */
    abstract fun onConfirmRequested(confirmed: Boolean)
}
