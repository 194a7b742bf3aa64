package com.lanmerex.setting.view

import account.ui.AccountListAdapter
import android.app.Activity
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

/** The settings' account list follows the accounts that are signed in. */
@RunWith(RobolectricTestRunner::class)
class AccountListViewTest {

    private fun signIn(slot: Int, id: Long) {
        UserConfig.getInstance(slot).setCurrentUser(TLRPC.TL_user().apply { this.id = id; first_name = "User$id"; phone = "1555010$slot" })
    }

    @Test
    fun anAccountSignedInAsAnotherSignsOutTakesItsRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        signIn(4, 9004)
        val view = AccountListView(activity)
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(view)
        val content = view.getChildAt(0) as AccountListView.AccountContentView
        view.refreshAccounts()
        val adapter = content.realContent.adapter as AccountListAdapter
        val before = (0 until adapter.itemCount).map { adapter.getAccountIdAt(it) }

        UserConfig.getInstance(4).clearConfig()
        signIn(5, 9005)
        NotificationCenter.getInstance(content.account).postNotificationName(NotificationCenter.refreshSettingAccount)

        assertTrue(4 in before)
        assertEquals(before - 4 + 5, (0 until adapter.itemCount).map { adapter.getAccountIdAt(it) })
    }
}
