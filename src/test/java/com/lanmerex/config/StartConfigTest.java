package com.lanmerex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import appserver.ConfigRoutes;

import com.google.gson.JsonParser;
import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start skips the app server's startup config while signed out; signing in fetches it and the
 * user's profile config, which are in effect from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartConfigTest {

    @Test
    public void signingInPutsTheServersConfigInEffect() throws Exception {
        appserver.AppServer.start();
        ConfigRoutes.startupConf.add("discoveryConf", JsonParser.parseString("{\"searchEnable\":true}"));
        long id = Screens.signUpElsewhere(7_000_011L, "15550004411", "Ada");
        ConfigRoutes.profile(id).add("aiInfo",
                JsonParser.parseString("{\"msgSummaryInfo\":{\"enable\":true,\"limitCount\":10,\"remainCount\":4}}"));
        assertFalse(AppConfig.Companion.getInstance().isSearchEnable());

        Screens.signedIn("15550004411");
        ConfigFetchTest.await(() -> AppConfig.Companion.getInstance().isSearchEnable());
        UserConfig config = UserConfig.Companion.getInstance(org.telegram.messenger.UserConfig.selectedAccount);
        ConfigFetchTest.await(() -> config.getMsgSummaryRemain() == 4);
        assertEquals(10, config.getMsgSummaryLimit());
    }
}
