package com.lanmerex.explore.fragment;

import static org.junit.Assert.assertNotNull;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

/** The channel timeline (PARTS P3 job 2): the posts of the user's channels are listed. */
@RunWith(RobolectricTestRunner.class)
public class TimelineViewTest {

    private static TLObject send(TLObject request) {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> answer.set(response));
        for (int i = 0; i < 50 && answer.get() == null; i++) {
            Screens.settle(1);
        }
        return answer.get();
    }

    @Test
    public void theTimelineListsThePostOfTheUsersChannel() {
        appserver.AppServer.start();
        LaunchActivity activity = Screens.signedIn("+1 555 0353");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Garden Tips";
        create.about = "";
        create.broadcast = true;
        TLRPC.Chat chat = ((TLRPC.Updates) send(create)).chats.get(0);
        TLRPC.TL_messages_sendMessage post = new TLRPC.TL_messages_sendMessage();
        TLRPC.TL_inputPeerChannel peer = new TLRPC.TL_inputPeerChannel();
        peer.channel_id = chat.id;
        peer.access_hash = chat.access_hash;
        post.peer = peer;
        post.message = "Tomatoes need sun";
        post.random_id = 7;
        send(post);
        // the chats list fetches the user's dialogs, the channel among them
        MessagesController.getInstance(UserConfig.selectedAccount).loadDialogs(0, 0, 100, false);
        Screens.settle(20);

        TimelineViewFragment2 timeline = (TimelineViewFragment2) Screens.openFromDiscover(activity, "Timeline name");
        for (int i = 0; i < 100 && Screens.find(timeline.getFragmentView(), "Tomatoes need sun") == null; i++) {
            Screens.settle(5);
        }

        assertNotNull(Screens.find(timeline.getFragmentView(), "Tomatoes need sun"));
    }
}
