package com.lanmerex.watchvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.watchvideo.ui.WatchVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.tags.TagAdapter;

/**
 * PARTS P3 job 5: a channel of videos shows the watch-video entry in its chat; the page it opens lists the
 * channel's videos as posts, and a search there lists the matching ones.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {

    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static TLObject request(TLObject request) throws InterruptedException {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> answer.set(response));
        settleUntil(() -> answer.get() != null);
        return answer.get();
    }

    private static void sendVideo(TLRPC.InputPeer peer, int index, String text) throws InterruptedException {
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 900 + index;
        part.bytes = new byte[]{1, 2, 3, (byte) index};
        request(part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 900 + index;
        file.parts = 1;
        file.name = "clip" + index + ".mp4";
        file.md5_checksum = "";
        TLRPC.TL_documentAttributeVideo video = new TLRPC.TL_documentAttributeVideo();
        video.duration = 30 + index;
        video.w = 640;
        video.h = 360;
        TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
        media.file = file;
        media.mime_type = "video/mp4";
        media.attributes.add(video);
        TLRPC.TL_messages_sendMedia send = new TLRPC.TL_messages_sendMedia();
        send.peer = peer;
        send.media = media;
        send.message = text;
        send.random_id = 4200 + index;
        request(send);
    }

    private static View described(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = described(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVideoChannelOpensItsWatchVideoPageWhoseSearchFindsTheMatchingVideos() throws Exception {
        LaunchActivity activity = Screens.signedIn("+1 555 0613");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "电影 Night";
        create.about = "";
        create.broadcast = true;
        TLRPC.Updates created = (TLRPC.Updates) request(create);
        TLRPC.Chat channel = created.chats.get(0);
        MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
        controller.putChat(channel, false);
        TLRPC.InputPeer peer = controller.getInputPeer(-channel.id);
        String[] titles = {"Harbor lights", "Desert road", "Harbor at dawn", "Mountain pass", "City rain"};
        for (int i = 0; i < titles.length; i++) {
            sendVideo(peer, i, titles[i] + " #trailer");
        }

        Bundle args = new Bundle();
        args.putLong("chat_id", channel.id);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        // the chat's newest messages make the channel a video resource: its entry shows
        settleUntil(() -> {
            View item = chat.getFragmentView() == null ? null : described(chat.getActionBar(), "Watch video");
            return item != null && item.getVisibility() == View.VISIBLE;
        });
        ((ActionBarMenuItem) described(chat.getActionBar(), "Watch video")).performClick();
        settleUntil(() -> activity.getLastFragment() instanceof WatchVideoFragment);
        WatchVideoFragment page = (WatchVideoFragment) activity.getLastFragment();

        // the page's grid holds one post per video, newest first
        settleUntil(() -> grid(page, 0) != null && grid(page, 0).postCount() == 5);
        assertEquals("City rain #trailer", grid(page, 0).getPosts().get(0).getContent().getText());

        // a search lists the videos whose text matches
        ActionBarMenuItem search = (ActionBarMenuItem) described(page.getActionBar(), "Watch video search");
        assertNotNull(search);
        search.performClick();
        Screens.settle(5);
        search.getSearchField().setText("Harbor");
        search.getSearchField().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settleUntil(() -> grid(page, 1) != null && grid(page, 1).postCount() == 2);
        assertEquals("Harbor at dawn #trailer", grid(page, 1).getPosts().get(0).getContent().getText());
    }

    /** The page's grid of a tab: the normal one first, then the search one. */
    private static TagAdapter grid(WatchVideoFragment page, int tab) {
        java.util.ArrayList<androidx.recyclerview.widget.RecyclerView> grids = new java.util.ArrayList<>();
        collect(page.getFragmentView(), grids);
        return tab < grids.size() ? (TagAdapter) grids.get(tab).getAdapter() : null;
    }

    private static void collect(View view, java.util.List<androidx.recyclerview.widget.RecyclerView> out) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            out.add((androidx.recyclerview.widget.RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
