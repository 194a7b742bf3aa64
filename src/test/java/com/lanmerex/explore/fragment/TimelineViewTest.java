package com.lanmerex.explore.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lanmerex.Screens;
import com.lanmerex.explore.view.timeline.TimelineTextContentView;
import com.lanmerex.language.TranslationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

/** The channel timeline (PARTS P3 job 2): the posts of the user's channels are listed, and translated (P5 job 1). */
@RunWith(RobolectricTestRunner.class)
public class TimelineViewTest {

    /** The channel that channelWithPosts made last. */
    private static TLRPC.Chat channel;

    private static TLObject send(TLObject request) {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> answer.set(response));
        for (int i = 0; i < 50 && answer.get() == null; i++) {
            Screens.settle(1);
        }
        return answer.get();
    }

    /** Signs up, posts the text to a new channel of the user's and opens the timeline from the Discover tab until the post shows. */
    private static TimelineViewFragment2 timelineWithPost(String phone, String text) {
        LaunchActivity activity = channelWithPosts(phone, text);
        TimelineViewFragment2 timeline = (TimelineViewFragment2) Screens.openFromDiscover(activity, "Timeline name");
        for (int i = 0; i < 100 && Screens.find(timeline.getFragmentView(), text) == null; i++) {
            Screens.settle(5);
        }
        return timeline;
    }

    /** Signs up and posts the texts, oldest first, to a new channel of the user's; the chats list then fetches the channel's newest post. */
    private static LaunchActivity channelWithPosts(String phone, String... texts) {
        appserver.AppServer.start();
        LaunchActivity activity = Screens.signedIn(phone);
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Garden Tips";
        create.about = "";
        create.broadcast = true;
        TLRPC.Chat chat = ((TLRPC.Updates) send(create)).chats.get(0);
        channel = chat;
        TLRPC.TL_messages_sendMessage post = new TLRPC.TL_messages_sendMessage();
        TLRPC.TL_inputPeerChannel peer = new TLRPC.TL_inputPeerChannel();
        peer.channel_id = chat.id;
        peer.access_hash = chat.access_hash;
        post.peer = peer;
        for (String text : texts) {
            post.message = text;
            post.random_id = 7 + text.length();
            send(post);
        }
        // the chats list fetches the user's dialogs, the channel among them
        MessagesController.getInstance(UserConfig.selectedAccount).loadDialogs(0, 0, 100, false);
        Screens.settle(20);
        return activity;
    }

    /** The app's next start, signed in, pulls the channel's older post that the device doesn't hold yet; the timeline shows it. */
    @Test
    public void theStartPullsTheChannelsOlderPostIntoTheTimeline() {
        channelWithPosts("+1 555 0356", "Seeds first", "Tomatoes need sun");
        LaunchActivity restarted = org.robolectric.Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Screens.settle(60);

        TimelineViewFragment2 timeline = (TimelineViewFragment2) Screens.openFromDiscover(restarted, "Timeline name");
        for (int i = 0; i < 100 && Screens.find(timeline.getFragmentView(), "Seeds first") == null; i++) {
            Screens.settle(5);
        }
        assertNotNull(Screens.find(timeline.getFragmentView(), "Seeds first"));
    }

    @Test
    public void theTimelineListsThePostOfTheUsersChannel() {
        TimelineViewFragment2 timeline = timelineWithPost("+1 555 0353", "Tomatoes need sun");

        assertNotNull(Screens.find(timeline.getFragmentView(), "Tomatoes need sun"));
    }

    /** A post in another language than the user's: See translation shows it translated by the app server, Cancel translation the original. */
    @Test
    public void seeTranslationShowsThePostTranslated() {
        TimelineViewFragment2 timeline = timelineWithPost("+1 555 0354", "Помидорам нужно солнце");
        for (int i = 0; i < 50 && Screens.find(timeline.getFragmentView(), "See translation") == null; i++) {
            Screens.settle(5);
        }
        // the row redraws on the translator's news that the post is translated (the timeline's own page loads redraw it later too)
        boolean[] translatedNews = new boolean[1];
        NotificationCenter.NotificationCenterDelegate news = (id, account, args) -> translatedNews[0] = true;
        timeline.getNotificationCenter().addObserver(news, NotificationCenter.timelineTranslate);
        Screens.tap(timeline.getFragmentView(), "See translation");
        for (int i = 0; i < 500 && !translatedNews[0]; i++) {
            Screens.settle(1);
        }
        Screens.settle(2);
        timeline.getNotificationCenter().removeObserver(news, NotificationCenter.timelineTranslate);

        assertNotNull(Screens.find(timeline.getFragmentView(), "[" + TranslationController.getTargetLanguage() + "] Помидорам нужно солнце"));

        // Cancel translation: the post shows its own text again
        Screens.tap(timeline.getFragmentView(), "Cancel translation");
        Screens.settle(2);
        assertNotNull(Screens.find(timeline.getFragmentView(), "Помидорам нужно солнце"));
        assertNotNull(Screens.find(timeline.getFragmentView(), "See translation"));
    }

    /** A post whose translation fails (the messenger's server, which translates for a premium user, no longer has it) no longer shows as translating. */
    @Test
    public void aFailedTranslationEndsThePostsLoading() {
        TimelineViewFragment2 timeline = timelineWithPost("+1 555 0357", "Огурцам нужна вода");
        Screens.settleUntil(() -> Screens.find(timeline.getFragmentView(), "See translation") != null);
        TLRPC.TL_channels_deleteMessages delete = new TLRPC.TL_channels_deleteMessages();
        delete.channel = new TLRPC.TL_inputChannel();
        delete.channel.channel_id = channel.id;
        delete.channel.access_hash = channel.access_hash;
        delete.id.addAll(java.util.List.of(1, 2, 3));
        send(delete);
        UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser().premium = true;
        int[] news = {0};
        NotificationCenter.NotificationCenterDelegate counter = (id, account, args) -> news[0]++;
        timeline.getNotificationCenter().addObserver(counter, NotificationCenter.timelineTranslating);
        try {
            Screens.tap(timeline.getFragmentView(), "See translation");
            Screens.settleUntil(() -> news[0] >= 2);
            Screens.settle(2);
        } finally {
            timeline.getNotificationCenter().removeObserver(counter, NotificationCenter.timelineTranslating);
            UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser().premium = false;
        }

        View text = Screens.find(timeline.getFragmentView(), "Огурцам нужна вода");
        while (!(text instanceof TimelineTextContentView)) {
            text = (View) text.getParent();
        }
        assertFalse(((TimelineTextContentView) text).getShowLoading());
    }

    /** A post's comment button opens its discussion: the thread of the post. */
    @Test
    public void theCommentButtonOpensThePostsDiscussion() {
        TimelineViewFragment2 timeline = timelineWithPost("+1 555 0355", "Water in the morning");
        LaunchActivity activity = (LaunchActivity) timeline.getParentActivity();

        timeline.getFragmentView().findViewById(org.lanmerex.im.R.id.comment).performClick();
        for (int i = 0; i < 100 && !(activity.getLastFragment() instanceof ChatActivity); i++) {
            Screens.settle(2);
        }

        assertEquals("Water in the morning", ((ChatActivity) activity.getLastFragment()).threadMessageObject.messageOwner.message);
    }
}
