package com.lanmerex.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.AppServerSignInTest;
import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * A message's texts go through TranslationController and its remote server to the app server's
 * translate_multi path, and come back translated to the language asked for, with the entities
 * that must not be translated (here a link) kept as they are.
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
}
