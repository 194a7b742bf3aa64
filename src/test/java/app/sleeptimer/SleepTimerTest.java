package app.sleeptimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.Screens;
import com.lanmerex.download.DownloadActivity;
import com.lanmerex.download.DownloadManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @After
    public void tearDown() {
        SleepTimer.INSTANCE.stop();
    }

    /** A music message whose file is on the device, as the player finds it. */
    private static MessageObject musicMessage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.id = 7;
        document.mime_type = "audio/mpeg";
        TLRPC.TL_documentAttributeAudio audio = new TLRPC.TL_documentAttributeAudio();
        audio.duration = 600;
        document.attributes.add(audio);
        TLRPC.TL_messageMediaDocument media = new TLRPC.TL_messageMediaDocument();
        media.document = document;
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = 11;
        message.media = media;
        message.attachPath = file.getAbsolutePath();
        return new MessageObject(0, message, false, false);
    }

    @Test
    public void timerPausesTheMusicWhenItRunsOut() throws Exception {
        MessageObject song = musicMessage();
        MediaController controller = MediaController.getInstance();
        assertTrue(controller.playMessage(song));
        assertFalse(controller.isMessagePaused());

        SleepTimer.INSTANCE.start(1, false);
        assertTrue(SleepTimer.INSTANCE.isActive());
        assertEquals(Integer.valueOf(1), SleepTimer.INSTANCE.getState().getFirst());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(controller.isMessagePaused());

        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(controller.isMessagePaused());
        assertFalse(SleepTimer.INSTANCE.isActive());
        assertEquals("00:00", SleepTimer.INSTANCE.formatRemaining());
    }

    @Test
    public void zeroMinutesTurnsTheTimerOff() {
        SleepTimer.INSTANCE.start(15, true);
        assertTrue(SleepTimer.INSTANCE.isActive());
        SleepTimer.INSTANCE.start(0, true);
        assertFalse(SleepTimer.INSTANCE.isActive());
        assertEquals(0L, SleepTimer.INSTANCE.getRemainingMillis());
    }

    @Test
    public void aTimerTurnedOffAtTheEndOfRoundLeavesTheNextSongPlaying() throws Exception {
        MediaController controller = MediaController.getInstance();
        assertTrue(controller.playMessage(musicMessage()));
        SleepTimer.INSTANCE.start(1, true);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(controller.isMessagePaused());
        // The timer is turned off while the song still plays to its end; then another song plays.
        SleepTimer.INSTANCE.start(0, true);
        MessageObject next = musicMessage();
        next.messageOwner.id = 12;
        assertTrue(controller.playMessage(next));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(controller.isMessagePaused());
    }

    /** Taps the sheet's slider at its last stop, without moving. */
    private static void tapTheSlidersLastStop(LaunchActivity activity, SleepTimerSheet sheet) {
        View slider = Screens.find(sheet.getWindow().getDecorView(), activity.getString(R.string.music_shut_time_label));
        slider = ((android.view.ViewGroup) slider.getParent()).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        float x = slider.getWidth() - org.telegram.messenger.AndroidUtilities.dp(16) - 1, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapOnTheThumbKeepsTheTimersMinutes() {
        LaunchActivity activity = Screens.signedIn("15550007443");
        SleepTimer.INSTANCE.start(90, false);
        SleepTimerSheet sheet = new SleepTimerSheet(activity);
        activity.getLastFragment().showDialog(sheet);
        Screens.settle(5);
        // The thumb stands at the last stop, 90; a tap on it without moving keeps 90.
        tapTheSlidersLastStop(activity, sheet);
        assertTrue(Screens.find(sheet.getWindow().getDecorView(), "Stops in 90:00") != null);
    }

    private static byte[] call(long session, TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        return MessengerServer.getInstance().handle(session, out.toByteArray());
    }

    /** Bob sends a song to his saved messages; the server's answer holds the message. */
    private static TLRPC.Message songOnServer() {
        long session = 744_001L;
        Screens.signUpElsewhere(session, "+15550007442", "Bob");
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 1;
        part.bytes = new byte[]{1, 2, 3, 4};
        call(session, part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 1;
        file.parts = 1;
        file.name = "night.mp3";
        file.md5_checksum = "";
        TLRPC.TL_documentAttributeAudio audio = new TLRPC.TL_documentAttributeAudio();
        audio.title = "Night song";
        audio.performer = "Bob";
        audio.duration = 600;
        TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
        media.file = file;
        media.mime_type = "audio/mpeg";
        media.attributes.add(audio);
        TLRPC.TL_messages_sendMedia send = new TLRPC.TL_messages_sendMedia();
        send.peer = new TLRPC.TL_inputPeerSelf();
        send.media = media;
        send.message = "";
        send.random_id = 9;
        SerializedData in = new SerializedData(call(session, send));
        TLRPC.Updates updates = TLRPC.Updates.TLdeserialize(in, in.readInt32(false), true);
        for (TLRPC.Update update : updates.updates) {
            if (update instanceof TLRPC.TL_updateNewMessage) {
                return ((TLRPC.TL_updateNewMessage) update).message;
            }
        }
        throw new AssertionError("no message in the answer");
    }

    @Test
    public void thePlayingMusicsBarOpensTheSleepTimer() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550007441");
        MessageObject song = new MessageObject(UserConfig.selectedAccount, songOnServer(), false, false);
        DownloadManager manager = DownloadManager.Companion.getInstance();
        manager.startDownloadWithPath(song, "publicFolder", false, false);
        assertTrue(Screens.settleUntil(() -> !manager.getDownloadingListPublic().isEmpty() && manager.getDownloadingListPublic().get(0).getState() == 1));

        // The song plays from the downloads list; the bar of the playing audio shows it.
        com.lanmerex.main.HomeFragment home = (com.lanmerex.main.HomeFragment) activity.getLastFragment();
        Screens.tap(((android.view.ViewGroup) home.getFragmentView()).getChildAt(2), "Me");
        assertTrue(Screens.settleUntil(() -> home.getTabFragment(3).getFragmentView() != null && home.getTabFragment(3).getFragmentView().findViewById(R.id.setting_content) != null));
        RecyclerView rows = home.getTabFragment(3).getFragmentView().findViewById(R.id.setting_content);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.openFromMe(activity, "Download");
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof DownloadActivity && Screens.find(activity.getLastFragment().getFragmentView(), "Bob - Night song") != null));
        DownloadActivity downloads = (DownloadActivity) activity.getLastFragment();
        // One tap fetches the song and plays it.
        java.io.File cached = org.telegram.messenger.FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(song.messageOwner);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Screens.tap(downloads.getFragmentView(), "Bob - Night song");
        Screens.settle(10);
        assertTrue(Screens.settleUntil(() -> Screens.find(downloads.getFragmentView(), "Night song - Bob") != null));

        // A tap on the bar opens the sleep timer; its slider's last stop, kept when the sheet closes, starts a 90-minute timer.
        Screens.tap(downloads.getFragmentView(), "Night song - Bob");
        Screens.settle(5);
        SleepTimerSheet sheet = (SleepTimerSheet) ShadowDialog.getLatestDialog();
        tapTheSlidersLastStop(activity, sheet);
        View title = Screens.find(sheet.getWindow().getDecorView(), "Stops in 90:00");
        ((android.view.ViewGroup) title.getParent()).getChildAt(1).performClick();
        Screens.settle(5);
        assertTrue(SleepTimer.INSTANCE.isActive());
        assertEquals(Integer.valueOf(90), SleepTimer.INSTANCE.getState().getFirst());
        assertFalse(MediaController.getInstance().isMessagePaused());
    }
}
