package com.lanmerex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dialog.sync.IssueManager;
import app.network.AppServerSignInTest;
import appserver.AppServer;
import appserver.ConfigRoutes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * After sign-in the app fetches its bootstrap, startup and user configuration from its server
 * (IssueManager, AppConfig, UserConfig) and exposes what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void bootstrapStartupAndProfileComeFromTheServer() throws Exception {
        AppServer.start();
        int account = org.telegram.messenger.UserConfig.selectedAccount;
        TLRPC.User me = AppServerSignInTest.signUp(account, "+1 555 0411", "Lin");
        ConfigRoutes.startupConf.add("discoveryConf", JsonParser.parseString("{\"searchEnable\":true}"));
        ConfigRoutes.profile(me.id).add("aiInfo",
                JsonParser.parseString("{\"msgSummaryInfo\":{\"enable\":true,\"limitCount\":10,\"remainCount\":4}}"));

        // The issue pages of the bootstrap replace the built-in ones.
        IssueManager.INSTANCE.refresh();
        String login = ((JsonObject) ConfigRoutes.bootstrap.get("issuePages")).get("issueLogin").getAsString();
        await(() -> login.equals(IssueManager.INSTANCE.getLoginUrl()));

        // The startup configuration is fetched, exposed and announced.
        List<Object> codes = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, acc, args) -> codes.add(args[0]);
        NotificationCenter.getGlobalInstance().addObserver(observer, NotificationCenter.appConfigUpdate);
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
        assertTrue(AppConfig.Companion.getInstance().isSearchEnable());
        assertTrue(codes.size() > 0);
        NotificationCenter.getGlobalInstance().removeObserver(observer, NotificationCenter.appConfigUpdate);

        // The user's profile configuration is synced into UserConfig.
        UserConfig config = UserConfig.Companion.getInstance(account);
        config.clearAllData();
        await(() -> config.getMsgSummaryRemain() == 4);
        assertEquals(10, config.getMsgSummaryLimit());
        assertTrue(config.isMsgSummaryEnabled());
    }

    @Test
    public void aFailedStartupFetchReachesTheCaller() throws Exception {
        AppServer server = AppServer.start();
        AppServerSignInTest.signUp(org.telegram.messenger.UserConfig.selectedAccount, "+1 555 0421", "Ada");
        server.route("/common/startup_conf", request -> {
            throw new AppServer.Failure(500, 500, "down", null);
        });
        try {
            String[] error = new String[1];
            AppConfig.Companion.getInstance().fetchConfig(false, new app.util2.ResultCallback2<Boolean>() {
                @Override
                public void success(Boolean ok) {
                }

                @Override
                public void onError(String message) {
                    error[0] = message;
                }
            });
            await(() -> error[0] != null);
        } finally {
            server.route("/common/startup_conf", request -> ConfigRoutes.startupConf);
        }
    }
}
