package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import appserver.AppServer;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ChatActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Holding the chat's send button with no text records a voice message: letting go there sends it;
 * sliding to voice-to-text and letting go uploads the recording and shows the text that /asr/recognition hands back, and a
 * tap on voice-to-text sends that text to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordBottomSheetTest {

    private static ChatActivity savedMessages(String phone) {
        AppServer.start();
        return (ChatActivity) Screens.openFromMe(Screens.signedIn(phone), LocaleController.getString(R.string.SettingFavorites));
    }

    @Test
    public void aRecordingLetGoOnTheSendButtonIsSentAsAVoiceMessage() {
        ChatActivity chat = savedMessages("15550005202");
        View button = Screens.find(chat.getFragmentView(), "\u27A4");
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.settle(5);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.settle(10);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(chat.getMessages().get(chat.getMessages().size() - 1).isVoice());
    }

    @Test
    public void aRecordingSlidToTextIsRecognisedAndSentAsText() throws Exception {
        ChatActivity chat = savedMessages("15550005201");
        // The device's recorder has written the voice into the file by the time the recording stops.
        NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver((id, account, params) -> {
            try {
                if (params[2] != null) {
                    Files.write(new File((String) params[2]).toPath(), new byte[1234]);
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }, NotificationCenter.audioDidSent);
        View button = Screens.find(chat.getFragmentView(), "\u27A4");
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.settle(5);
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] at = new int[2];
        sheet.findViewById(R.id.voice_to_text).getLocationOnScreen(at);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        EditText text = sheet.findViewById(R.id.messageTextView);
        for (int i = 0; i < 200 && text.getText().length() == 0; i++) {
            Screens.settle(1);
            Thread.sleep(50);
        }

        assertEquals("Voice message of 0 s (1234 bytes)", text.getText().toString());
        sheet.findViewById(R.id.voice_to_text).performClick();
        Screens.settle(10);
        assertFalse(sheet.isShowing());
        assertEquals("Voice message of 0 s (1234 bytes)", chat.getMessages().get(chat.getMessages().size() - 1).messageOwner.message);
    }
}
