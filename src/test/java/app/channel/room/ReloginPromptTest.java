package app.channel.room;

import static org.junit.Assert.assertTrue;

import app.network.AppServerSignInTest;
import appserver.AppServer;
import appserver.ConfigRoutes;

import com.google.gson.JsonParser;
import com.lanmerex.config.AppConfig;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

/** A startup configuration that names another app id makes the open app ask the user to sign in again. */
@RunWith(RobolectricTestRunner.class)
public class ReloginPromptTest {

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            Screens.settle(1);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anotherAppIdInTheStartupConfigShowsTheReloginDialog() throws Exception {
        AppServer.start();
        AppServerSignInTest.signUp(UserConfig.selectedAccount, "+1 555 0434", "Rey");
        ConfigRoutes.startupConf.add("baseConf", JsonParser.parseString("{\"appid\":" + (org.telegram.messenger.BuildVars.APP_ID + 1) + "}"));
        Robolectric.buildActivity(LaunchActivity.class).setup();

        boolean[] fetched = new boolean[1];
        AppConfig.Companion.getInstance().fetchConfig(false, new app.util2.ResultCallback2<Boolean>() {
            @Override
            public void success(Boolean ok) {
                fetched[0] = ok;
            }

            @Override
            public void onError(String message) {
            }
        });
        await(() -> fetched[0]);
        await(() -> ShadowDialog.getLatestDialog() instanceof com.lanmerex.widget.MessageDialog);
        ConfigRoutes.startupConf.remove("baseConf");
    }
}
