package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

import java.io.File;

/**
 * One signed-in account slot: who is signed in (the user and its id), when, and the account's own
 * switches, kept in the slot's preferences file. selectedAccount is the slot that the screens show.
 */
public class UserConfig extends BaseController {

    public static final int MAX_ACCOUNT_COUNT = 10;

    public static int selectedAccount;

    private static final Object sync = new Object();
    private static volatile UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];

    private boolean configLoaded;
    private TLRPC.User currentUser;
    public long clientUserId;
    public int loginTime;
    public boolean registeredForPush;
    public boolean contactsReimported;
    public boolean syncPhoneToContacts = true;
    public boolean writeContactsToPhone = true;
    public int lastContactsSyncTime;
    public long lastBroadcastId = -1;
    private int lastSendMessageId = -210000;

    static {
        try {
            if (ApplicationLoader.applicationContext != null) {
                selectedAccount = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getInt("currentAccount", 0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static UserConfig getInstance(int num) {
        UserConfig localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (UserConfig.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new UserConfig(num);
                }
            }
        }
        return localInstance;
    }

    public UserConfig(int instance) {
        super(instance);
    }

    /** The number of slots with a signed-in user. */
    public static int getActivatedAccountsCount() {
        int count = 0;
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) {
                count++;
            }
        }
        return count;
    }

    /** The selected account's own folder for files, or null when no one is signed in there. */
    public static File getFileRootDir() {
        return getInstance(selectedAccount).getUserFileRootDir();
    }

    /** Remembers which account the screens show, across restarts. */
    public static void setSelectedAccount(int account) {
        selectedAccount = account;
        ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit().putInt("currentAccount", account).apply();
    }

    public SharedPreferences getPreferences() {
        if (currentAccount == 0) {
            return ApplicationLoader.applicationContext.getSharedPreferences("userconfing", Context.MODE_PRIVATE);
        } else {
            return ApplicationLoader.applicationContext.getSharedPreferences("userconfig" + currentAccount, Context.MODE_PRIVATE);
        }
    }

    public void saveConfig(boolean withFile) {
        synchronized (sync) {
            try {
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putBoolean("registeredForPush", registeredForPush);
                editor.putBoolean("contactsReimported", contactsReimported);
                editor.putBoolean("syncPhoneToContacts", syncPhoneToContacts);
                editor.putBoolean("writeContactsToPhone", writeContactsToPhone);
                editor.putInt("lastContactsSyncTime", lastContactsSyncTime);
                editor.putInt("loginTime", loginTime);
                editor.putLong("lastBroadcastId", lastBroadcastId);
                if (currentUser != null) {
                    if (withFile) {
                        SerializedData data = new SerializedData();
                        currentUser.serializeToStream(data);
                        String string = Base64.encodeToString(data.toByteArray(), Base64.DEFAULT);
                        editor.putString("user", string);
                        data.cleanup();
                    }
                } else {
                    editor.remove("user");
                }
                editor.apply();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    /** A new id for a message being sent: negative, lower than all before, until the server gives its own. */
    public int getNewMessageId() {
        int id;
        synchronized (sync) {
            id = lastSendMessageId--;
        }
        getPreferences().edit().putInt("lastSendMessageId", lastSendMessageId).apply();
        return id;
    }

    public boolean isClientActivated() {
        synchronized (sync) {
            return currentUser != null;
        }
    }

    public long getClientUserId() {
        synchronized (sync) {
            return currentUser != null ? currentUser.id : 0;
        }
    }

    public TLRPC.User getCurrentUser() {
        synchronized (sync) {
            return currentUser;
        }
    }

    public void setCurrentUser(TLRPC.User user) {
        synchronized (sync) {
            TLRPC.User oldUser = currentUser;
            currentUser = user;
            clientUserId = user != null ? user.id : 0;
            if (user != null && (oldUser == null || oldUser.id != user.id)) {
                loginTime = (int) (System.currentTimeMillis() / 1000);
            }
        }
    }

    public boolean isPremium() {
        TLRPC.User user = getCurrentUser();
        return user != null && user.premium;
    }

    /** This account's folder for its own files (configs, caches); null while no one is signed in. */
    public File getUserFileRootDir() {
        long userId = getClientUserId();
        if (userId == 0) {
            return null;
        }
        File dir = new File(ApplicationLoader.applicationContext.getFilesDir(), "user_" + userId);
        dir.mkdirs();
        return dir;
    }

    /** This account's folder in the app's cache. */
    public File getFileCacheDir() {
        File dir = new File(ApplicationLoader.applicationContext.getCacheDir(), "user_" + getClientUserId());
        dir.mkdirs();
        return dir;
    }

    public void loadConfig() {
        synchronized (sync) {
            if (configLoaded) {
                return;
            }
            SharedPreferences preferences = getPreferences();
            registeredForPush = preferences.getBoolean("registeredForPush", false);
            contactsReimported = preferences.getBoolean("contactsReimported", false);
            syncPhoneToContacts = preferences.getBoolean("syncPhoneToContacts", true);
            writeContactsToPhone = preferences.getBoolean("writeContactsToPhone", true);
            lastContactsSyncTime = preferences.getInt("lastContactsSyncTime", (int) (System.currentTimeMillis() / 1000) - 23 * 60 * 60);
            loginTime = preferences.getInt("loginTime", currentAccount);
            lastBroadcastId = preferences.getLong("lastBroadcastId", -1);
            lastSendMessageId = preferences.getInt("lastSendMessageId", -210000);
            String user = preferences.getString("user", null);
            if (user != null) {
                byte[] userBytes = Base64.decode(user, Base64.DEFAULT);
                if (userBytes != null) {
                    SerializedData data = new SerializedData(userBytes);
                    currentUser = TLRPC.User.TLdeserialize(data, data.readInt32(false), false);
                    data.cleanup();
                }
            }
            if (currentUser != null) {
                clientUserId = currentUser.id;
            }
            configLoaded = true;
        }
    }

    /** Signs the slot out: forgets its user, its switches and its sign-in on the app server. */
    public void clearConfig() {
        getPreferences().edit().clear().apply();
        app.theme.CyvoRoManager.INSTANCE.clearAuth(currentAccount);
        synchronized (sync) {
            currentUser = null;
            clientUserId = 0;
            registeredForPush = false;
            contactsReimported = false;
            loginTime = (int) (System.currentTimeMillis() / 1000);
            lastContactsSyncTime = (int) (System.currentTimeMillis() / 1000) - 23 * 60 * 60;
        }
        boolean hasActivated = false;
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) {
                hasActivated = true;
                break;
            }
        }
        if (!hasActivated) {
            SharedConfig.clearConfig();
        }
        saveConfig(true);
    }
}
