/*
 * Stand-in for the flow-dialog library's builder (package dialog, not served): create, set whether
 * back and an outside touch close it and the callback of its item, then show the FlowDialog.
 */
package dialog

import android.content.Context

class TextItem private constructor(private val context: Context) {
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var callback: ((FlowDialog) -> Unit)? = null

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }
    fun setDialogCallback(callback: (FlowDialog) -> Unit) = apply { this.callback = callback }

    fun show(): FlowDialog = FlowDialog(context, callback).apply {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = TextItem(context)
    }
}
