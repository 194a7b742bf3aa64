package com.lanmerex.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

/** Global search (PARTS P3 job 3): the query the screen opens with lists the public chats that /discovery/search finds. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static long channel(String title, String username) {
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = title;
        create.about = "";
        create.broadcast = true;
        AtomicReference<TLRPC.Updates> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(create, (response, error) -> answer.set((TLRPC.Updates) response));
        for (int i = 0; i < 50 && answer.get() == null; i++) {
            Screens.settle(1);
        }
        long id = answer.get().chats.get(0).id;
        MessengerServer.getInstance().setChatUsername(id, username);
        return id;
    }

    @Test
    public void theQueryListsTheMatchingPublicChannelOnlyOnTheAllTab() {
        appserver.AppServer.start();
        LaunchActivity activity = Screens.signedIn("+1 555 0341");
        channel("Garden Tips", "garden_tips");
        channel("Chess Club", "chess_club");

        Bundle args = new Bundle();
        args.putString("search_key", "garden");
        SearchActivity search = new SearchActivity(args);
        activity.getLastFragment().presentFragment(search);
        for (int i = 0; i < 100 && Screens.find(search.getFragmentView(), "Garden Tips") == null; i++) {
            Screens.settle(5);
        }

        assertNotNull(Screens.find(search.getFragmentView(), "Garden Tips"));
        assertNull(Screens.find(search.getFragmentView(), "Chess Club"));
    }
}
