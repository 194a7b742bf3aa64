package app.label

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import app.login.LoginCallback
import org.telegram.messenger.regular.databinding.DialogAddLabelBinding

/**
 * Asks for a label's name (a new one, or a rename when an initial name is set); confirm is enabled
 * only for a non-blank name, at most MAX_LENGTH long, that no other label has.
 */
class AddLabelDialog(activity: Activity, private val presenter: LabelManagePresenter) : Dialog(activity) {

    private val binding = DialogAddLabelBinding.inflate(layoutInflater)
    private var listener: LoginCallback? = null
    private var initialName = ""

    val labelName: String
        get() = binding.editLabelName.text.toString().trim()

    fun setDialogTitle(title: String) {
        binding.addLabelTitle.text = title
    }

    fun setInitialName(name: String) {
        initialName = name
        binding.editLabelName.setText(name)
        binding.editLabelName.setSelection(name.length)
    }

    fun setListener(listener: LoginCallback) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.cancel.setOnClickListener { listener?.onCancel() }
        binding.confirm.setOnClickListener { if (isNameValid()) listener?.onConfirm() }
        binding.editLabelName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateState()
        })
        updateState()
    }

    private fun isNameValid(): Boolean {
        val name = labelName
        return name.isNotEmpty() && name.length <= MAX_LENGTH &&
            (name == initialName || !presenter.hasLabel(name))
    }

    private fun updateState() {
        binding.labelNameLimit.text = "${labelName.length}/$MAX_LENGTH"
        val valid = isNameValid()
        binding.confirm.isEnabled = valid
        binding.confirm.alpha = if (valid) 1f else 0.5f
    }

    companion object {
        const val MAX_LENGTH = 20
    }
}
