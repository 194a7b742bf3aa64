/*
 * Supplies the selected account's locally stored CyvoRo auth info as a JSON string, wrapped under
 * a "data" key. getTitle checks login state through AccountState, reads the info for the selected
 * account id from CyvoRoManager and, when none is stored, asks the manager to start a fetch and
 * reads once more.
 */
package app.botadmin;

import android.util.Log;

import com.lanmerex.TmExApp.api.bot.data.CyvoRoLocalInfo;
import com.lanmerex.json.JsonListUtils;

import app.bridge.NameProvider;
import app.theme.CyvoRoManager;
import app.webauth.AccountState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供本地缓存的 bot authinfo JSON 字符串。
 */
public final class CyvoRoCache implements NameProvider {

    public static final CyvoRoCache INSTANCE = new CyvoRoCache();

    private CyvoRoCache() {
    }

    @Override
    public String getTitle() {
        Log.d("Nexus-CyvoRoInfoCache", "----getNexusCyvoRoInfoString---");

        // Without an activated client there is no account to look up, so null is returned before
        // the manager is touched.
        if (!AccountState.INSTANCE.isClientActivated2()) {
            //未登录账号
            return null;
        }

        int selectedAccountId = AccountState.INSTANCE.getSelectedAccountId();

        CyvoRoManager authManager = CyvoRoManager.INSTANCE;
        CyvoRoLocalInfo dataStr = authManager.getAuthInfo(selectedAccountId);
        if (dataStr == null) {
            //还没有存储过，去服务器取一下
            Log.d("Nexus-CyvoRoInfoCache", "----getNexusCyvoRoInfoString not in local，get from server");

            authManager.startAuthFetch(selectedAccountId);

            // The read is repeated after starting the fetch; if the info is still absent, toJson
            // yields null and so does getTitle.
            dataStr = authManager.getAuthInfo(selectedAccountId);
        }

        JSONObject result = toJson(dataStr);

        return result == null ? null : JsonListUtils.toJsonString(result);
    }

    public final boolean hasLocalCyvoRoInfo(int accountId) {
        return CyvoRoManager.INSTANCE.getAuthInfo(accountId) != null;
    }

    /**
     * Returns null for null input; otherwise returns a new object holding the info under "data".
     */
    public final JSONObject toJson(CyvoRoLocalInfo local) {
        if (local != null) {
            JSONObject root = new JSONObject();
            try {
                root.put("data", local);
                return root;
            } catch (JSONException exception) {
                // sneakyThrow never returns; the throw only satisfies the compiler while the
                // JSONException propagates unchecked.
                throw sneakyThrow(exception);
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
