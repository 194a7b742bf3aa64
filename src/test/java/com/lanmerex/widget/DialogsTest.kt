package com.lanmerex.widget

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.R

private fun <T : View> android.app.Dialog.view(id: Int): T = findViewById<T>(id)!!

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun commonDialogHandsTheTappedButtonBackAndHidesWhatItWasNotGiven() {
        var tapped: CommonDialog? = null
        val dialog = CommonDialog.Builder(activity, null, "Delete the plan?")
            .setTitle("Plans")
            .setConfirmButton("Delete") { d, _ -> tapped = d; d.dismiss() }
            .create()
        dialog.show()

        assertEquals("Delete the plan?", dialog.view<TextView>(R.id.dialog_des).text.toString())
        assertEquals(View.GONE, dialog.view<View>(R.id.dialog_btn_cancel).visibility)
        assertEquals(View.GONE, dialog.view<View>(R.id.dialog_head_icon).visibility)
        dialog.view<View>(R.id.dialog_btn_confirm).performClick()
        assertSame(dialog, tapped)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun inputNameDialogClipsTheNameToItsLimitAndConfirmsIt() {
        var confirmed = 0
        val dialog = InputNameDialog(activity).apply {
            maxLength = 5
            listener = object : LoginCallback {
                override fun onConfirm() { confirmed++ }
                override fun onCancel() {}
            }
        }
        dialog.show()
        val edit = dialog.view<TextView>(R.id.editName)
        val confirm = dialog.view<View>(R.id.confirm)
        assertFalse(confirm.isEnabled)

        edit.text = "playlist"
        assertEquals("playl", dialog.text)
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertEquals(1, confirmed)
    }

    @Test
    fun theScorePromptShowsOnceAndThenWaitsDaysAfterALater() {
        val tracker = ScoreDialog.getScoreTracker()
        val first = tracker.showScoreDialog(activity, null)
        assertNotNull(first)
        assertNull(tracker.showScoreDialog(activity, null))
        first!!.view<View>(R.id.score_later).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isShowing)

        assertNull(tracker.showScoreDialog(activity, null))
    }

    @Test
    fun theAnimatedPopupOpensAtItsAnchorAndATapOnItsWrapperClosesIt() {
        val anchor = View(activity)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(anchor)
        val popup = AnimatedPopupWindow(TextView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        popup.showAtAnchor(anchor, null, Gravity.CENTER)
        assertTrue(popup.isShowing)
        popup.contentView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isShowing)
    }
}
