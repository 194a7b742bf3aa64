package aicheck.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.theme.CyvoRoManager;
import app.util2.ResultCallback2;
import appserver.AppServer;
import appserver.TranslationRoutes;
import com.lanmerex.Screens;
import com.lanmerex.gpt.AiResult;
import com.lanmerex.language.TranslationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.AddOwnAiBottomSheet;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own AI key: an empty key does nothing; a key given is checked by the app server
 * (/ai/set_info) behind the check dialog, and once taken it is kept as the AI's key.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOwnAiBottomSheetTest {

    @Test
    public void anEmptyKeyDoesNothingAndAKeyGivenIsCheckedAndKept() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550005401");
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        CyvoRoManager.INSTANCE.clearAuth(UserConfig.selectedAccount);
        List<String> results = new ArrayList<>();
        AddOwnAiBottomSheet sheet = new AddOwnAiBottomSheet(3, "My AI", false, activity.getLastFragment(), new ResultCallback2<AiResult>() {
            @Override
            public void onError(String error) {
                results.add("error " + error);
            }

            @Override
            public void success(AiResult result) {
                results.add("taken " + result.getAiInfoList().size());
            }
        });
        sheet.show();
        View add = null;
        for (int i = 0; i < 100 && add == null; i++) {
            Screens.settle(1);
            Thread.sleep(20);
            add = sheet.getWindow().getDecorView().findViewById(R.id.iv_add_key);
        }

        add.performClick();
        Screens.settle(5);
        assertTrue(sheet.isShowing());
        assertTrue(results.isEmpty());
        assertNull(TranslationRoutes.aiKeys.get(me));

        ((EditText) sheet.getWindow().getDecorView().findViewById(R.id.et_AiKey)).setText("sk-own-1234");
        add.performClick();
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Screens.settle(1);
            Thread.sleep(50);
        }

        assertEquals("[taken 1]", results.toString());
        assertFalse(sheet.isShowing());
        assertEquals("sk-own-1234", TranslationRoutes.aiKeys.get(me).get(3));
        assertEquals("sk-own-1234", TranslationController.getSelectedInstance().getSelfId(3));
    }
}
