/*
 * Builds a full-screen dialog without a title that tells the user about an APK at the given path.
 * It has a confirm button and a help button, and the caller supplies their click handlers through
 * the two setters. The binding is inflated when the object is built. init fills the texts and
 * hands the background painter to SkinSupportHelper, and onCreate then sizes the window and
 * attaches the same root view. The setters only touch the bound buttons, so they work before or
 * after show.
 */
package com.lanmerex.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.feed.Dimens
import ui.UiUtils
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogApkInstallStatementBinding

class ApkInstallDialog(context: Context, path: String) : Dialog(context) {
    /**
     * Inflated from the dialog's own context with no parent, so onCreate sets the root's layout
     * params by hand.
     */
    private val binding = DialogApkInstallStatementBinding.inflate(LayoutInflater.from(this.context))

    fun setConfirmClickListener(clickListener: View.OnClickListener) {
        binding.dialogBtnConfirm.setOnClickListener(clickListener)
    }

    fun setHelpClickListener(listener: View.OnClickListener) {
        binding.dialogBtnGroup.setOnClickListener(listener)
    }

    /**
     * Paints a 12dp white rounded card behind the content and an 8dp rounded background in the
     * blue header colour on the help button, with no stroke. It reads both colours from the given
     * context each time it runs.
     */
    private fun applyBackgrounds(weak: ApkInstallDialog, context: Context) {
        val cardBackground = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.windowBackgroundWhite),
            radius = Dimens.dpFloat(12),
            strokeColor = 0,
            strokeWidth = 0
        )
        weak.binding.dialogContentBg.background = cardBackground
        val groupBackground = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlueHeader),
            radius = Dimens.dpFloat(8),
            strokeColor = 0,
            strokeWidth = 0
        )
        weak.binding.dialogBtnGroup.background = groupBackground
    }

    private fun fillWindow(weak: ApkInstallDialog) {
        val win = weak.window
            ?: return
        win.setLayout(-1, -1)
    }

    init {
        val root = binding.root
        SkinSupportHelper.instance.applySkinSupport(root) {
            applyBackgrounds(this, context)
        }
        binding.dialogHeadIcon.setImageResource(R.drawable.icon_stop_loading)
        binding.dialogTitle.setText(LocaleController.getString(R.string.LanmerexDialogTitleHint))
        // The path is the format argument of LanmerexApkOpenTips, so the message shows it as
        // given.
        binding.dialogDes.setText(LocaleController.formatString(R.string.LanmerexApkOpenTips, path))
        binding.dialogBtnGroup.setText(LocaleController.getString(R.string.EnterGroupMoreHelp))
        binding.dialogBtnConfirm.setText(LocaleController.getString(R.string.LanmerexDialogBtnKnow))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
            // setContentView below.
            window.requestFeature(1)
            // A transparent background, zero decor padding and -1 (MATCH_PARENT) sizes let the
            // bound layout cover the whole screen.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(-1, -1)
            window.decorView.setPadding(0, 0, 0, 0)
        }
        val layoutParams = ViewGroup.LayoutParams(-1, -1)
        binding.root.layoutParams = layoutParams
        setContentView(binding.root)
        // Sizes the window to MATCH_PARENT again through UiUtils. fillWindow returns without
        // change when the dialog has no window.
        UiUtils.runWithDefaults { fillWindow(this) }
    }
}
