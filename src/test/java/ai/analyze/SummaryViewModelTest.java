package ai.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import appserver.AppServer;
import com.lanmerex.Screens;
import com.lanmerex.server.GetAnalyzeInfo;
import com.lanmerex.server.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import java.util.List;

import shield.AccountHub;

/**
 * The AI summary of a chat, started from the chat's AI analysis entry, loads the chat's history, takes the prompts (/ai/prompt) and a use of
 * the quota (/ai/msg_summary), and lists what the model (/ai/openai/v1/chat/completions) answers:
 * the summary and its topics, which the entry then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryViewModelTest {

    @Test
    public void aChatsSummaryListsTheAnalysisOfItsMessages() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550005301");
        int account = UserConfig.selectedAccount;
        long self = UserConfig.getInstance(account).getClientUserId();
        ChatActivity chat = (ChatActivity) Screens.openFromMe(activity, LocaleController.getString(R.string.SettingFavorites));
        for (String text : new String[]{"Lunch at noon?", "Yes, the usual place", "See you there"}) {
            chat.getChatActivityEnterView().getEditField().setText(text);
            Screens.tap(chat.getFragmentView(), "\u27A4");
            Screens.settle(5);
        }

        // the chat's AI analysis entry starts the summary of the chat
        Screens.tap(chat.getFragmentView(), LocaleController.getString(R.string.MessageAiAnalyzeEnter));
        SummaryViewModel summary = AccountHub.Companion.getInstance(account).getSessionCache().getEntry(self);
        for (int i = 0; i < 200 && summary.getLoadStateValue() == 1; i++) {
            Screens.settle(1);
            Thread.sleep(50);
        }

        assertEquals(String.valueOf(summary.getError()), 2, summary.getLoadStateValue());
        List<?> rows = summary.createAdapter().getParent().getData();
        GetAnalyzeInfo analysis = (GetAnalyzeInfo) rows.get(1);
        assertEquals("3 messages from 1 participants.", analysis.getSummary());
        assertEquals(3, ((Topic) rows.get(3)).getMsgCount());
        // the entry, tapped again, shows the analysis on its page
        Screens.tap(chat.getFragmentView(), LocaleController.getString(R.string.MessageAiAnalyzeEnter));
        Screens.settle(2);
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3 messages from 1 participants."));
    }
}
