/*
 * Base activity that wires swipe-to-go-back and status bar styling into the activity lifecycle.
 * onCreate attaches swipe back unless isSwipeBackDisabled returns true. When
 * shouldApplyStatusBarStyle returns true, it also registers and configures the page with
 * StatusBarHelper, and onPostCreate and onDestroy check the same flag before their matching helper
 * calls. Subclasses must implement isStatusBarTransparent, which also decides the status bar style
 * by default. showDialog builds a cancelable dialog and passes the caller's block as its dialog
 * callback.
 */
package app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dialog.FlowDialog
import dialog.TextItem
import statusbar.StatusBarHelper
import swipeback.SwipeBackHelper
import swipedrawer.SwipeDrawer

abstract class BaseTmExtActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "BaseTmExtActivity"
    }

    /**
     * 设置滑动返回功能
     */
    fun setupSwipeBack() {
        val swipeBackLayout = SwipeBackHelper.attach(this)
        swipeBackLayout?.apply {
            // 设置滑动方向
            setDirection(1)
            
            // 设置滑动绘制器
            setDrawer(SwipeDrawer(this@BaseTmExtActivity))
            
            // 设置滑动监听器，触发时返回
            setSwipeListener {
                // A finished swipe goes through onBackPressed, so any back handling in a subclass
                // also runs for swipes.
                onBackPressed()
            }
        }
    }

    /**
     * 是否禁用滑动返回功能
     * 子类可以重写此方法来控制是否启用滑动返回
     * @return true表示禁用，false表示启用
     */
    open fun isSwipeBackDisabled(): Boolean {
        return false
    }

    fun showDialog(call: (FlowDialog) -> Unit) {
        val builder = TextItem.create(this)
        builder.setCancelable(true)
        builder.setCanceledOnTouchOutside(true)
        builder.setDialogCallback { flowDialog->
            call(flowDialog)
        }
        builder.show()
    }
    abstract fun isStatusBarTransparent(): Boolean
    
    /**
     * 是否应用状态栏样式
     * 子类可以重写此方法，默认取决于 isStatusBarTransparent()
     * @return true表示应用状态栏样式
     */
    open fun shouldApplyStatusBarStyle(): Boolean {
        return isStatusBarTransparent()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isSwipeBackDisabled()) {
            setupSwipeBack()
        }

        if (shouldApplyStatusBarStyle()) {
            StatusBarHelper.onCreate(this)
            StatusBarHelper.getPage(this)
                .setStartRatio(1.0f)
                .setEndRatio(1.0f)
                .setEnabled(true)
                .setLinked(true)
        }
    }
    override fun onDestroy() {
        SwipeBackHelper.detach(this)
        // This flag is checked again here, so it must give the same answer as in onCreate, or the
        // helper's create and destroy calls would not match.
        if (shouldApplyStatusBarStyle()) {
            StatusBarHelper.onDestroy(this)
        }
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (shouldApplyStatusBarStyle()) {
            StatusBarHelper.onPostCreate(this)
        }
    }
}
