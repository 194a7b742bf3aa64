package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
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
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Holding the chat's send button with no text records a voice message: letting go there sends it to the other user;
 * sliding to voice-to-text and letting go uploads the recording and shows the text that /asr/recognition hands back, and a
 * tap on voice-to-text sends that text to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordBottomSheetTest {

    private static ChatActivity savedMessages(String phone) {
        AppServer.start();
        return (ChatActivity) Screens.openFromMe(Screens.signedIn(phone), LocaleController.getString(R.string.SettingFavorites));
    }

    private static byte[] bytes(TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        return out.toByteArray();
    }

    @Test
    public void aRecordingLetGoOnTheSendButtonIsSentAsAVoiceMessage() throws Exception {
        AppServer.start();
        long bob = Screens.signUpElsewhere(7_000_5204L, "15550005204", "Bob");
        LaunchActivity activity = Screens.signedIn("15550005202");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        // Bob has written first.
        TLRPC.TL_messages_sendMessage hello = new TLRPC.TL_messages_sendMessage();
        hello.peer = new TLRPC.TL_inputPeerUser();
        hello.peer.user_id = me;
        hello.message = "Hi Ada";
        hello.random_id = 5204;
        MessengerServer.getInstance().handle(7_000_5204L, bytes(hello));
        assertTrue(Screens.settleUntil(() -> MessagesController.getInstance(UserConfig.selectedAccount).getUser(bob) != null));
        Bundle args = new Bundle();
        args.putLong("user_id", bob);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        Screens.settle(5);
        View button = Screens.find(chat.getFragmentView(), "\u27A4");
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.settle(5);
        // The device's recorder writes the voice into the file that the recording goes to (Robolectric's writes none).
        java.lang.reflect.Field output = MediaController.class.getDeclaredField("recordingAudioFile");
        output.setAccessible(true);
        File recording = (File) output.get(MediaController.getInstance());
        Files.write(recording.toPath(), new byte[2345]);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.settle(10);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MessageObject voice = chat.getMessages().get(chat.getMessages().size() - 1);
        assertTrue(voice.isVoice());
        // Uploaded and sent, it takes its server id and stays the chat's last message; Bob has it.
        assertTrue(Screens.settleUntil(() -> voice.getId() > 0));
        assertEquals(voice, chat.getMessages().get(chat.getMessages().size() - 1));
        TLRPC.TL_messages_getHistory history = new TLRPC.TL_messages_getHistory();
        history.peer = new TLRPC.TL_inputPeerUser();
        history.peer.user_id = me;
        history.limit = 1;
        SerializedData in = new SerializedData(MessengerServer.getInstance().handle(7_000_5204L, bytes(history)));
        TLRPC.Message received = TLRPC.messages_Messages.TLdeserialize(in, in.readInt32(false), true).messages.get(0);
        assertEquals(voice.getId(), received.id);
        assertEquals(2345, received.media.document.size);

        // A recording that the recorder wrote nothing into fails to upload: it stays below the sent ones, with its local id.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Screens.settle(5);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.settle(10);
        MessageObject failed = chat.getMessages().get(chat.getMessages().size() - 1);
        assertTrue(failed.isVoice() && failed.getId() < 0);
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
