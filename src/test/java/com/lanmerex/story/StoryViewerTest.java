package com.lanmerex.story;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Stories.StoriesController;

import appserver.AppServer;

/** A user's stories open from his chat's avatar, one story a tap; past his last, the viewer pages on to another user's, and past the last story it closes. */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {

    @Test
    public void aUsersStoriesOpenFromHisChatAndPageOnToOthers() {
        AppServer.start();
        long cleo = Screens.signUpElsewhere(7_000_6702L, "15550006702", "Cleo");
        long bob = Screens.signUpElsewhere(7_000_6701L, "15550006701", "Bob");
        MessengerServer.getInstance().postStory(cleo, "At the sea");
        MessengerServer.getInstance().postStory(bob, "Morning run");
        MessengerServer.getInstance().postStory(bob, "Breakfast");
        LaunchActivity activity = Screens.signedIn("15550006703");
        TLRPC.TL_contacts_resolvePhone resolve = new TLRPC.TL_contacts_resolvePhone();
        resolve.phone = "15550006701";
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(resolve, (response, error) ->
                MessagesController.getInstance(UserConfig.selectedAccount).putUsers(((TLRPC.TL_contacts_resolvedPeer) response).users, false));
        assertTrue(Screens.settleUntil(() -> MessagesController.getInstance(UserConfig.selectedAccount).getUser(bob) != null));
        Bundle args = new Bundle();
        args.putLong("user_id", bob);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        StoriesController stories = StoriesController.getInstance(UserConfig.selectedAccount);
        assertTrue(Screens.settleUntil(() -> stories.getStories(bob).size() == 2));

        chat.getAvatarContainer().getAvatarImageView().performClick();
        Screens.settle(5);
        ViewGroup viewer = (ViewGroup) ((ViewGroup) activity.getLastFragment().getFragmentView()).getChildAt(0);
        assertTrue(activity.getLastFragment() instanceof StoryViewerFragment);
        assertNotNull(Screens.find(viewer, "Bob\n\nMorning run"));
        viewer.performClick();
        assertNotNull(Screens.find(viewer, "Bob\n\nBreakfast"));
        // At the last user, the viewer has asked for the next page of users with stories.
        assertTrue(Screens.settleUntil(() -> stories.getDialogListStories().contains(cleo)));
        viewer.performClick();
        assertNotNull(Screens.find(viewer, "Cleo\n\nAt the sea"));
        // Past the last story the viewer closes, and its screen with it: the chat is in front again.
        viewer.performClick();
        Screens.settle(5);
        assertSame(chat, activity.getLastFragment());
        assertTrue(activity.getActionBarLayout().getFragmentStack().stream().noneMatch(f -> f instanceof StoryViewerFragment));
    }
}
