package com.lanmerex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerex.Screens;
import com.lanmerex.explore.feed.FeedPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ActionBar.BaseFragment;

import app.links.NoForwardsDownloadDialog;
import app.links.PpAccountManager;
import appserver.AppServer;
import com.lanmerex.maze.UserInForegroundHelp;
import com.lanmerex.pp.PPBotGuideFragment;

/** The feed's forward button: a chat picked in the chat list opens with the video queued, and sending forwards it there. */
@RunWith(RobolectricTestRunner.class)
public class FeedForwardTest {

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

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chat list's row of the dialog, or null while it isn't shown. */
    private static DialogCell row(RecyclerListView list, long dialogId) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof DialogCell && ((DialogCell) child).getDialogId() == dialogId) {
                return (DialogCell) child;
            }
        }
        return null;
    }

    private static TLObject request(TLObject request) throws InterruptedException {
        java.util.concurrent.atomic.AtomicReference<TLObject> answer = new java.util.concurrent.atomic.AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> answer.set(response));
        settleUntil(() -> answer.get() != null);
        return answer.get();
    }

    /** Bob sends me a video (a file he uploads); his chat opens and its last message, the video, is tapped open. */
    private static ChatActivity tapBobsVideo(LaunchActivity activity, long session, long me, long bob, String name) throws InterruptedException {
        TLRPC.TL_inputPeerUser peer = new TLRPC.TL_inputPeerUser();
        peer.user_id = me;
        Bundle args = new Bundle();
        args.putLong("user_id", bob);
        return tapBobsVideo(activity, session, peer, args, name);
    }

    /** Bob sends a video to the peer; the chat that args open shows it last, and it is tapped open. */
    private static ChatActivity tapBobsVideo(LaunchActivity activity, long session, TLRPC.InputPeer peer, Bundle args, String name) throws InterruptedException {
        TLRPC.TL_upload_saveFilePart part = new TLRPC.TL_upload_saveFilePart();
        part.file_id = 1;
        part.bytes = new byte[2000];
        call(session, part);
        TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
        file.id = 1;
        file.parts = 1;
        file.name = name;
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
        send.peer = peer;
        send.media = media;
        send.message = "";
        send.random_id = session;
        call(session, send);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        settleUntil(() -> !chat.getMessages().isEmpty());
        RecyclerListView list = chat.getChatListView();
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 10, 10);
        settleUntil(() -> activity.getLastFragment() instanceof VideoTgFragment);
        return chat;
    }

    private static LocaleController.LocaleInfo chinese() {
        LocaleController.LocaleInfo before = LocaleController.getInstance().getCurrentLocaleInfo();
        LocaleController.LocaleInfo chinese = new LocaleController.LocaleInfo();
        chinese.shortName = chinese.pluralLangCode = "zh_CN";
        chinese.name = chinese.nameEnglish = "Chinese";
        LocaleController.getInstance().applyLanguage(chinese, false, false, UserConfig.selectedAccount);
        return before;
    }

    @Test
    public void aVideoForwardedFromTheFeedReachesThePickedChat() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550008701");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long session = 870_001L;
        long bob = Screens.signUpElsewhere(session, "+15550008702", "Bob");
        LocaleController.LocaleInfo before = chinese();
        try {
            ChatActivity chat = tapBobsVideo(activity, session, me, bob, "waves.mp4");
            MessageObject received = chat.getMessages().get(chat.getMessages().size() - 1);
            VideoTgFragment feed = (VideoTgFragment) activity.getLastFragment();
            settleUntil(() -> feed.getFragmentView() != null && first(feed.getFragmentView(), FeedPlayerView.class) != null);

            first(feed.getFragmentView(), FeedPlayerView.class).findViewById(R.id.forward).performClick();
            settleUntil(() -> activity.getLastFragment() instanceof DialogsActivity);
            DialogsActivity picker = (DialogsActivity) activity.getLastFragment();
            settleUntil(() -> row(first(picker.getFragmentView(), RecyclerListView.class), bob) != null);
            RecyclerListView chats = first(picker.getFragmentView(), RecyclerListView.class);
            chats.performItemClick(row(chats, bob), 10, 10);
            settleUntil(() -> activity.getLastFragment() instanceof ChatActivity && activity.getLastFragment() != chat);
            ChatActivity target = (ChatActivity) activity.getLastFragment();
            assertEquals(bob, target.getDialogId());
            target.getChatActivityEnterView().getSendButton().performClick();
            settleUntil(() -> target.getMessages().size() == 2);
            MessageObject forwarded = target.getMessages().get(target.getMessages().size() - 1);
            assertTrue(forwarded.isOut());
            assertEquals(received.getDocument().id, forwarded.getDocument().id);
        } finally {
            LocaleController.getInstance().applyLanguage(before, false, false, UserConfig.selectedAccount);
        }
    }

    /** Job 6: the bot guide's bind opens the bot's chat, whose /start binds it; the feed's evravio button then hands the video to that bot. */
    @Test
    public void theEvravioButtonHandsTheVideoToTheBoundBot() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550008711");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long bob = Screens.signUpElsewhere(871_001L, "+15550008712", "Bob");
        ChatActivity botChat = bindBot(activity);
        LocaleController.LocaleInfo before = chinese();
        try {
            ChatActivity chat = tapBobsVideo(activity, 871_001L, me, bob, "magnet.mp4");
            long document = chat.getMessages().get(chat.getMessages().size() - 1).getDocument().id;
            VideoTgFragment feed = (VideoTgFragment) activity.getLastFragment();
            settleUntil(() -> feed.getFragmentView() != null && first(feed.getFragmentView(), FeedPlayerView.class) != null);
            View evravio = first(feed.getFragmentView(), FeedPlayerView.class).findViewById(R.id.evravio);
            assertEquals(View.VISIBLE, evravio.getVisibility());
            evravio.performClick();
            settleUntil(() -> botChat.getMessages().stream().anyMatch(m -> m.getDocument() != null && m.getDocument().id == document));
            settleUntil(evravio::isEnabled);
        } finally {
            LocaleController.getInstance().applyLanguage(before, false, false, UserConfig.selectedAccount);
        }
    }

    /** The bot guide's bind opens the bot's chat, whose /start binds it; answers that chat. */
    private static ChatActivity bindBot(LaunchActivity activity) throws InterruptedException {
        BaseFragment tools = Screens.openFromMe(activity, LocaleController.getString(R.string.UsefulTools));
        Screens.tap(tools.getFragmentView(), LocaleController.getString(R.string.EvraVio));
        settleUntil(() -> activity.getLastFragment() instanceof PPBotGuideFragment && PpAccountManager.INSTANCE.hasDisplayName(UserConfig.selectedAccount));
        Screens.tap(activity.getLastFragment().getFragmentView(), LocaleController.getString(R.string.EvraVioBound));
        settleUntil(() -> activity.getLastFragment() instanceof ChatActivity);
        ChatActivity botChat = (ChatActivity) activity.getLastFragment();
        botChat.getChatActivityEnterView().setFieldText("/start");
        botChat.getChatActivityEnterView().getSendButton().performClick();
        // Back in the foreground, the app asks the app server again, which now names that bot as bound.
        UserInForegroundHelp.INSTANCE.onBecameBackground();
        UserInForegroundHelp.INSTANCE.onBecameForeground();
        settleUntil(() -> PpAccountManager.INSTANCE.hasUserId(UserConfig.selectedAccount));
        return botChat;
    }

    /** Job 7: a video of a chat that blocks forwarding is, once NoForwardsDownloadDialog is confirmed, downloaded and sent to the bound bot as a new file. */
    @Test
    public void aVideoOfAChatThatBlocksForwardingReachesTheBoundBotAsANewFile() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550008721");
        long bob = Screens.signUpElsewhere(872_001L, "+15550008722", "Bob");
        ChatActivity botChat = bindBot(activity);
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Closed Club 8721";
        create.about = "";
        create.megagroup = true;
        TLRPC.Chat group = ((TLRPC.Updates) request(create)).chats.get(0);
        MessagesController.getInstance(UserConfig.selectedAccount).putChat(group, false);
        TLRPC.TL_channels_editAdmin admin = new TLRPC.TL_channels_editAdmin();
        admin.channel = MessagesController.getInstance(UserConfig.selectedAccount).getInputChannel(group.id);
        admin.user_id = new TLRPC.TL_inputUser();
        admin.user_id.user_id = bob;
        admin.admin_rights = new TLRPC.TL_chatAdminRights();
        admin.rank = "";
        request(admin);
        MessengerServer.getInstance().setChatNoForwards(group.id, true);
        TLRPC.TL_inputPeerChannel peer = new TLRPC.TL_inputPeerChannel();
        peer.channel_id = group.id;
        peer.access_hash = group.access_hash;
        Bundle args = new Bundle();
        args.putLong("chat_id", group.id);
        LocaleController.LocaleInfo before = chinese();
        try {
            ChatActivity chat = tapBobsVideo(activity, 872_001L, peer, args, "sealed.mp4");
            assertTrue(chat.getMessages().get(chat.getMessages().size() - 1).messageOwner.noforwards);
            VideoTgFragment feed = (VideoTgFragment) activity.getLastFragment();
            settleUntil(() -> feed.getFragmentView() != null && first(feed.getFragmentView(), FeedPlayerView.class) != null);
            View evravio = first(feed.getFragmentView(), FeedPlayerView.class).findViewById(R.id.evravio);
            evravio.performClick();
            settleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoForwardsDownloadDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) ask.findViewById(R.id.dialog_content)).getText().toString().contains("sealed.mp4"));
            ask.findViewById(R.id.dialog_btn_confirm).performClick();
            settleUntil(() -> botChat.getMessages().stream().anyMatch(m -> m.isOut() && "sealed.mp4".equals(m.getDocumentName())));
            assertTrue(botChat.getMessages().stream().noneMatch(m -> m.messageOwner.fwd_from != null));
            settleUntil(evravio::isEnabled);
        } finally {
            LocaleController.getInstance().applyLanguage(before, false, false, UserConfig.selectedAccount);
        }
    }
}
