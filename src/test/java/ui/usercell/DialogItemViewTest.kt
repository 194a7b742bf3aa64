package ui.usercell

import android.app.Activity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class DialogItemViewTest {

    @Test
    fun aChatRowShowsItsTitleAndUnreadCountUnderTheChatsDialogId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = TLRPC.TL_chat().apply { id = 77; title = "Hikers" }
        MessagesController.getInstance(UserConfig.selectedAccount).dialogs_dict.put(-77L, TLRPC.TL_dialog().apply { id = -77L; unread_count = 4 })
        val view = DialogItemView(activity)

        view.setData(chat, null, null, "12 members", true, false)

        val texts = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(-77L, view.dialogId)
        assertEquals("Hikers", texts[0].text.toString())
        assertEquals("12 members · 4", texts[1].text.toString())
    }
}
