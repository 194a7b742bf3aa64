package app.photo

import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatPinnedMsg
import jsbridge.ResultCallback2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedCallbackTest {

    @Test
    fun theWebPageGetsThePinnedMessagesOfTheChatAndAnErrorForNone() {
        val answers = ArrayList<JSONObject>()
        val callback = PinnedCallback(ResultCallback2 { answers.add(JSONObject(it)) })

        callback.onPinnedMessagesLoaded(42L, listOf(ChatPinnedMsg(7, "Meeting at 5", 0)))
        callback.onPinnedMessagesLoaded(42L, emptyList<Any>())
        callback.onFailed(null)

        assertEquals(42L, answers[0].getLong("chat_id"))
        assertEquals("Meeting at 5", answers[0].getJSONArray("list").getJSONObject(0).getString("text"))
        assertEquals("Empty data !", answers[1].getString("error"))
        assertEquals(-1, answers[2].getInt("ret"))
        assertEquals("Call onFailed !", answers[2].getString("error"))
    }
}
