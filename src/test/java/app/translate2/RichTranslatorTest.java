package app.translate2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appserver.AppServer;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ChatActivity;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.EditTextCaption;
import org.telegram.ui.iv.RichEditText;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;

/**
 * Pre-translate (on by default in the translation settings): the chat's translate button beside the
 * field translates what is written there, through the app server's translator, before it is sent;
 * the attach sheet's article page (the rich editor) translates its article the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTranslatorTest {

    @Test
    public void theChatsTranslateButtonTranslatesTheWrittenText() {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550005311");
        ChatActivity chat = (ChatActivity) Screens.openFromMe(activity, LocaleController.getString(R.string.SettingFavorites));
        EditTextCaption field = chat.getChatActivityEnterView().getEditField();
        field.setText("Good morning");

        ArrayList<View> buttons = new ArrayList<>();
        chat.getFragmentView().findViewsWithText(buttons, LocaleController.getString(R.string.LanmerexTranslatePre), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        Screens.settleUntil(() -> field.getText().toString().startsWith("["));

        assertTrue(field.getText().toString(), field.getText().toString().matches("\\[[a-z]+] Good morning"));
        // the translator's loading dialog showed while it worked
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof PretranslateLoadingDialog);
    }

    @Test
    public void anArticleOfTheAttachSheetIsTranslatedAndSentAsARichMessage() {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550005313");
        ChatActivity chat = (ChatActivity) Screens.openFromMe(activity, LocaleController.getString(R.string.SettingFavorites));
        ArrayList<View> found = new ArrayList<>();
        chat.getFragmentView().findViewsWithText(found, "Attach", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Screens.settle(5);
        View sheet = ((BottomSheet) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getContainerView();
        Screens.tap(sheet, "Article");
        Screens.settle(5);
        ArrayList<RichEditText> fields = new ArrayList<>();
        collect(sheet, fields);
        fields.get(0).setText("Spring notes");
        fields.get(1).setText("Plant early");

        found.clear();
        sheet.findViewsWithText(found, LocaleController.getString(R.string.LanmerexTranslatePre), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Screens.settleUntil(() -> Screens.find(sheet, "Plant early") == null);
        fields.clear();
        collect(sheet, fields);
        assertTrue(fields.get(1).getText().toString(), fields.get(1).getText().toString().matches("\\[[a-z]+] Plant early"));

        Screens.tap(sheet, "Send");
        Screens.settleUntil(() -> !chat.getMessages().isEmpty() && chat.getMessages().get(0).messageOwner.id > 0);
        MessageObject sent = chat.getMessages().get(0);
        assertTrue(sent.messageText.toString(), sent.messageText.toString().contains("] Plant early"));
        assertNotNull(sent.messageOwner.rich_message);
        assertEquals(2, sent.messageOwner.rich_message.blocks.size());
    }

    private static void collect(View view, ArrayList<RichEditText> out) {
        if (view instanceof RichEditText && view.getVisibility() == View.VISIBLE) {
            out.add((RichEditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

