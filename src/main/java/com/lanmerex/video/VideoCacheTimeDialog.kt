/*
 * Full-screen dialog for choosing how long cached video is kept, with four options stored as an
 * index in CacheConfig's keep-time option. The content is inflated at construction, and onCreate
 * configures the window and then wires labels and listeners through setupViews. Tapping an option
 * saves it at once and refreshes the checkmarks. Confirm saves the checked index again, runs the
 * optional callback and dismisses, while Cancel only dismisses and leaves already tapped choices
 * stored.
 */
package com.lanmerex.video

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import app.chat.session.CacheConfig
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.view.LeftCheckBoxRightTextView
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogVideoTimeSetBinding
import org.telegram.ui.ActionBar.Theme

class VideoCacheTimeDialog(context: Context) : Dialog(context) {

    private val binding = DialogVideoTimeSetBinding.inflate(LayoutInflater.from(context), null, false)
    private var confirmCallback: (() -> Unit)? = null
    /**
     * A view's position in this list is the stored option index, and that order is set in
     * bindOptions.
     */
    private val optionViews = mutableListOf<LeftCheckBoxRightTextView>()

    init {
        binding.optionRoot.background = GradientDrawable().apply {
            setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
            cornerRadius = AutoSizeEtx.dpf2(8f)
        }
    }

    /**
     * Checks only the view whose index equals the stored option, so a stored value outside 0..3
     * leaves every view unchecked.
     */
    private fun updateChecks() {
        val currentOption = CacheConfig.INSTANCE.getKeepTimeOption()
        optionViews.forEachIndexed { index, view ->
            view.setCheck(currentOption == index)
        }
    }

    private fun bindOptions() {
        // Order matters: optino4 comes first and so takes index 0, the "never" label, while
        // optino1 to optino3 take indexes 1 to 3.
        optionViews += binding.optino4
        optionViews += binding.optino1
        optionViews += binding.optino2
        optionViews += binding.optino3

        optionViews.forEachIndexed { index, view ->
            view.setText(getOptionLabel(index))
            view.setOnClickListener {
                CacheConfig.INSTANCE.setKeepTimeOption(index)
                updateChecks()
            }
        }
        updateChecks()
    }

    private fun setupViews() {
        binding.recordPeriod.text = LocaleController.getString("CacheClearTime", R.string.CacheClearTime)
        bindOptions()


        binding.cancel.text = LocaleController.getString("Cancel", R.string.Cancel)
        binding.confirm.text = LocaleController.getString("Confirm", R.string.Confirm)

        binding.cancel.setOnClickListener {
            dismiss()
        }


        SkinSupportHelper.applyRippleBackground(binding.confirm)
        binding.confirm.setOnClickListener {
            // 获取当前选中的选项索引并保存
            val selectedIndex = optionViews.indexOfFirst { it.isChecked() }
            CacheConfig.INSTANCE.setKeepTimeOption(if (selectedIndex >= 0) selectedIndex else 0)

            confirmCallback?.invoke()
            dismiss()
        }
    }

    /**
     * Passing null removes any earlier callback, so confirm then only saves and dismisses.
     */
    fun setConfirmCallback(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 移除标题栏
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        // This comes after requestFeature, because Android rejects window feature requests once
        // content has been set.
        setContentView(binding.root)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.black_10)))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        setupViews()
    }

    companion object {
        /**
         * Index 0 is "never", and 1 to 3 are one day, one week and one month as plural strings
         * with count 1. Any other index yields an empty label.
         */
        fun getOptionLabel(index: Int): String {
            return when (index) {
                0 -> LocaleController.getString("AutoDeleteMediaNever", R.string.AutoDeleteMediaNever)
                1 -> LocaleController.formatPluralString("Days", 1)
                2 -> LocaleController.formatPluralString("Weeks", 1)
                3 -> LocaleController.formatPluralString("Months", 1)
                else -> ""
            }
        }

    }

}
