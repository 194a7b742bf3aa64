package app.ui

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import dialog.FlowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SwipeHost : BaseTmExtActivity() {
    override fun isStatusBarTransparent() = true
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseTmExtActivityTest {

    @Test
    fun aSwipeFromTheLeftEdgeGoesBackAndShowDialogHandsOverTheShownDialog() {
        val activity = Robolectric.buildActivity(SwipeHost::class.java).setup().get()
        var shown: FlowDialog? = null
        activity.showDialog { shown = it }
        assertTrue(shown!!.isShowing)
        assertEquals(0, activity.window.statusBarColor ushr 24)

        val swipe = (activity.window.decorView as ViewGroup).getChildAt(0)
        swipe.layout(0, 0, 900, 1600)
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 500f, 0))
        touch(MotionEvent.ACTION_DOWN, 5f)
        touch(MotionEvent.ACTION_MOVE, 60f)
        touch(MotionEvent.ACTION_MOVE, 500f)
        assertFalse(activity.isFinishing)
        touch(MotionEvent.ACTION_UP, 500f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(activity.isFinishing)
    }
}
