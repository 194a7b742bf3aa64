package cast.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import playservices.PlayServicesDevice;

/** The Cast clients against the stand-in device and its one receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class CastStandInTest {
    private static final String CHAT = "urn:x-cast:com.example.chat";

    @Test
    public void namespacesRegisterWithTheCastService() throws Exception {
        PlayServicesDevice.install();
        Task<?> task = PlayServicesDevice.await(
                new CastApiClient(RuntimeEnvironment.getApplication()).registerNamespaces(new String[] {CHAT}));
        assertTrue(String.valueOf(task.getException()), task.isSuccessful());
        assertTrue(((Bundle) task.getResult()).getBoolean(CHAT));
    }

    @Test
    public void theReceiverLaunchesAnAppEchoesMessagesAndReportsMediaStatus() throws Exception {
        PlayServicesDevice.install();
        Application app = RuntimeEnvironment.getApplication();
        GoogleApiClient client = new GoogleApiClient.Builder(app)
                .addApi(Cast.API, Cast.CastOptions.builder(receiver(), new Cast.Listener()).build()).build();
        client.connect();
        for (int i = 0; i < 500 && !client.isConnected(); i++) {
            idle();
        }
        assertTrue(client.isConnected());

        Cast.ApplicationConnectionResult launched = await(Cast.CastApi.launchApplication(client, "CC1AD845"));
        assertTrue(launched.getStatus().toString(), launched.getStatus().isSuccess());
        assertEquals("CC1AD845", launched.getApplicationMetadata().getApplicationId());
        assertNotNull(launched.getSessionId());

        List<String> received = new ArrayList<>();
        Cast.CastApi.setMessageReceivedCallbacks(client, CHAT, (device, namespace, message) -> received.add(message));
        assertTrue(await(Cast.CastApi.sendMessage(client, CHAT, "hello")).getStatus().isSuccess());
        idle();
        assertEquals(Collections.singletonList("hello"), received);

        RemoteMediaPlayer player = new RemoteMediaPlayer();
        Cast.CastApi.setMessageReceivedCallbacks(client, player.getNamespace(), player);
        MediaInfo video = new MediaInfo.Builder("https://example.com/video.mp4")
                .setContentType("video/mp4").setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).build();
        assertTrue(await(player.load(client, video, true, 5000)).getStatus().isSuccess());
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, player.getMediaStatus().getPlayerState());
        assertEquals("https://example.com/video.mp4", player.getMediaInfo().getContentId());
        assertTrue(await(player.pause(client)).getStatus().isSuccess());
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, player.getMediaStatus().getPlayerState());
        assertEquals(5000, player.getMediaStatus().getStreamPosition());
    }

    /** The receiver as discovery finds it on the network: its id and name. */
    private static CastDevice receiver() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "stand-in-receiver", false);
        SafeParcelWriter.writeString(parcel, 4, "Stand-in receiver", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        CastDevice device = CastDevice.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return device;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5);
    }

    private static <R extends Result> R await(PendingResult<R> pending) throws InterruptedException {
        List<R> results = new ArrayList<>();
        pending.setResultCallback(results::add);
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            idle();
        }
        return results.get(0);
    }
}
