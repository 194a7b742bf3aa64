package com.lanmerex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.explore.feed.FeedPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;

/** In a Chinese locale, a tapped video in a chat opens the vertical video feed, which shows that video and, as it starts, its tips; shown again (back from a screen over it), it still shows that video. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static byte[] call(long session, TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        return MessengerServer.getInstance().handle(session, out.toByteArray());
    }

    private static FeedPlayerView player(View view) {
        if (view instanceof FeedPlayerView) {
            return (FeedPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedPlayerView found = player(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedVideoOpensInTheFeed() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550008401");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long session = 840_001L;
        long bob = Screens.signUpElsewhere(session, "+15550008402", "Bob");
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 1;
        part.bytes = new byte[2000];
        call(session, part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 1;
        file.parts = 1;
        file.name = "clip.mp4";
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
        send.random_id = 9;
        call(session, send);

        LocaleController.LocaleInfo chinese = new LocaleController.LocaleInfo();
        chinese.shortName = chinese.pluralLangCode = "zh_CN";
        chinese.name = chinese.nameEnglish = "Chinese";
        LocaleController.LocaleInfo before = LocaleController.getInstance().getCurrentLocaleInfo();
        LocaleController.getInstance().applyLanguage(chinese, false, false, UserConfig.selectedAccount);
        try {
            Bundle args = new Bundle();
            args.putLong("user_id", bob);
            ChatActivity chat = new ChatActivity(args);
            activity.getLastFragment().presentFragment(chat);
            settleUntil(() -> !chat.getMessages().isEmpty());
            RecyclerListView list = chat.getChatListView();
            list.performItemClick(list.getChildAt(list.getChildCount() - 1), 10, 10);
            settleUntil(() -> activity.getLastFragment() instanceof VideoTgFragment);
            VideoTgFragment feed = (VideoTgFragment) activity.getLastFragment();
            settleUntil(() -> feed.getFragmentView() != null && player(feed.getFragmentView()) != null);
            assertEquals(chat.getMessages().get(chat.getMessages().size() - 1).getId(), player(feed.getFragmentView()).getMessageObject().getId());
            // The video's start shows its tips: the feed plays muted, so the mute pill (the test host decodes no video, so
            // the player's start is reported as its decoder would report it).
            player(feed.getFragmentView()).onPlayStart();
            settleUntil(() -> Screens.find(feed.getFragmentView(), "Cancel mute") != null && Screens.find(feed.getFragmentView(), "Cancel mute").isShown());
            // Back from a screen opened over it (the forward button's chat picker), the feed shows the video again.
            player(feed.getFragmentView()).findViewById(R.id.forward).performClick();
            settleUntil(() -> activity.getLastFragment() instanceof DialogsActivity);
            activity.onBackPressed();
            settleUntil(() -> activity.getLastFragment() == feed);
            Screens.settle(5);
            assertEquals(chat.getMessages().get(chat.getMessages().size() - 1).getId(), player(feed.getFragmentView()).getMessageObject().getId());
        } finally {
            LocaleController.getInstance().applyLanguage(before, false, false, UserConfig.selectedAccount);
        }
    }
}
