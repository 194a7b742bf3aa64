package com.lanmerex.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.Screens;
import com.lanmerex.music.view.PlayListFragment;
import com.lanmerex.premium.BandwidthSettingFragment;
import com.lanmerex.setting.LanmerexSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** A file that the messenger's server holds is downloaded to disk; the settings' Download row opens the list that shows it, where Delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The shown text view that holds the text (pages of the pager that are off screen hold their own). */
    private static View shown(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] call(long session, TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        return MessengerServer.getInstance().handle(session, out.toByteArray());
    }

    /** Another user uploads a document and sends it to their saved messages; the server's answer holds the message. */
    private static TLRPC.Message documentOnServer(String name, byte[] bytes) {
        long session = 740_001L;
        Screens.signUpElsewhere(session, "+15550007402", "Bob");
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 1;
        part.file_part = 0;
        part.bytes = bytes;
        call(session, part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 1;
        file.parts = 1;
        file.name = name;
        file.md5_checksum = "";
        TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
        media.file = file;
        media.mime_type = "application/pdf";
        TLRPC.TL_messages_sendMedia send = new TLRPC.TL_messages_sendMedia();
        send.peer = new TLRPC.TL_inputPeerSelf();
        send.media = media;
        send.message = "";
        send.random_id = 7;
        SerializedData in = new SerializedData(call(session, send));
        TLRPC.Updates updates = TLRPC.Updates.TLdeserialize(in, in.readInt32(false), true);
        for (TLRPC.Update update : updates.updates) {
            if (update instanceof TLRPC.TL_updateNewMessage) {
                return ((TLRPC.TL_updateNewMessage) update).message;
            }
        }
        throw new AssertionError("no message in the answer");
    }

    @Test
    public void aFinishedDownloadIsListed() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550007401");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        MessageObject message = new MessageObject(UserConfig.selectedAccount, documentOnServer("report.pdf", bytes), false, false);
        DownloadManager manager = DownloadManager.Companion.getInstance();
        manager.startDownloadWithPath(message, "publicFolder", true, false);
        // The first download's tip opens the download speed screen, whose toggles are laid out.
        Screens.tap(Bulletin.getVisibleBulletin().getLayout(), "Network set button");
        settleUntil(() -> activity.getLastFragment() instanceof BandwidthSettingFragment && activity.getLastFragment().getFragmentView() != null);
        BaseFragment speed = activity.getLastFragment();
        settleUntil(() -> speed.getFragmentView().findViewById(R.id.wifi_download_continue) != null && speed.getFragmentView().findViewById(R.id.wifi_download_continue).getWidth() > 0);
        speed.finishFragment(false);
        // The completed downloads are the manager's second list.
        settleUntil(() -> !manager.getDownloadingListPublic().isEmpty() && manager.getDownloadingListPublic().get(0).getState() == 1);
        File file = new File(manager.getDownloadingListPublic().get(0).getFilePath());
        assertEquals(3000, file.length());
        // Downloading it again keeps the process alive: the record is replaced, not inserted twice.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.set(error));
        manager.startDownloadWithPath(message, "publicFolder", false, false);
        settleUntil(() -> manager.getWaitListPublic().isEmpty());
        Screens.settle(10);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertNull(thrown.get());
        // Queuing the finished record through the controller downloads it again; it stays listed.
        new download.DownloadController2().enqueue(manager.getDownloadingListPublic().get(0));
        Screens.settle(10);
        settleUntil(() -> manager.getWaitListPublic().isEmpty() && !manager.getDownloadingListPublic().isEmpty());

        LanmerexSettingFragment settings = new LanmerexSettingFragment(new Bundle());
        activity.getLastFragment().presentFragment(settings);
        settleUntil(() -> settings.getFragmentView() != null && Screens.find(settings.getFragmentView(), "Settings") != null);
        RecyclerView rows = settings.getFragmentView().findViewById(R.id.setting_content);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settleUntil(() -> Screens.find(settings.getFragmentView(), "Download") != null);
        Screens.tap(settings.getFragmentView(), "Download");
        settleUntil(() -> activity.getLastFragment() instanceof DownloadActivity);
        DownloadActivity downloads = (DownloadActivity) activity.getLastFragment();
        settleUntil(() -> Screens.find(downloads.getFragmentView(), "report.pdf") != null);
        assertNotNull(Screens.find(downloads.getFragmentView(), "report.pdf"));
        assertNull(Screens.find(downloads.getFragmentView(), downloads.getContext().getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty)));

        // A long press selects the row; the action mode's Delete removes the download and its file.
        View row = Screens.find(downloads.getFragmentView(), "report.pdf");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        settleUntil(() -> downloads.getActionBar().isActionModeShowed());
        downloads.getActionBar().createActionMode(false, "long").getItem(2).performClick();
        settleUntil(() -> !file.exists() && manager.getDownloadingListPublic().isEmpty());

        // The music page's "My music list" row opens the playlists.
        Screens.tap(downloads.getFragmentView(), "Title music");
        settleUntil(() -> shown(downloads.getFragmentView(), "My music list") != null);
        View musicRow = shown(downloads.getFragmentView(), "My music list");
        while (!musicRow.isClickable()) {
            musicRow = (View) musicRow.getParent();
        }
        musicRow.performClick();
        settleUntil(() -> activity.getLastFragment() instanceof PlayListFragment);
    }

    /** Starts downloading the file while the caller holds the server, which then answers no request, so the file stays loading. */
    private static MessageObject loading(DownloadManager manager, String name) throws InterruptedException {
        MessageObject message = new MessageObject(UserConfig.selectedAccount, documentOnServer(name, new byte[3000]), false, false);
        manager.startDownloadWithPath(message, "publicFolder", false, false);
        settleUntil(() -> manager.isLoadingMessage(message));
        return message;
    }

    private static boolean listed(DownloadManager manager, String name) {
        return manager.getDownloadListPublic().stream().anyMatch(info -> name.equals(info.getFileName()));
    }

    @Test
    public void stopAllPausesTheLoadingDownload() throws Exception {
        Screens.signedIn("15550007403");
        DownloadManager manager = DownloadManager.Companion.getInstance();
        synchronized (MessengerServer.getInstance()) {
            MessageObject message = loading(manager, "stop.pdf");
            new download.DownloadController2().stopAll();
            assertFalse(manager.isLoadingMessage(message));
        }
        // Paused, not deleted: the download stays listed.
        assertTrue(listed(manager, "stop.pdf"));
    }

    @Test
    public void cancelAllCancelsTheLoadingDownload() throws Exception {
        Screens.signedIn("15550007404");
        DownloadManager manager = DownloadManager.Companion.getInstance();
        synchronized (MessengerServer.getInstance()) {
            MessageObject message = loading(manager, "cancel.pdf");
            new download.DownloadController2().cancelAll();
            assertFalse(manager.isLoadingMessage(message));
        }
        assertFalse(listed(manager, "cancel.pdf"));
    }
}
