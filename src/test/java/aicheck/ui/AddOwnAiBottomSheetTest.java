package aicheck.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.theme.CyvoRoManager;
import appserver.AppServer;
import appserver.ConfigRoutes;
import appserver.TranslationRoutes;
import com.google.gson.JsonParser;
import com.lanmerex.Screens;
import com.lanmerex.language.LanguageTranslateSettingActivity;
import com.lanmerex.language.TranslationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

/**
 * The user's own AI key, from the settings' translation screen: a tap on an AI that the profile
 * offers opens the key sheet; an empty key does nothing; a key given is checked by the app server
 * (/ai/set_info) behind the check dialog, kept as the AI's key, and the row shows it added, the
 * profile's other AIs still listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddOwnAiBottomSheetTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anEmptyKeyDoesNothingAndAKeyGivenIsCheckedAndKept() throws Exception {
        AppServer.start();
        long me = Screens.signUpElsewhere(7_000_541L, "15550005401", "Ada");
        ConfigRoutes.profile(me).add("aiInfo", JsonParser.parseString("{\"selfAiList\":[{\"aiType\":3,\"name\":\"My AI\",\"enable\":false},{\"aiType\":5,\"name\":\"Other AI\",\"enable\":false}]}"));
        LaunchActivity activity = Screens.signedIn("15550005401");
        settleUntil(() -> com.lanmerex.config.UserConfig.Companion.getCurrent().getAiInfoList2() != null);
        CyvoRoManager.INSTANCE.clearAuth(UserConfig.selectedAccount);

        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "Translate setting");
        Screens.settle(5);
        LanguageTranslateSettingActivity settings = (LanguageTranslateSettingActivity) activity.getLastFragment();
        RecyclerListView list = (RecyclerListView) settings.getFragmentView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settleUntil(() -> Screens.find(list, "My AI") != null);
        Screens.tap(list, "My AI");
        Dialog sheet = ShadowDialog.getLatestDialog();
        settleUntil(() -> sheet.getWindow().getDecorView().findViewById(R.id.iv_add_key) != null);
        View add = sheet.getWindow().getDecorView().findViewById(R.id.iv_add_key);

        add.performClick();
        Screens.settle(5);
        assertTrue(sheet.isShowing());
        assertNull(TranslationRoutes.aiKeys.get(me));

        ((EditText) sheet.getWindow().getDecorView().findViewById(R.id.et_AiKey)).setText("sk-own-1234");
        add.performClick();
        settleUntil(() -> !sheet.isShowing());
        assertEquals("sk-own-1234", TranslationRoutes.aiKeys.get(me).get(3));
        assertEquals("sk-own-1234", TranslationController.getSelectedInstance().getSelfId(3));
        settleUntil(() -> Screens.find(list, "Own AI added") != null);
        // The answer lists every AI that the profile offers, by its name, enabled where a key is kept.
        assertNotNull(Screens.find(list, "Other AI"));
        assertEquals(Boolean.TRUE, com.lanmerex.config.UserConfig.Companion.getCurrent().getCustomAiEnable(3));
        assertEquals(Boolean.FALSE, com.lanmerex.config.UserConfig.Companion.getCurrent().getCustomAiEnable(5));
    }
}
