/*
 * Chainable popup menu. addItem appends a styled text row to one shared layout and returns the
 * menu. show builds the ActionBarPopupWindow around that layout on first use and drops it below an
 * anchor. dismiss closes it. Clicking any row runs that row's listener and then dismisses the
 * menu.
 */
package app.explore.ui2

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.LayoutParamsFactory
import org.telegram.ui.ActionBar.ActionBarPopupWindow
import org.lanmerex.im.R

class SessionPopupMenu(private val context: Context) {

    private var popupWindow: ActionBarPopupWindow? = null
    private val layout = ActionBarPopupWindow.ActionBarPopupWindowLayout(context)

    /**
     * The listener runs before the dismiss, so during the callback the menu still reports
     * isShowing as true. A null listener only dismisses.
     */
    private fun <V : View> dispatchItemClick(
        listener: View.OnClickListener?,
        menu: SessionPopupMenu,
        v: V
    ) {
        listener?.onClick(v)
        menu.dismiss()
    }

    /**
     * Width -1 is match-parent, so each row spans the popup. A minWidth of 125 dp keeps short
     * labels from making the menu narrow.
     */
    fun addItem(content: CharSequence, listener: View.OnClickListener?): SessionPopupMenu {
        TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
            setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText))
            setPadding(AutoSizeEtx.dp(12f),0,AutoSizeEtx.dp(12f), 0)
            text = content
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            minWidth = AutoSizeEtx.dp(125f)
            layoutParams = LayoutParamsFactory.createGravityLinearParams(-1, 38, Gravity.CENTER)
            setOnClickListener{
                dispatchItemClick(listener, this@SessionPopupMenu, it)
            }
            this@SessionPopupMenu.layout.addView(this)
        }

        return this
    }

    /**
     * A call made while the menu is already showing is ignored. The window is built once and
     * reused on later shows, and pX and pY offset it from its drop-down position under the anchor.
     */
    fun show(anchor: View, pX: Int = 0, pY: Int = 0) {
        if (isShowing) {
            return
        }

        if (null == popupWindow) {
            popupWindow = ActionBarPopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setAnimationStyle(0)
                isOutsideTouchable = true
                isClippingEnabled = true
                isFocusable = true
                setLayoutInScreen(true)
                inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                softInputMode = 0
            }
        }

        popupWindow?.apply {
            showAsDropDown(anchor,pX,pY)
            dimBehind()
            startAnimation()
        }
    }

    val isShowing: Boolean
        get() = popupWindow?.isShowing == true

    /**
     * Does nothing if show has never built a window or the window is already hidden.
     */
    fun dismiss() {
        val popup = popupWindow

        if (null != popup && popup.isShowing) {
            popup.dismiss(true)
        }
    }
}
