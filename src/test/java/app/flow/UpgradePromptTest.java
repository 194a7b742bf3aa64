package app.flow;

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

/** A startup configuration with a new upgrade campaign makes the open app show the upgrade prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePromptTest {

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            Screens.settle(1);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aNewTriggerInTheStartupConfigShowsTheUpgradeDialog() throws Exception {
        AppServer.start();
        AppServerSignInTest.signUp(UserConfig.selectedAccount, "+1 555 0433", "Uma");
        ConfigRoutes.startupConf.add("popupConf", JsonParser.parseString(
                "{\"startUp\":{\"dialogTitle\":\"New version\",\"dialogDesc\":\"Update now\",\"buttonTarget\":\"Update\","
                        + "\"buttonCancel\":\"Later\",\"triggerInfo\":{\"id\":" + (System.currentTimeMillis() / 1000)
                        + ",\"triggerDayCount\":0,\"dailyTriggerCount\":0}}}"));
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
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        ConfigRoutes.startupConf.remove("popupConf");
    }
}
