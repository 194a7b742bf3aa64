package com.lanmerex.music.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import app.disk.MessageMediaUtilsKtKt;
import app.disk.sync.MusicDiskSync;
import app.disk.sync.MusicListManager;
import app.music.playlist.FolderMusicProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerex.Screens;
import com.lanmerex.TmExApp.adapter.ObservableList;
import com.lanmerex.mydisk.FileInfo;
import com.lanmerex.mydisk.FolderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.PlayListBottomSheet;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import appserver.AppServer;

/** The playlists screen's add item creates a playlist through its name dialog; the app server keeps it, the list shows it and opens its music list. A chat's song that plays is added to the liked list by the heart of the playing bar. A playlist song played before the list has all its messages plays in the whole list once the list's page is loaded. A search typed fast shows only the last keyword's result. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aCreatedPlaylistIsListed() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550007411");
        PlayListFragment playlists = new PlayListFragment();
        activity.getLastFragment().presentFragment(playlists);
        settleUntil(() -> playlists.getFragmentView() != null && playlists.getActionBar().getMenu() != null);
        Screens.settle(20);

        // The action bar's add item (id 3) asks for the new playlist's name.
        playlists.getActionBar().getMenu().getItem(3).performClick();
        Screens.settle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editName)).setText("Road trip");
        dialog.findViewById(R.id.confirm).performClick();
        settleUntil(() -> Screens.find(playlists.getFragmentView(), "Road trip") != null);
        assertNotNull(Screens.find(playlists.getFragmentView(), "Road trip"));

        // A tap on the playlist opens its music list.
        Screens.tap(playlists.getFragmentView(), "Road trip");
        settleUntil(() -> activity.getLastFragment() instanceof MusicFragment && activity.getLastFragment().getFragmentView() != null);
    }

    private static void call(long session, TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        MessengerServer.getInstance().handle(session, out.toByteArray());
    }

    /** What the app server answers the user for the path and body. */
    private static String appServer(long userId, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppServer.get().baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty(AppServer.TOKEN_HEADER, AppServer.get().issueToken(userId, 0));
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Bob, signed in as session bobSession, uploads a one-part song and sends it to the user me. */
    private static void sendSong(long bobSession, long me, int fileId, String title, String fileName, long randomId) {
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = fileId;
        part.bytes = new byte[]{1, 2, 3, (byte) (fileId + 3)};
        call(bobSession, part);
        TLRPC.TL_documentAttributeAudio audio = new TLRPC.TL_documentAttributeAudio();
        audio.title = title;
        audio.performer = "Bob";
        audio.duration = 600;
        TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
        media.file = new TLRPC.TL_inputFile();
        media.file.id = fileId;
        media.file.parts = 1;
        media.file.name = fileName;
        media.file.md5_checksum = "";
        media.mime_type = "audio/mpeg";
        media.attributes.add(audio);
        TLRPC.TL_messages_sendMedia send = new TLRPC.TL_messages_sendMedia();
        send.peer = new TLRPC.TL_inputPeerUser();
        send.peer.user_id = me;
        send.media = media;
        send.message = "";
        send.random_id = randomId;
        call(bobSession, send);
    }

    @Test
    public void aChatsSongIsLikedFromThePlayingBar() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550007412");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long bob = Screens.signUpElsewhere(741_201L, "+15550007413", "Bob");
        // Bob sends the user a song.
        sendSong(741_201L, me, 1, "Night song", "night.mp3", 7412);

        // The chat shows the song; one tap fetches it and plays it.
        settleUntil(() -> org.telegram.messenger.MessagesController.getInstance(UserConfig.selectedAccount).getUser(bob) != null);
        Bundle args = new Bundle();
        args.putLong("user_id", bob);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        settleUntil(() -> !chat.getMessages().isEmpty() && chat.getMessages().get(chat.getMessages().size() - 1).isMusic());
        MessageObject song = chat.getMessages().get(chat.getMessages().size() - 1);
        RecyclerListView list = chat.getChatListView();
        File cached = FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(song.messageOwner);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 10, 10);
        settleUntil(() -> MediaController.getInstance().isPlayingMessage(song));

        // The music library's bar shows it; its heart adds it to the liked list, which the app server keeps and which lists it.
        PlayListFragment playlists = new PlayListFragment();
        chat.presentFragment(playlists);
        settleUntil(() -> playlists.getFragmentView() != null && Screens.find(playlists.getFragmentView(), "Night song - Bob") != null);
        Screens.settle(5); // the tip is dropped as a double tap within 300 ms of the screen's resume
        ((ViewGroup) Screens.find(playlists.getFragmentView(), "Night song - Bob").getParent()).getChildAt(1).performClick();
        // Its tip offers the other playlists: the sheet that adds the song to them.
        settleUntil(() -> Bulletin.getVisibleBulletin() != null && Screens.find(Bulletin.getVisibleBulletin().getLayout(), activity.getString(R.string.LanmerexAddToMusicList)) != null);
        Screens.tap(Bulletin.getVisibleBulletin().getLayout(), activity.getString(R.string.LanmerexAddToMusicList));
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof PlayListBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        settleUntil(() -> appServer(me, "/music/get_meta_list", "{}").contains("Night song"));
        settleUntil(() -> Screens.find(playlists.getFragmentView(), "Liked music") != null);
        Screens.tap(playlists.getFragmentView(), "Liked music");
        settleUntil(() -> activity.getLastFragment() instanceof MusicFragment && Screens.find(activity.getLastFragment().getFragmentView(), "Night song") != null);

        // Typed fast and cleared again, the search shows nothing: the next keystroke cancels the search for "Night", whose result would come late.
        MusicFragment music = (MusicFragment) activity.getLastFragment();
        ActionBarMenuItem searchItem = music.getActionBar().getMenu().getItem(2);
        searchItem.openSearch(false);
        searchItem.getSearchField().setText("Night");
        searchItem.getSearchField().setText("");
        for (int i = 0; i < 20; i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        java.lang.reflect.Field search = MusicFragment.class.getDeclaredField("search");
        search.setAccessible(true);
        assertEquals(0, ((MusicFragment.SearchController) search.get(music)).getResultAdapter().getItemCount());
    }

    /** A song played while only it has its message plays alone at first; once the playlist's page is loaded, the whole playlist plays. */
    @Test
    public void aPartlyLoadedPlaylistPlaysWholeOnceItsPageIsLoaded() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550007414");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long bob = Screens.signUpElsewhere(741_401L, "+15550007415", "Bob");
        // Bob sends the user three songs, which the user adds to a new playlist.
        for (int i = 1; i <= 3; i++) {
            sendSong(741_401L, me, i, "Song " + i, "song" + i + ".mp3", 7414 + i);
        }
        settleUntil(() -> org.telegram.messenger.MessagesController.getInstance(UserConfig.selectedAccount).getUser(bob) != null);
        Bundle args = new Bundle();
        args.putLong("user_id", bob);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        settleUntil(() -> chat.getMessages().stream().filter(MessageObject::isMusic).count() == 3);
        Gson gson = new Gson();
        JsonArray files = new JsonArray();
        for (MessageObject song : chat.getMessages()) {
            if (song.isMusic()) {
                files.add(gson.toJsonTree(MessageMediaUtilsKtKt.toFileInfo(song, true)));
            }
        }
        FolderInfo folder = new FolderInfo();
        folder.setFid(JsonParser.parseString(appServer(me, "/music/create_playlist", "{\"name\":\"Mix\"}")).getAsJsonObject().getAsJsonObject("data").get("fid").getAsString());
        JsonObject add = new JsonObject();
        add.addProperty("folderId", folder.getFid());
        add.add("files", files);
        FileInfo[] added = gson.fromJson(JsonParser.parseString(appServer(me, "/music/add_musics", add.toString())).getAsJsonObject().getAsJsonObject("data").get("files"), FileInfo[].class);

        // The playlist's list holds the three songs, of which only the first has its message yet.
        FolderMusicProvider provider = new FolderMusicProvider(folder, MusicListManager.Companion.getCurrent(), new MusicDiskSync(UserConfig.selectedAccount));
        Screens.settle(10);
        added[0].buildMessageObject(false);
        added[1].setData(null);
        added[2].setData(null);
        java.lang.reflect.Field fileList = FolderMusicProvider.class.getDeclaredField("fileList");
        fileList.setAccessible(true);
        ((ObservableList<FileInfo>) fileList.get(provider)).setData(new java.util.ArrayList<>(Arrays.asList(added)));

        provider.playFile(added[0].getFid(), false, null, null, null);
        assertEquals(1, MediaController.getInstance().getPlaylist().size());
        settleUntil(() -> MediaController.getInstance().getPlaylist().size() == 3);
    }

    /** Asked to resolve songs, an empty playlist's list hands the caller the looked-up messages once. */
    @Test
    public void resolvingSongsOfAnEmptyPlaylistAnswersOnce() throws Exception {
        AppServer.start();
        Screens.signedIn("15550007416");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        FolderInfo folder = new FolderInfo();
        folder.setFid(JsonParser.parseString(appServer(me, "/music/create_playlist", "{\"name\":\"Empty\"}")).getAsJsonObject().getAsJsonObject("data").get("fid").getAsString());
        FolderMusicProvider provider = new FolderMusicProvider(folder, MusicListManager.Companion.getCurrent(), new MusicDiskSync(UserConfig.selectedAccount));
        Screens.settle(10);
        FileInfo song = new Gson().fromJson("{\"fid\":\"missing\"}", FileInfo.class);
        java.util.concurrent.atomic.AtomicInteger answers = new java.util.concurrent.atomic.AtomicInteger();
        provider.notifyMusicsChanged(java.util.Collections.singletonList(song), map -> {
            answers.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        }, null, null);
        settleUntil(() -> answers.get() > 0);
        Screens.settle(5);
        assertEquals(1, answers.get());
    }
}
