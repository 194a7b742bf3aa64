package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.network.AppServerSignInTest;
import app.util2.ResultCallback2;
import appserver.AppServer;
import appserver.ConfigRoutes;
import com.google.gson.JsonParser;
import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

/**
 * A message's texts go through TranslationController and its remote server to the app server's
 * translate_multi path, and come back translated to the language asked for, with the entities
 * that must not be translated (here a link) kept as they are; so do the texts of a message's
 * article. A message's menu translates it as the single display mode says: in the message, or in
 * a popup. The settings' translator row names the message translator picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationControllerTest {

    @Test
    public void aMessageIsTranslatedByTheServer() throws Exception {
        AppServer.start();
        int account = UserConfig.selectedAccount;
        AppServerSignInTest.signUp(account, "+1 555 0412", "Mei");

        TLRPC.TL_textWithEntities text = new TLRPC.TL_textWithEntities();
        text.text = "Hello https://example.org";
        TLRPC.TL_messageEntityUrl url = new TLRPC.TL_messageEntityUrl();
        url.offset = 6;
        url.length = 19;
        text.entities.add(url);
        TLRPC.TL_messages_translateText request = new TLRPC.TL_messages_translateText();
        request.flags |= 2;
        request.text.add(text);
        request.to_lang = "de";

        TLObject[] answer = new TLObject[1];
        TLRPC.TL_error[] error = new TLRPC.TL_error[1];
        boolean[] done = new boolean[1];
        TranslationController.getInstance(account).translateText(request, (response, e) -> {
            answer[0] = response;
            error[0] = e;
            done[0] = true;
        });
        long until = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(error[0]);
        TLRPC.TL_textWithEntities translated = ((TLRPC.TL_messages_translateResult) answer[0]).result.get(0);
        assertEquals("[de] Hello https://example.org", translated.text);
        assertEquals(1, translated.entities.size());
        assertEquals("https://example.org", translated.text.substring(translated.entities.get(0).offset,
                translated.entities.get(0).offset + translated.entities.get(0).length));
    }

    /** The article of a message that can be translated (a link to a page with an instant view) comes back translated. */
    @Test
    public void theArticleOfAMessageIsTranslated() throws Exception {
        AppServer.start();
        int account = UserConfig.selectedAccount;
        AppServerSignInTest.signUp(account, "+1 555 0414", "Ana");
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = 7;
        message.message = "https://example.org/spring";
        message.peer_id = new TLRPC.TL_peerUser();
        message.peer_id.user_id = 777;
        TLRPC.TL_messageMediaWebPage media = new TLRPC.TL_messageMediaWebPage();
        media.webpage = new TLRPC.TL_webPage();
        media.webpage.cached_page = new TL_iv.Page();
        message.media = media;
        LinkedHashMap<String, Integer> texts = new LinkedHashMap<>();
        texts.put("Gardening in spring", 1);

        List<String> answer = new ArrayList<>();
        TranslationController.getInstance(account).getChatTranslator().translateArticle(new MessageObject(account, message, false, false), "de", texts,
                new ResultCallback2<ArrayList<String>>() {
                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void success(ArrayList<String> result) {
                        answer.addAll(result);
                    }
                });
        long until = System.currentTimeMillis() + 10000;
        while (answer.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("[de] Gardening in spring"), answer);
    }

    /** Bob's message to the signed-in user, sent from Bob's own session. */
    private static void sendFromBob(long session, long to, String text) {
        TLRPC.TL_messages_sendMessage send = new TLRPC.TL_messages_sendMessage();
        send.peer = new TLRPC.TL_inputPeerUser();
        send.peer.user_id = to;
        send.message = text;
        send.random_id = text.hashCode();
        SerializedData out = new SerializedData(send.getObjectSize());
        send.serializeToStream(out);
        MessengerServer.getInstance().handle(session, out.toByteArray());
    }

    /** Goes back to the home screen, then opens the chat with the user as its row would. */
    private static ChatActivity openChat(LaunchActivity activity, long userId) {
        home(activity);
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        // The message menu offers the translation once the last message's language is known.
        Screens.settleUntil(() -> !chat.getMessages().isEmpty() && chat.getMessages().get(chat.getMessages().size() - 1).messageOwner.originalLanguage != null);
        return chat;
    }

    private static void home(LaunchActivity activity) {
        while (!(activity.getLastFragment() instanceof HomeFragment)) {
            activity.onBackPressed();
            Screens.settle(5);
        }
    }

    @Test
    public void aMessagesMenuTranslatesItInTheMessageOrInAPopupAsTheDisplayModeSays() {
        ConfigRoutes.startupConf.add("translatorConf", JsonParser.parseString("{\"messageTranslators\":[{\"id\":41,\"display\":\"Engine A\"},{\"id\":42,\"display\":\"Engine B\"}]}"));
        LaunchActivity activity = Screens.signedIn("15550004131");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long bob = Screens.signUpElsewhere(413_002L, "+15550004132", "Bob");
        String to = TranslationController.getDialogsController(UserConfig.selectedAccount).getDialogToLanguage(bob);
        String translate = LocaleController.getString(R.string.TranslateMessage);
        sendFromBob(413_002L, me, "Guten Morgen, wie geht es dir heute?");
        ChatActivity chat = openChat(activity, bob);
        Screens.messageMenu(chat, translate);
        Screens.settleUntil(() -> chat.getMessages().get(0).isTranslated());
        assertEquals("[" + to + "] Guten Morgen, wie geht es dir heute?", chat.getMessages().get(0).messageText.toString());

        // The settings' row names the ticked mode; the popup is picked.
        home(activity);
        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "Translate setting");
        Screens.settle(5);
        View settings = activity.getLastFragment().getFragmentView();
        assertNotNull(Screens.find(settings, LocaleController.getString(R.string.TranslateDisplayMessage)));
        // A switch row spans the list.
        assertEquals(settings.getWidth(), ((View) Screens.find(settings, LocaleController.getString(R.string.TranslateButtonAuto)).getParent()).getWidth());
        Screens.tap(settings, LocaleController.getString(R.string.TranslateButtonSingleDisplay));
        Screens.tap(activity.getLastFragment().getFragmentView(), LocaleController.getString(R.string.TranslateDisplayPopupTitle));
        activity.onBackPressed();
        Screens.settle(5);
        assertNotNull(Screens.find(settings, LocaleController.getString(R.string.TranslateDisplayPopup)));
        ((RecyclerListView) settings).scrollToPosition(((RecyclerListView) settings).getAdapter().getItemCount() - 1);
        Screens.settle(5);
        Screens.tap(settings, LocaleController.getString(R.string.LanmerexTranslateMessage));
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Engine B");
        Screens.settle(5);
        assertNotNull(Screens.find(settings, "Engine B"));
        ConfigRoutes.startupConf.remove("translatorConf");

        sendFromBob(413_002L, me, "Hasta luego, nos vemos mañana");
        ChatActivity again = openChat(activity, bob);
        Screens.messageMenu(again, translate);
        String popup = "[" + to + "] Hasta luego, nos vemos mañana";
        assertTrue(Screens.settleUntil(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), popup) != null));
        assertEquals("Hasta luego, nos vemos mañana", again.getMessages().get(again.getMessages().size() - 1).messageText.toString());
    }
}
