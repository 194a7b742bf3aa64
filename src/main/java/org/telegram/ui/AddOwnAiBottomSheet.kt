/*
 * Shows a bottom sheet where the user enters a key for the AI type given by aiType. The field is
 * prefilled with any key already stored by TranslationController. Confirming sends the key through
 * AiMessageSender while an AiCheckDialog is shown. On a successful result the key and the returned
 * AI list are saved, the sheet closes and requestCallBack gets the result; otherwise
 * requestCallBack gets an error. onViewInflated must set binding before initView and aiHelper use
 * it.
 */
package org.telegram.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import aicheck.ui.AiCheckDialog
import aicheck.ui.AiMessageSender
import app.disk.InflatedBottomSheet
import lazy.LazyFactory
import app.navigation.ViewScopeHelper
import app.util2.ResultCallback2
import com.lanmerex.config.UserConfig
import com.lanmerex.gpt.AiResult
import com.lanmerex.language.TranslationController
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.DialogAddEdtAiKeyBinding
import org.telegram.ui.ActionBar.BaseFragment

open class AddOwnAiBottomSheet(
    var aiType: Int,
    var aiName: String,
    var isNeedRefreshConfig: Boolean,
    val baseFragment: BaseFragment,
    val requestCallBack: ResultCallback2<AiResult?>
) : InflatedBottomSheet(R.layout.dialog_add_edt_ai_key, baseFragment.context) {

    private lateinit var binding: DialogAddEdtAiKeyBinding

    /**
     * If the parent activity yields no lifecycle scope, the block falls back to the root view's
     * scope, which reads binding, so aiHelper must not be resolved before onViewInflated runs.
     */
    private val aiHelper 
        by LazyFactory.create {
            val scope = ViewScopeHelper.lifecycleScopeOf(baseFragment.parentActivity) ?: ViewScopeHelper.run { binding.root.getViewScope() }
            AiMessageSender(scope)
        }

    private var isDestroy = false

    private var aiLoadingDialog: AiCheckDialog? = null

    private fun initView() {
        // An empty result leaves the field blank so the hint shows.
        val ai = TranslationController.getSelectedInstance().getSelfId(aiType)
        if (!TextUtils.isEmpty(ai)) {
            binding.etAiKey.setText(ai)
        }
        binding.tvAddKeyTitle.text = String.format(LocaleController.getString("addAiKey", R.string.addAiKey), aiName)
        //输入监听
        binding.etAiKey.hint = String.format(LocaleController.getString("inputAiKey", R.string.inputAiKey), aiName)
        binding.etAiKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Keeps the confirm button disabled and dimmed to half alpha whenever the field is
                // empty, so a blank key cannot be sent.
                if (s.isNullOrEmpty()) {
                    binding.ivAddKey.isEnabled = false
                    binding.ivAddKey.alpha = 0.5f
                } else {
                    binding.ivAddKey.isEnabled = true
                    binding.ivAddKey.alpha = 1f
                }
            }
        })
        //输入框延迟显示键盘
        binding.etAiKey.postDelayed({
            binding.etAiKey.requestFocus()
            AndroidUtilities.showKeyboard(binding.etAiKey)
        }, 100)
        //获得焦点时光标移到末尾
        binding.etAiKey.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Puts the cursor after the prefilled key rather than at the start.
                binding.etAiKey.setSelection(binding.etAiKey.text.length)
            }
        }
        binding.ivAddKey.setOnClickListener {
            val aiKey = binding.etAiKey.text.toString()
            if (TextUtils.isEmpty(aiKey)) return@setOnClickListener
            // Ignores repeated taps while a check is already running, so only one request and one
            // loading dialog exist at a time.
            if (aiLoadingDialog?.isShowing == true) return@setOnClickListener
            aiLoadingDialog = AiCheckDialog(it.context)
            // Starts the dialog in state 0; both failure paths below switch it to state 2.
            aiLoadingDialog?.setState(0)
            aiLoadingDialog?.show()
            aiHelper.sendMessage(isNeedRefreshConfig, aiKey, aiType, true, object : ResultCallback2<AiResult?> {
                override fun success(result: AiResult?) {
                    // A result that is delivered but not marked successful is treated like an
                    // error. Nothing is saved and the caller receives "isSuccess false".
                    if (result?.isSuccess == true) {
                        TranslationController.getSelectedInstance().setSelfId(aiKey, aiType)
                        UserConfig.current.setCustomAiList(result?.aiInfoList)
                        // Closes the sheet before notifying the caller. dismiss also closes the
                        // loading dialog.
                        dismiss()
                        requestCallBack.success(result)
                    } else {
                        aiLoadingDialog?.setState(2)
                        requestCallBack.onError("isSuccess false")
                        dismiss()
                    }
                }

                override fun onError(err: String?) {
                    aiLoadingDialog?.setState(2)
                    requestCallBack.onError(err)
                    dismiss()
                }
            })
        }
    }

    /**
     * Besides closing the sheet, clears focus, hides the keyboard and closes any loading dialog
     * still showing.
     */
    override fun dismiss() {
        super.dismiss()
        binding.etAiKey.clearFocus()
        AndroidUtilities.hideKeyboard(binding.etAiKey)
        if (aiLoadingDialog?.isShowing == true) {
            aiLoadingDialog?.dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDestroy = true
    }

    override fun onViewInflated(view: View) {
        binding = DialogAddEdtAiKeyBinding.bind(view)
        initView()
    }

}
