package app.sleeptimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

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
}
