package com.lanmerex.mydisk.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerex.Screens;
import com.lanmerex.mydisk.FileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.R;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.StickerEmptyView;
import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.SerializedData;
import org.telegram.ui.LaunchActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.disk.callback.FileListCallback;
import app.disk.callback.FileSelectionModel;
import app.disk.callback.FolderActionCallback;
import appserver.AppServer;

/** A public channel's file saved from the message menu is listed on the Me tab's My disk; a disk folder's share link opens the folder (its files dated); saving it adds it to the user's disk, whose list of others' folders shows it by its owner's name until it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    /** What the user's app gets from the app server for the path and body. */
    private static JsonObject call(long userId, String path, String body) throws Exception {
        AppServer server = AppServer.get();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty(AppServer.TOKEN_HEADER, server.issueToken(userId, 0));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    /** The session's user signs in to the app server as the app does: with the init data of the app bot's web view. */
    private static void signInToAppServer(long session) throws Exception {
        TLRPC.TL_messages_requestWebView request = new TLRPC.TL_messages_requestWebView();
        request.peer = new TLRPC.TL_inputPeerSelf();
        request.bot = new TLRPC.TL_inputUser();
        request.bot.user_id = 7113544099L; // the app's bot (CyvoRoManager)
        request.url = "https://app/";
        request.platform = "android";
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        SerializedData in = new SerializedData(MessengerServer.getInstance().handle(session, out.toByteArray()));
        String url = TLRPC.TL_webViewResultUrl.TLdeserialize(in, in.readInt32(false), true).url;
        JsonObject body = new JsonObject();
        body.addProperty("auth_data", URLDecoder.decode(url.substring(url.indexOf("tgWebAppData=") + "tgWebAppData=".length()), "UTF-8"));
        call(0, "/auth/login_web_app", body.toString());
    }

    /** The share link of the user's own disk folder. */
    private static String shareLink(long userId) throws Exception {
        return call(userId, "/disk/share", "{\"folderId\":\"\"}").get("shareUrl").getAsString();
    }

    private static TLObject request(TLObject request) throws InterruptedException {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> answer.set(response));
        settleUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aSavedFolderIsListed() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550007431");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Reports";
        create.about = "";
        create.broadcast = true;
        TLRPC.Chat channel = ((TLRPC.Updates) request(create)).chats.get(0);
        MessengerServer.getInstance().setChatUsername(channel.id, "reports_daily");
        MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
        controller.putChat(channel, false);
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 31;
        part.bytes = new byte[]{1, 2, 3};
        request(part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 31;
        file.parts = 1;
        file.name = "annual.pdf";
        file.md5_checksum = "";
        TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
        media.file = file;
        media.mime_type = "application/pdf";
        TLRPC.TL_messages_sendMedia send = new TLRPC.TL_messages_sendMedia();
        send.peer = controller.getInputPeer(-channel.id);
        send.media = media;
        send.message = "";
        send.random_id = 3101;
        controller.processUpdates((TLRPC.Updates) request(send), false);

        // A long press on the channel's file offers to save it to the user's disk.
        Bundle args = new Bundle();
        args.putLong("chat_id", channel.id);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        settleUntil(() -> chat.getChatListView() != null && chat.getChatListView().getChildCount() > 0);
        Screens.messageMenu(chat, activity.getString(R.string.save_to_my_disk));
        chat.finishFragment();
        Screens.settle(5);

        // The Me tab's My disk row opens the user's disk, which lists it.
        com.lanmerex.main.HomeFragment home = (com.lanmerex.main.HomeFragment) activity.getLastFragment();
        Screens.tap(((android.view.ViewGroup) home.getFragmentView()).getChildAt(2), "Me");
        settleUntil(() -> home.getTabFragment(3).getFragmentView() != null && home.getTabFragment(3).getFragmentView().findViewById(R.id.setting_content) != null);
        RecyclerView rows = home.getTabFragment(3).getFragmentView().findViewById(R.id.setting_content);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.openFromMe(activity, activity.getString(R.string.disk_my));
        settleUntil(() -> activity.getLastFragment() instanceof FolderActivity && activity.getLastFragment().getFragmentView() != null);
        FolderActivity myDisk = (FolderActivity) activity.getLastFragment();
        settleUntil(() -> Screens.find(myDisk.getFragmentView(), "annual.pdf") != null);

        long bob = Screens.signUpElsewhere(750_001L, "+15550007432", "Bob");
        signInToAppServer(750_001L);

        call(bob, "/disk/add_files", "{\"folderId\":\"\",\"files\":[{\"msgId\":5,\"groupId\":-77,\"unitToken\":0,\"title\":\"Report\","
                + "\"description\":\"\",\"filename\":\"report.pdf\",\"link\":\"\",\"msgType\":3},{\"msgId\":6,\"groupId\":-77,\"unitToken\":0,"
                + "\"title\":\"Budget\",\"description\":\"\",\"filename\":\"budget.pdf\",\"link\":\"\",\"msgType\":3}]}");

        // Bob's link opens his folder, which lists his file, with the button that saves it to the user's disk.
        Browser.openUrl(activity, shareLink(bob));
        settleUntil(() -> activity.getLastFragment() instanceof FolderActivity && activity.getLastFragment().getFragmentView() != null);
        FolderActivity bobsFolder = (FolderActivity) activity.getLastFragment();
        settleUntil(() -> Screens.find(bobsFolder.getFragmentView(), "report.pdf") != null);
        // Its "All" tab shows both files, one row under the other.
        RecyclerView files = bobsFolder.getFragmentView().findViewById(R.id.disk_recycler);
        assertTrue(files.getChildCount() == 2 && files.getChildAt(1).getTop() < files.getHeight());
        // The file's date (the app reads seconds) is the day it was saved.
        TextView date = bobsFolder.getFragmentView().findViewById(R.id.disk_file_speed);
        assertTrue(date.getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        settleUntil(() -> Boolean.FALSE.equals(bobsFolder.getPresenter().getSelectable()));
        Screens.tap(bobsFolder.getFragmentView(), activity.getString(R.string.save_disk));
        settleUntil(() -> activity.getLastFragment() != bobsFolder);

        // The user's own disk lists the others' folders that it holds.
        Browser.openUrl(activity, shareLink(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()));
        settleUntil(() -> activity.getLastFragment() instanceof FolderActivity && Boolean.TRUE.equals(((FolderActivity) activity.getLastFragment()).getPresenter().getMultiSelect()));
        activity.getLastFragment().getActionBar().getMenu().getItem(1).performClick();
        settleUntil(() -> activity.getLastFragment() instanceof DiskActivity && activity.getLastFragment().getFragmentView() != null);
        DiskActivity disk = (DiskActivity) activity.getLastFragment();
        settleUntil(() -> Screens.find(disk.getFragmentView(), "Folder of Bob") != null);
        assertNotNull(Screens.find(disk.getFragmentView(), "Folder of Bob"));

        // A long press selects the folder; the action mode's delete item takes it off the disk.
        View folder = Screens.find(disk.getFragmentView(), "Folder of Bob");
        while (!folder.isLongClickable()) {
            folder = (View) folder.getParent();
        }
        folder.performLongClick();
        Screens.settle(3);
        disk.getActionBar().createActionMode(false, null).getItem(2).performClick();
        settleUntil(() -> Screens.find(disk.getFragmentView(), "Folder of Bob") == null);
    }

    /** A file tapped in multi-select mode is reported added to the selection, and tapped again, removed. */
    @Test
    public void aToggledFileIsReportedAddedThenRemoved() {
        FileSelectionModel model = new FileSelectionModel("d1", "", true, true);
        StringBuilder calls = new StringBuilder();
        model.addListener(new FileListCallback() {
            @Override public void onFileAdded(FileInfo fileInfo) { calls.append("added "); }
            @Override public void onFileRemoved(FileInfo fileInfo) { calls.append("removed "); }
            @Override public void onShareChanged(String shareId, Boolean isCancel) { }
            @Override public void onRefresh() { }
            @Override public void onFilesLoaded(List list) { }
            @Override public void setActionListener(FolderActionCallback callback) { }
        });
        FileInfo file = new FileInfo("f1", 1, -77L, 0L, "Report", null, "", "report.pdf", "", null, null, 3, null, 0, 0L);
        model.toggleFile(file);
        model.toggleFile(file);
        assertEquals("added removed ", calls.toString());
    }

    private static boolean emptyViewShown(View view) {
        if (view instanceof StickerEmptyView) {
            return view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (emptyViewShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFolderFileOpensItsChatWithNoError() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550007433");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long bob = Screens.signUpElsewhere(750_002L, "+15550007434", "Bob");
        signInToAppServer(750_002L);
        call(bob, "/disk/add_files", "{\"folderId\":\"\",\"files\":[{\"msgId\":1,\"groupId\":" + me + ",\"unitToken\":0,\"title\":\"Notes\","
                + "\"description\":\"\",\"filename\":\"notes.pdf\",\"link\":\"\",\"msgType\":3}]}");

        // Bob's folder lists his file, uncovered by the empty view.
        Browser.openUrl(activity, shareLink(bob));
        settleUntil(() -> activity.getLastFragment() instanceof FolderActivity && activity.getLastFragment().getFragmentView() != null);
        FolderActivity folder = (FolderActivity) activity.getLastFragment();
        settleUntil(() -> Screens.find(folder.getFragmentView(), "notes.pdf") != null);
        Screens.settle(5);
        assertFalse(emptyViewShown(folder.getFragmentView()));

        // A tap opens the chat the file was saved from, and no error shows.
        Screens.tap(folder.getFragmentView(), "notes.pdf");
        settleUntil(() -> activity.getLastFragment() instanceof ChatActivity);
        Screens.settle(5);
        assertTrue(Bulletin.getVisibleBulletin() == null || Screens.find(Bulletin.getVisibleBulletin().getLayout(), "Invalid data link is null") == null);
    }
}
