package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Credentials options hold what their builder was given and hand it on in the connection bundle. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsOptionsTest {

    @Test
    public void builtOptionsCarryTheSessionIdIntoTheBundle() {
        CredentialsOptions options = new CredentialsOptions(new CredentialsOptionsBuilder().setLogSessionId("session-1"));
        Bundle bundle = options.toBundle();
        assertEquals("session-1", bundle.getString("log_session_id"));
        assertFalse(bundle.getBoolean("force_save_dialog"));
        assertTrue(bundle.containsKey("consumer_package"));
    }

    @Test
    public void copiesAreEqualUntilTheSessionIdChanges() {
        CredentialsOptions options = new CredentialsOptions(new CredentialsOptionsBuilder().setLogSessionId("a"));
        CredentialsOptions copy = new CredentialsOptions(new CredentialsOptionsBuilder(options));
        assertEquals(options, copy);
        assertEquals(options.hashCode(), copy.hashCode());
        assertNotEquals(options, new CredentialsOptions(new CredentialsOptionsBuilder(options).setLogSessionId("b")));
        assertNotEquals(CredentialsOptions.DEFAULT, options);
    }
}
