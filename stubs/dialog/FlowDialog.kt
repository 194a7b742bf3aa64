/*
 * Stand-in for the flow-dialog library's dialog (package dialog, not served): a dialog of one text
 * item; a tap on it hands the dialog to the callback that its builder (TextItem) set.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

class FlowDialog(context: Context, private val callback: ((FlowDialog) -> Unit)?) : Dialog(context) {
    init {
        setContentView(TextView(context).apply {
            text = context.getString(android.R.string.ok)
            textSize = 16f
            setPadding(48, 32, 48, 32)
            setOnClickListener { callback?.invoke(this@FlowDialog); dismiss() }
        })
    }
}
