package com.lanmerex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.explore.feed.FeedPlayerView;
import com.lanmerex.explore.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChannelCreateActivity;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.nio.file.Files;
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

    private static int rows(View view, String text) {
        int count = view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += rows(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    @Test
    public void theVideoFlowShowsTheChosenGroupsVideos() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550008901");
        // Created at once, while the picker's chat list may still be loading: it lists the channel once.
        AtomicLong group = new AtomicLong(-1);
        ChannelCreateActivity.createChannel(activity.getLastFragment(), "Trail Films 8901", "", true, group::set);
        assertTrue(Screens.settleUntil(() -> group.get() > 0));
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
        Screens.settle(20);

        Screens.openFromDiscover(activity, "Title video");
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof GroupSelectFragment));
        GroupSelectFragment picker = (GroupSelectFragment) activity.getLastFragment();
        assertTrue(Screens.settleUntil(() -> picker.getFragmentView() != null && Screens.find(picker.getFragmentView(), "Trail Films 8901") != null));
        assertEquals(1, rows(picker.getFragmentView(), "Trail Films 8901"));
        View row = Screens.find(picker.getFragmentView(), "Trail Films 8901");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(Screens.settleUntil(() -> Screens.find(picker.getFragmentView(), "1 channels selected") != null));
        Screens.tap(picker.getFragmentView(), "Confirm");
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof VideoFragment));
        VideoFragment flow = (VideoFragment) activity.getLastFragment();
        assertTrue(Screens.settleUntil(() -> player(flow.getFragmentView()) != null && player(flow.getFragmentView()).getMessageObject() != null));
        assertEquals(-group.get(), player(flow.getFragmentView()).getMessageObject().getDialogId());
    }
}
