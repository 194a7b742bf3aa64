package com.lanmerex.recentplay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.Screens;
import com.lanmerex.explore.VideoLikeFragment;
import com.lanmerex.explore.bean.CancelLikesParamsRequest;
import com.lanmerex.explore.feed.LikeApi;
import com.lanmerex.explore.feed.LikeVideoRequest;
import com.lanmerex.explore.feed.LikeVideoResponse;
import com.lanmerex.setting.LanmerexSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LaunchActivity;

import java.util.List;
import java.util.concurrent.FutureTask;

import app.channel.room.TimelineDatabaseHolder;
import app.disk.MessageMediaUtilsKtKt;
import app.network2.NetworkClient;
import app.recentplay.RecentPlayRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** A liked video is listed by the Like video row, dated the time of the like; a video played in the feed is listed by the Play history row; clearing the history empties the list. */
@RunWith(RobolectricTestRunner.class)
public class RecentPlayTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    private static byte[] call(long session, TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        return MessengerServer.getInstance().handle(session, out.toByteArray());
    }

    /** Bob uploads a video and sends it to the user; the server's answer holds the message. */
    private static TLRPC.Message videoFromBob(long me) {
        long session = 860_001L;
        Screens.signUpElsewhere(session, "+15550008602", "Bob");
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 1;
        part.bytes = new byte[2000];
        call(session, part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 1;
        file.parts = 1;
        file.name = "holiday.mp4";
        file.md5_checksum = "";
        TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
        media.file = file;
        media.mime_type = "video/mp4";
        TLRPC.TL_documentAttributeVideo video = new TLRPC.TL_documentAttributeVideo();
        video.w = 720;
        video.h = 1280;
        video.duration = 5;
        media.attributes.add(video);
        TLRPC.TL_messages_sendMedia send = new TLRPC.TL_messages_sendMedia();
        TLRPC.TL_inputPeerUser peer = new TLRPC.TL_inputPeerUser();
        peer.user_id = me;
        send.peer = peer;
        send.media = media;
        send.message = "";
        send.random_id = 11;
        SerializedData in = new SerializedData(call(session, send));
        TLRPC.Updates updates = TLRPC.Updates.TLdeserialize(in, in.readInt32(false), true);
        for (TLRPC.Update update : updates.updates) {
            if (update instanceof TLRPC.TL_updateNewMessage) {
                return ((TLRPC.TL_updateNewMessage) update).message;
            }
        }
        throw new AssertionError("no message in the answer");
    }

    /** Whether the user's stored play history is empty (read off the main thread, as Room asks). */
    private static boolean historyIsEmpty() {
        FutureTask<Boolean> read = new FutureTask<>(() ->
                TimelineDatabaseHolder.INSTANCE.getCurrentDatabase().recentPlayInfoDao().queryTopNPlayHistory(50, 0).isEmpty());
        new Thread(read).start();
        try {
            return read.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPlayedVideoIsListedUntilTheHistoryIsCleared() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550008601");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        MessageObject message = new MessageObject(UserConfig.selectedAccount, videoFromBob(me), false, false);
        // Liked as the feed's like control sends it (FeedVideoActions.toggleLike); the Me tab's Like video row lists it.
        long likedAt = System.currentTimeMillis() / 1000;
        LikeApi api = NetworkClient.INSTANCE.getService(LikeApi.class);
        LikeVideoResponse like = api.likeVideo(new LikeVideoRequest(MessageMediaUtilsKtKt.toFileInfo(message, false))).execute().body();
        assertTrue(like.getSuccess());
        com.lanmerex.main.HomeFragment home = (com.lanmerex.main.HomeFragment) activity.getLastFragment();
        Screens.tap(((android.view.ViewGroup) home.getFragmentView()).getChildAt(2), "Me");
        settleUntil(() -> home.getTabFragment(3).getFragmentView() != null && home.getTabFragment(3).getFragmentView().findViewById(R.id.setting_content) != null);
        RecyclerView tab = home.getTabFragment(3).getFragmentView().findViewById(R.id.setting_content);
        tab.scrollToPosition(tab.getAdapter().getItemCount() - 1);
        org.telegram.ui.ActionBar.BaseFragment likes = Screens.openFromMe(activity, "Like video");
        settleUntil(() -> likes instanceof VideoLikeFragment && Screens.find(likes.getFragmentView(), "holiday.mp4") != null);
        // Dated the time of the like; a cancel answers whether it removed a like.
        String date = ((TextView) likes.getFragmentView().findViewById(R.id.video_watch_time)).getText().toString();
        assertTrue(date.equals(LocaleController.formatDateChat(likedAt)) || date.equals(LocaleController.formatDateChat(System.currentTimeMillis() / 1000)));
        assertFalse(api.cancelLikes(new CancelLikesParamsRequest(List.of("no-such-file"))).execute().body().getSuccess());
        assertTrue(api.cancelLikes(new CancelLikesParamsRequest(List.of(like.getFid()))).execute().body().getSuccess());
        // What the feed's player records when it leaves a video two seconds in.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RecentPlayRepository.INSTANCE.recordPlayProgress(message, 2000L, 5000L, false, continuation));

        LanmerexSettingFragment settings = new LanmerexSettingFragment(new Bundle());
        activity.getLastFragment().presentFragment(settings);
        settleUntil(() -> settings.getFragmentView() != null && Screens.find(settings.getFragmentView(), "Settings") != null);
        RecyclerView rows = settings.getFragmentView().findViewById(R.id.setting_content);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settleUntil(() -> Screens.find(settings.getFragmentView(), "Play history") != null);
        Screens.tap(settings.getFragmentView(), "Play history");
        settleUntil(() -> activity.getLastFragment() instanceof RecentPlayFragment);
        RecentPlayFragment history = (RecentPlayFragment) activity.getLastFragment();
        settleUntil(() -> Screens.find(history.getFragmentView(), "holiday.mp4") != null);
        // Two seconds of five: the row tells the progress; the list stands inside its refresh layout.
        assertNotNull(Screens.find(history.getFragmentView(), "Video progress 40%"));
        assertNull(Screens.find(history.getFragmentView(), history.getContext().getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty)));

        history.getActionBar().getActionBarMenuOnItemClick().onItemClick(0);
        settleUntil(() -> history.getVisibleDialog() instanceof AlertDialog);
        ((AlertDialog) history.getVisibleDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> Screens.find(history.getFragmentView(), "holiday.mp4") == null);
        settleUntil(RecentPlayTest::historyIsEmpty);
    }
}
