/*
 * Wraps an AlertDialog that has a transparent window background and starts out showing an inflated
 * layout. The nested Builder creates the CustomDialog at once, forwards each setter to it and
 * returns that same instance from build, so setters act on the live dialog. setView replaces the
 * inflated layout.
 */
package app.loading

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core2.LayoutIds

class CustomDialog private constructor(context: Context?) {
    private var dialog: AlertDialog
    private val contentView: View

    /**
     * If the dialog is already visible, it is dismissed and then shown again rather than left as
     * it is.
     */
    fun show() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * The key listener consumes the back key whatever value is passed, so only touch-outside
     * cancelling follows the flag.
     */
    fun setCancelable(cancel: Boolean) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel)
            dialog.setOnKeyListener { dialogInterface, keyCode, event -> this@CustomDialog.isBackKey(dialogInterface, keyCode, event) }
        }
    }

    class Builder(context: Context?) {
        private val dialog: CustomDialog

        init {
            dialog = CustomDialog(context)
        }

        fun setCancelable(cancel: Boolean): Builder {
            dialog.setCancelable(cancel)
            return this
        }

        fun setView(view: View): Builder {
            dialog.setView(view)
            return this
        }


        fun build(): CustomDialog {
            return dialog
        }
    }

    private fun setView(view: View) {
        dialog.setView(view)
    }

    private fun isBackKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

    init {
        // A null context fails here with a NullPointerException, and the window is expected to
        // exist right after create().
        dialog = AlertDialog.Builder(context!!).create()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        contentView =
            LayoutInflater.from(context).inflate(LayoutIds.layoutDialog, null)
        dialog.setView(contentView) //设置自定义Dialog
    }
}
