package com.lanmerex.widget

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.label.PeerType
import app.util2.ResultCallback2
import appserver.AppServer
import appserver.ConfigRoutes
import com.google.gson.JsonParser
import com.lanmerex.Screens
import com.lanmerex.config.AppConfig
import com.lanmerex.download.DownloadManager
import com.lanmerex.label_manage.LabelManageFragment
import com.lanmerex.music.view.PlayListFragment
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
import org.robolectric.shadows.ShadowDialog
import org.telegram.messenger.BuildVars
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Cells.TextCheckCell
import org.telegram.ui.LaunchActivity
import java.time.Duration

private fun <T : View> Dialog.view(id: Int): T = findViewById<T>(id)!!
private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

/** The reusable dialogs, opened as the program opens them, hand back what the user chose. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private fun settleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) break
            Screens.settle(1)
            Thread.sleep(45)
        }
        assertTrue(done())
    }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun thePlaylistsScreenTakesANameClippedToItsLimitAndDeletesOnlyOnConfirm() {
        AppServer.start()
        val activity = Screens.signedIn("15550007421")
        val playlists = PlayListFragment()
        activity.lastFragment.presentFragment(playlists)
        settleUntil { playlists.fragmentView != null && playlists.actionBar.menu != null }
        Screens.settle(20)

        // The add item (id 3) asks for a name of at most 20 characters in an InputNameDialog.
        playlists.actionBar.menu.getItem(3).performClick()
        Screens.settle(3)
        val ask = latest()
        ask.view<EditText>(R.id.editName).setText("A very long playlist name")
        assertEquals("A very long playlist", ask.view<EditText>(R.id.editName).text.toString())
        ask.view<View>(R.id.confirm).performClick()
        settleUntil { Screens.find(playlists.fragmentView, "A very long playlist") != null }

        // Selection mode (id 1), the playlist, then delete (id 2) asks in a CommonDialog; cancel keeps it.
        playlists.actionBar.menu.getItem(1).performClick()
        Screens.settle(3)
        Screens.tap(playlists.fragmentView, "A very long playlist")
        Screens.settle(3)
        playlists.actionBar.createActionMode().getItem(2).performClick()
        Screens.settle(3)
        val confirm = latest()
        confirm.view<View>(R.id.dialog_btn_cancel).performClick()
        Screens.settle(3)
        assertFalse(confirm.isShowing)
        assertNotNull(Screens.find(playlists.fragmentView, "A very long playlist"))

        playlists.actionBar.createActionMode().getItem(2).performClick()
        Screens.settle(3)
        latest().view<View>(R.id.dialog_btn_confirm).performClick()
        settleUntil { Screens.find(playlists.fragmentView, "A very long playlist") == null }
    }

    @Test
    fun theLabelScreensStopLoadingDialogRemovesALabelOnlyOnConfirm() {
        AppServer.start()
        val activity = Screens.signedIn("15550007422")
        val labels = LabelManageFragment(PeerType.USER)
        activity.lastFragment.presentFragment(labels)
        settleUntil { labels.fragmentView?.findViewById<View>(R.id.edit_label_group) != null }
        labels.fragmentView.view<View>(R.id.edit_label_group).performClick()
        Screens.settle(3)
        latest().view<EditText>(R.id.editLabelName).setText("Family")
        latest().view<View>(R.id.confirm).performClick()
        settleUntil { Screens.find(labels.fragmentView, "Family") != null }

        fun deleteFamily(): Dialog {
            var row = Screens.find(labels.fragmentView, "Family")!!
            while (row.findViewById<View>(R.id.label_delete) == null) row = row.parent as View
            row.view<View>(R.id.label_delete).performClick()
            Screens.settle(3)
            return latest()
        }
        val ask = deleteFamily()
        assertTrue(ask is app.widget.StopLoadingDialog)
        ask.view<View>(R.id.cancel).performClick()
        Screens.settle(3)
        assertFalse(ask.isShowing)
        assertNotNull(Screens.find(labels.fragmentView, "Family"))
        deleteFamily().view<View>(R.id.confirm).performClick()
        settleUntil { Screens.find(labels.fragmentView, "Family") == null }
    }

    @Test
    fun theReloginPromptOfAnotherAppIdSignsOutOnlyOnConfirmAndAsksOnceADayUntilTheAppIdChanges() {
        val activity = Screens.signedIn("15550007424")
        val account = UserConfig.selectedAccount
        settleUntil { app.theme.CyvoRoManager.getAuthInfo(account) != null } // the profile sync signed in on the app server
        // She keeps her number from everybody: Me -> Settings -> Contact privacy settings -> Privacy phone -> Nobody.
        Screens.tap(Screens.openFromMe(activity, "Settings").fragmentView, "Contact privacy settings")
        Screens.settle(10)
        Screens.tap(activity.lastFragment.fragmentView, "Privacy phone")
        Screens.settle(5)
        Screens.tap(activity.lastFragment.fragmentView, "Nobody")
        Screens.settle(10)
        assertTrue((Screens.find(activity.lastFragment.fragmentView, "Nobody")!!.parent as TextCheckCell).isChecked)
        fun prompt(appId: Int, support: String? = null): Dialog {
            ConfigRoutes.startupConf.add("baseConf", JsonParser.parseString("{\"appid\":$appId}"))
            support?.let { ConfigRoutes.startupConf.add("supportConf", JsonParser.parseString("{\"fallbackUsername\":\"$it\"}")) }
            var fetched = false
            AppConfig.getInstance().fetchConfig(false, object : ResultCallback2<Boolean> {
                override fun success(result: Boolean) { fetched = result }
                override fun onError(error: String) {}
            })
            try {
                settleUntil { fetched }
            } finally {
                ConfigRoutes.startupConf.remove("baseConf")
                ConfigRoutes.startupConf.remove("supportConf")
            }
            Screens.settle(2) // the prompt opens after the update's other observers
            return latest()
        }
        val ask = prompt(BuildVars.APP_ID + 7)
        assertTrue(ask is MessageDialog && ask.isShowing)
        ask.view<View>(R.id.dialog_btn_cancel).performClick()
        assertFalse(ask.isShowing)
        assertTrue(UserConfig.getInstance(account).isClientActivated)
        assertSame(ask, prompt(BuildVars.APP_ID + 7, "help_desk")) // another update the same day asks no more
        val again = prompt(BuildVars.APP_ID + 9) // a new app id resets the count (TimeLineController) and asks again
        assertTrue(again !== ask && again.isShowing)
        again.view<View>(R.id.dialog_btn_confirm).performClick()
        assertFalse(UserConfig.getInstance(account).isClientActivated)
        assertNull(app.theme.CyvoRoManager.getAuthInfo(account)) // the next user on the slot signs in on his own
        Screens.settle(2)
        val guide = activity.lastFragment as com.lanmerex.guide.GuideActivity // the account starts over: the guide, its home gone
        assertEquals(1, activity.actionBarLayout.fragmentStack.size)
        settleUntil { Screens.find(guide.fragmentView, "Start messaging") != null }
        Screens.tap(guide.fragmentView, "Start messaging")
        Screens.settle(5)
        assertTrue(activity.lastFragment is org.telegram.ui.LoginActivity)

        // Bruno signs in with his number on the same phone: his contact privacy screen reads his own rule (unset: Everybody), not hers.
        Screens.signUpElsewhere(7_000_7426L, "15550007426", "Bruno")
        Screens.signIn(activity, "15550007426")
        Screens.tap(Screens.openFromMe(activity, "Settings").fragmentView, "Contact privacy settings")
        Screens.settle(10)
        val privacyPhone = activity.lastFragment.fragmentView.view<View>(R.id.privacyPhone)
        settleUntil { Screens.find(privacyPhone, "Everybody") != null }
    }

    @Test
    fun theDownloadPathDialogHandsTheChosenFolderToTheDownload() {
        Screens.signedIn("15550007423")
        val document = TLRPC.TL_document().apply {
            id = 7_421_001L
            dc_id = 2
            mime_type = "application/pdf"
            size = 3000
            attributes.add(TLRPC.TL_documentAttributeFilename().apply { file_name = "notes.pdf" })
        }
        val message = MessageObject(UserConfig.selectedAccount, TLRPC.TL_message().apply {
            id = 21
            message = ""
            peer_id = TLRPC.TL_peerUser().apply { user_id = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId }
            media = TLRPC.TL_messageMediaDocument().apply { this.document = document }
        }, false, false)
        val manager = DownloadManager.getInstance()
        manager.showDownloadPathDialog(message)
        Screens.settle(3)
        val ask = latest() as ChooseDownloadPathDialog
        ask.view<View>(R.id.cl_secret_check).performClick()
        ask.view<View>(R.id.dialog_btn_confirm).performClick()
        assertFalse(ask.isShowing)
        settleUntil { (manager.getWaitListPublic() + manager.getDownloadingListPublic()).any { it.privateFlag == "secretFolder" } }
    }

    @Test
    fun aChatsAppFileGoesToTheInstallerOnlyAfterTheInstallStatementIsConfirmed() {
        AppServer.start()
        val activity = Screens.signedIn("15550007425")
        val apk = java.io.File(activity.cacheDir, "tool.apk").apply { writeText("app") }
        val message = MessageObject(UserConfig.selectedAccount, TLRPC.TL_message().apply {
            id = 22
            message = ""
            attachPath = apk.absolutePath
            peer_id = TLRPC.TL_peerUser().apply { user_id = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId }
        }, false, false)
        assertTrue(org.telegram.messenger.AndroidUtilities.openForView(message, activity, null, false))
        Screens.settle(3)
        val statement = latest() as ApkInstallDialog
        assertTrue(statement.view<TextView>(R.id.dialog_des).text.contains(apk.absolutePath))
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        statement.view<View>(R.id.dialog_btn_confirm).performClick()
        assertFalse(statement.isShowing)
        assertTrue(shadowOf(activity).nextStartedActivityForResult.intent.data!!.path!!.endsWith("tool.apk"))
    }

    @Test
    fun theScorePromptOpensTenMinutesIntoTheAppAndALaterPutsItOffForDays() {
        AppServer.start()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        val score = latest() as ScoreDialog
        score.view<View>(R.id.score_later).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(score.isShowing)

        launch.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertSame(score, latest())
    }

    @Test
    fun theInputDialogKeepsTwelveCharactersUnderTheEmojiLimiterAndHandsThemBack() {
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var confirmed: String? = null
        val dialog = InputDialog(activity).apply {
            setValidator(EmojiTextLimiter)
            setListener(object : InputDialog.InputDialogListener {
                override fun onConfirm(dialog: InputDialog, inputText: String) { confirmed = inputText }
                override fun onCancel(dialog: InputDialog) {}
            })
        }
        dialog.show()
        val confirm = dialog.view<View>(R.id.button_confirm)
        assertFalse(confirm.isEnabled)

        dialog.view<EditText>(R.id.input_text).setText("Weekend trips")
        assertEquals("Weekend trip", dialog.view<EditText>(R.id.input_text).text.toString())
        assertEquals("12/32", dialog.view<TextView>(R.id.input_count).text.toString())
        confirm.performClick()
        assertEquals("Weekend trip", confirmed)
        assertFalse(dialog.isShowing)

        // With no validator an emptied field can't be confirmed until allowEmpty is set.
        var plain: String? = null
        val plainDialog = InputDialog(activity).apply {
            setInputText("Notes")
            setListener(object : InputDialog.InputDialogListener {
                override fun onConfirm(dialog: InputDialog, inputText: String) { plain = inputText }
                override fun onCancel(dialog: InputDialog) {}
            })
        }
        plainDialog.show()
        plainDialog.view<EditText>(R.id.input_text).setText("")
        assertFalse(plainDialog.view<View>(R.id.button_confirm).isEnabled)
        plainDialog.view<View>(R.id.button_confirm).performClick()
        assertNull(plain)
        plainDialog.setAllowEmpty(true)
        plainDialog.view<View>(R.id.button_confirm).performClick()
        assertEquals("", plain)
    }

    @Test
    fun theAnimatedPopupOpensAtItsAnchorAndATapOnItsWrapperClosesIt() {
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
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
