package com.lanmerex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import app.chat.session.ChannelSessionRegistry;
import app.chat.session.ChatSelectManager;

import com.lanmerex.Screens;
import com.lanmerex.explore.feed.FeedPlayerView;
import com.lanmerex.explore.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChannelCreateActivity;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;


/** The Discover tab's video flow: its first opening asks for the source groups; then it shows the videos that the chosen group holds. */
@RunWith(RobolectricTestRunner.class)
public class VideoFlowTest {

    private static FeedPlayerView player(View view) {
        if (view instanceof FeedPlayerView) {
            return (FeedPlayerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FeedPlayerView found = player(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theVideoFlowShowsTheChosenGroupsVideos() throws Exception {
        // The process's first sign-in made its picker manager, so this account has none yet.
        Screens.signedIn("15550008902");
        LaunchActivity activity = Screens.signedIn("15550008901");
        // The channel is created and posted in before the main thread runs (no looper is idled till the posts are stored).
        AtomicLong group = new AtomicLong(-1);
        ChannelCreateActivity.createChannel(activity.getLastFragment(), "Trail Films 8901", "", true, group::set);
        for (int i = 0; i < 500 && group.get() < 0; i++) {
            Thread.sleep(10);
        }
        // The user posts a video there, as the chat's attach menu sends one.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ridge.mp4");
        Files.write(clip.toPath(), new byte[3000]);
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.mime_type = "video/mp4";
        document.size = clip.length();
        TLRPC.TL_documentAttributeVideo video = new TLRPC.TL_documentAttributeVideo();
        video.w = 720;
        video.h = 1280;
        video.duration = 8;
        document.attributes.add(video);
        SendMessagesHelper.getInstance(UserConfig.selectedAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(document, null, clip.getPath(),
                -group.get(), null, null, "", null, null, null, true, 0, 0, 0, null, null, false));
        CountDownLatch stored = new CountDownLatch(1);
        MessagesStorage.getInstance(UserConfig.selectedAccount).getStorageQueue().postRunnable(stored::countDown);
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        // The picker's manager, held as the picker holds it (the registry keeps it weakly), loads the stored channel while
        // MessagesController's enqueueChat for it waits ahead of that load on the main thread: the channel is listed once.
        ChatSelectManager groups = ChannelSessionRegistry.INSTANCE.getSession(UserConfig.selectedAccount);
        Screens.settle(20);

        Screens.openFromDiscover(activity, "Title video");
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof GroupSelectFragment));
        GroupSelectFragment picker = (GroupSelectFragment) activity.getLastFragment();
        assertTrue(Screens.settleUntil(() -> picker.getFragmentView() != null && Screens.find(picker.getFragmentView(), "Trail Films 8901") != null));
        View row = Screens.find(picker.getFragmentView(), "Trail Films 8901");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) row.getParent()).getAdapter().getItemCount());
        row.performClick();
        assertTrue(Screens.settleUntil(() -> Screens.find(picker.getFragmentView(), "1 channels selected") != null));
        Screens.tap(picker.getFragmentView(), "Confirm");
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof VideoFragment));
        assertEquals(java.util.Set.of(group.get()), groups.copySelectedIds());
        VideoFragment flow = (VideoFragment) activity.getLastFragment();
        assertTrue(Screens.settleUntil(() -> player(flow.getFragmentView()) != null && player(flow.getFragmentView()).getMessageObject() != null));
        assertEquals(-group.get(), player(flow.getFragmentView()).getMessageObject().getDialogId());
    }
}
