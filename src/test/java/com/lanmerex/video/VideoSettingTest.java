package com.lanmerex.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChannelCreateActivity;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicLong;

import app.network5.NetworkMonitor;
import app.chat.session.CacheConfig;
import app.chat.session.ChannelSessionRegistry;
import app.chat.session.ChatSelectManager;

/**
 * On mobile data with pause-on-mobile-data on, the feed's tip opens the video settings; there the cache-time dialog and
 * the group picker (which lists a group joined while the app runs) change what the settings show.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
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

    /** Bob sends the user a video; gives Bob's id. */
    private static long videoFromBob(long me) {
        long session = 880_001L;
        long bob = Screens.signUpElsewhere(session, "+15550008802", "Bob");
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 1;
        part.bytes = new byte[2000];
        call(session, part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 1;
        file.parts = 1;
        file.name = "trail.mp4";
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
        send.random_id = 17;
        call(session, send);
        return bob;
    }

    /** The user makes a group of their own, as the community screen does. */
    private static void group(LaunchActivity activity, String title) throws InterruptedException {
        AtomicLong id = new AtomicLong(-1);
        ChannelCreateActivity.createChannel(activity.getLastFragment(), title, "", true, id::set);
        settleUntil(() -> id.get() > 0);
    }

    @Test
    public void theFeedsSettingsChangeCacheTimeAndSourceGroups() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550008801");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long bob = videoFromBob(me);
        // The account's group list has read the stored chats; a group joined after that is handed to it.
        ChatSelectManager groups = ChannelSessionRegistry.INSTANCE.getSession(UserConfig.selectedAccount);
        settleUntil(groups::isInitialized);
        group(activity, "Hiking Club");

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        boolean pauseOnMobile = VideoSettingFragment.Factory.isLoadVideoHeadFlow();
        LocaleController.LocaleInfo chinese = new LocaleController.LocaleInfo();
        chinese.shortName = chinese.pluralLangCode = "zh_CN";
        chinese.name = chinese.nameEnglish = "Chinese";
        LocaleController.LocaleInfo before = LocaleController.getInstance().getCurrentLocaleInfo();
        LocaleController.getInstance().applyLanguage(chinese, false, false, UserConfig.selectedAccount);
        try {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
            NetworkMonitor.updateNetworkState();
            VideoSettingFragment.Factory.setLoadVideoHeadFlow(true);

            Bundle args = new Bundle();
            args.putLong("user_id", bob);
            ChatActivity chat = new ChatActivity(args);
            activity.getLastFragment().presentFragment(chat);
            settleUntil(() -> !chat.getMessages().isEmpty());
            RecyclerListView list = chat.getChatListView();
            list.performItemClick(list.getChildAt(list.getChildCount() - 1), 10, 10);
            settleUntil(() -> activity.getLastFragment() instanceof VideoTgFragment);
            VideoTgFragment feed = (VideoTgFragment) activity.getLastFragment();
            settleUntil(() -> feed.getFragmentView() != null && Screens.find(feed.getFragmentView(), "Go to open") != null
                    && Screens.find(feed.getFragmentView(), "Go to open").isShown());
            Screens.tap(feed.getFragmentView(), "Go to open");
            settleUntil(() -> activity.getLastFragment() instanceof VideoSettingFragment);
            VideoSettingFragment settings = (VideoSettingFragment) activity.getLastFragment();
            settleUntil(() -> settings.getFragmentView() != null && Screens.find(settings.getFragmentView(), "Cache clear time") != null);
            // The page draws (the cache limit's chooser once took a null as its first option).
            settings.getFragmentView().draw(new Canvas(Bitmap.createBitmap(720, 1440, Bitmap.Config.ARGB_8888)));

            int next = CacheConfig.INSTANCE.getKeepTimeOption() % 3 + 1;
            String label = VideoCacheTimeDialog.Companion.getOptionLabel(next);
            Screens.tap(settings.getFragmentView(), "Cache clear time");
            settleUntil(() -> ShadowDialog.getLatestDialog() instanceof VideoCacheTimeDialog && ShadowDialog.getLatestDialog().isShowing());
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Screens.tap(dialog, label);
            Screens.tap(dialog, "Confirm");
            settleUntil(() -> Screens.find(settings.getFragmentView(), label) != null);

            Screens.tap(settings.getFragmentView(), "Select (0)");
            settleUntil(() -> activity.getLastFragment() instanceof GroupSelectFragment);
            GroupSelectFragment picker = (GroupSelectFragment) activity.getLastFragment();
            settleUntil(() -> picker.getFragmentView() != null && Screens.find(picker.getFragmentView(), "Hiking Club") != null);
            View row = Screens.find(picker.getFragmentView(), "Hiking Club");
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            settleUntil(() -> Screens.find(picker.getFragmentView(), "1 channels selected") != null);
            Screens.tap(picker.getFragmentView(), "Confirm");
            settleUntil(() -> activity.getLastFragment() == settings);
            settleUntil(() -> Screens.find(settings.getFragmentView(), "Select (1)") != null);
        } finally {
            VideoSettingFragment.Factory.setLoadVideoHeadFlow(pauseOnMobile);
            shadowOf(connectivity).setActiveNetworkInfo(network);
            NetworkMonitor.updateNetworkState();
            LocaleController.getInstance().applyLanguage(before, false, false, UserConfig.selectedAccount);
        }
    }
}
