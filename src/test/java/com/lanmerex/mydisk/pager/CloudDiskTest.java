package com.lanmerex.mydisk.pager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import appserver.AppServer;

/** A disk folder's share link opens the folder (its files dated); saving it adds it to the user's disk, whose list of others' folders shows it by its owner's name until it is deleted. */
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

    @Test
    public void aSavedFolderIsListed() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550007431");
        long bob = Screens.signUpElsewhere(750_001L, "+15550007432", "Bob");
        signInToAppServer(750_001L);

        call(bob, "/disk/add_files", "{\"folderId\":\"\",\"files\":[{\"msgId\":5,\"groupId\":-77,\"unitToken\":0,\"title\":\"Report\","
                + "\"description\":\"\",\"filename\":\"report.pdf\",\"link\":\"\",\"msgType\":3}]}");

        // Bob's link opens his folder, which lists his file, with the button that saves it to the user's disk.
        Browser.openUrl(activity, shareLink(bob));
        settleUntil(() -> activity.getLastFragment() instanceof FolderActivity && activity.getLastFragment().getFragmentView() != null);
        FolderActivity bobsFolder = (FolderActivity) activity.getLastFragment();
        settleUntil(() -> Screens.find(bobsFolder.getFragmentView(), "report.pdf") != null);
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
}
