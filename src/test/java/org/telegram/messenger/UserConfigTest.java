package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class UserConfigTest {

    private static TLRPC.User user(long id, String name) {
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = id;
        user.first_name = name;
        user.phone = "15550100";
        return user;
    }

    @Test
    public void aSignedInAccountIsKeptAcrossRestartsAndForgottenAtSignOut() {
        int before = UserConfig.getActivatedAccountsCount();
        UserConfig config = UserConfig.getInstance(2);
        config.setCurrentUser(user(777, "Ann"));
        config.saveConfig(true);
        UserConfig.getInstance(6).setCurrentUser(user(888, "Ben"));
        assertEquals(before + 2, UserConfig.getActivatedAccountsCount());

        UserConfig restarted = new UserConfig(2);
        restarted.loadConfig();
        assertTrue(restarted.isClientActivated());
        assertEquals(777, restarted.getClientUserId());
        assertEquals(777, restarted.clientUserId);
        assertEquals("Ann", restarted.getCurrentUser().first_name);
        assertEquals("user_777", restarted.getUserFileRootDir().getName());

        config.clearConfig();
        assertFalse(config.isClientActivated());
        assertNull(config.getUserFileRootDir());
        UserConfig afterSignOut = new UserConfig(2);
        afterSignOut.loadConfig();
        assertFalse(afterSignOut.isClientActivated());
        assertEquals(before + 1, UserConfig.getActivatedAccountsCount());
    }

    @Test
    public void newMessageIdsGoDownFromRunToRun() {
        UserConfig config = UserConfig.getInstance(7);
        config.loadConfig();
        int first = config.getNewMessageId();
        int second = config.getNewMessageId();
        assertTrue(first < 0 && second < first);
        UserConfig restarted = new UserConfig(7);
        restarted.loadConfig();
        assertTrue(restarted.getNewMessageId() < second);
    }
}
