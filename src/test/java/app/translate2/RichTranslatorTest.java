package app.translate2;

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
import org.telegram.ui.Components.EditTextCaption;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;

/**
 * Pre-translate (on by default in the translation settings): the chat's translate button beside the
 * field translates what is written there, through the app server's translator, before it is sent.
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
}
