package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import appserver.AppServer;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import org.telegram.tgnet.server.MessengerServer;

/**
 * A chat whose messages come in another language, here German in the same Latin letters as the
 * user's own, offers to translate the whole chat (the dialogs translate controller), once; taking it shows the chat's messages as the app server translates them.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTranslateControllerTest {

    @Test
    public void aChatInAnotherLanguageIsTranslatedWhole() {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550005321");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        long session = 532_001L;
        long bob = Screens.signUpElsewhere(session, "+15550005322", "Bob");
        TLRPC.TL_messages_sendMessage send = new TLRPC.TL_messages_sendMessage();
        TLRPC.TL_inputPeerUser peer = new TLRPC.TL_inputPeerUser();
        peer.user_id = me;
        send.peer = peer;
        send.message = "Guten Morgen, wie geht es dir heute?";
        send.random_id = 5321;
        SerializedData out = new SerializedData(send.getObjectSize());
        send.serializeToStream(out);
        MessengerServer.getInstance().handle(session, out.toByteArray());

        Bundle args = new Bundle();
        args.putLong("user_id", bob);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        String translateChat = LocaleController.getString(R.string.TranslateButtonAll);
        assertTrue(Screens.settleUntil(() -> Screens.find(chat.getFragmentView(), translateChat).isShown()));
        // The chat that shows its bar tells no more that it is translatable (each answer would ask again).
        int[] posts = {0};
        NotificationCenter.NotificationCenterDelegate counter = (id, account, a) -> posts[0]++;
        NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver(counter, NotificationCenter.dialogIsTranslatable);
        Screens.settle(30);
        NotificationCenter.getInstance(UserConfig.selectedAccount).removeObserver(counter, NotificationCenter.dialogIsTranslatable);
        assertTrue("posts: " + posts[0], posts[0] <= 1);
        Screens.tap(chat.getFragmentView(), translateChat);
        Screens.settleUntil(() -> chat.getMessages().get(0).isTranslated());

        String to = TranslationController.getDialogsController(UserConfig.selectedAccount).getDialogToLanguage(bob);
        assertEquals("[" + to + "] Guten Morgen, wie geht es dir heute?", chat.getMessages().get(0).messageText.toString());
    }

    @Test
    public void aChatWhoseTranslationIsTurnedOffStaysOffOnTheNextStart() {
        Screens.signedIn("15550005323");
        int account = UserConfig.selectedAccount;
        MessagesController.getMainSettings(account).edit().putString("translating_dialog_languages2", "777=de>en").apply();
        DialogsTranslateController controller = new DialogsTranslateController(account, TranslationController.getInstance(account));
        assertTrue(Screens.settleUntil(() -> controller.isDialogTranslationEnabled(777)));
        controller.updateDialogTranslation(777, false, true);

        DialogsTranslateController next = new DialogsTranslateController(account, TranslationController.getInstance(account));
        Screens.settle(5);
        assertFalse(next.isDialogTranslationEnabled(777));
    }
}
