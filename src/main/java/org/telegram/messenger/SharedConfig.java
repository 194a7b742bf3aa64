package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * App-wide settings shared by all accounts, kept in the "mainconfig" preferences: text size,
 * bubble radius, the passcode lock, the storage folder, the local id counter and the proxies.
 */
public class SharedConfig {

    public static int fontSize = 16;
    public static boolean fontSizeIsDefault = true;
    public static int bubbleRadius = 17;
    public static boolean appLocked;
    public static int mapPreviewType = 2;
    public static String storageCacheDir;
    public static boolean loopStickers = true;

    public static ArrayList<ProxyInfo> proxyList = new ArrayList<>();
    public static ProxyInfo currentProxy;
    private static boolean proxyListLoaded;

    private static int lastLocalId = -210000;
    private static final Object sync = new Object();
    private static final Object localIdSync = new Object();
    private static boolean configLoaded;

    public static class ProxyInfo {
        public String address;
        public int port;
        public String username;
        public String password;
        public String secret;

        public ProxyInfo(String address, int port, String username, String password, String secret) {
            this.address = address;
            this.port = port;
            this.username = username;
            this.password = password;
            this.secret = secret;
        }
    }

    public static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static void loadConfig() {
        synchronized (sync) {
            if (configLoaded || ApplicationLoader.applicationContext == null) {
                return;
            }
            SharedPreferences preferences = getPreferences();
            fontSize = preferences.getInt("fons_size", AndroidUtilities.isTablet() ? 18 : 16);
            fontSizeIsDefault = !preferences.contains("fons_size");
            bubbleRadius = preferences.getInt("bubbleRadius", 17);
            appLocked = preferences.getBoolean("appLocked", false);
            mapPreviewType = preferences.getInt("mapPreviewType", 2);
            storageCacheDir = preferences.getString("storageCacheDir", null);
            loopStickers = preferences.getBoolean("loopStickers", true);
            lastLocalId = preferences.getInt("lastLocalId", -210000);
            configLoaded = true;
        }
    }

    public static void saveConfig() {
        synchronized (sync) {
            getPreferences().edit()
                    .putInt("bubbleRadius", bubbleRadius)
                    .putBoolean("appLocked", appLocked)
                    .putInt("mapPreviewType", mapPreviewType)
                    .putString("storageCacheDir", !TextUtils.isEmpty(storageCacheDir) ? storageCacheDir : "")
                    .putBoolean("loopStickers", loopStickers)
                    .putInt("lastLocalId", lastLocalId)
                    .apply();
        }
    }

    /** Forgets the settings that belong to a signed-in user, once the last account has signed out. */
    public static void clearConfig() {
        appLocked = false;
        saveConfig();
    }

    /** A new local id, lower than every one before it, for files and messages made on the device. */
    public static int getLastLocalId() {
        int value;
        synchronized (localIdSync) {
            value = lastLocalId--;
        }
        getPreferences().edit().putInt("lastLocalId", lastLocalId).apply();
        return value;
    }

    public static boolean loopStickers() {
        return loopStickers;
    }

    public static boolean isProxyEnabled() {
        return getPreferences().getBoolean("proxy_enabled", false) && currentProxy != null;
    }

    /** Reads the saved proxies and which of them is in use. */
    public static void loadProxyList() {
        if (proxyListLoaded) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        String proxyAddress = preferences.getString("proxy_ip", "");
        String proxyUsername = preferences.getString("proxy_user", "");
        String proxyPassword = preferences.getString("proxy_pass", "");
        String proxySecret = preferences.getString("proxy_secret", "");
        int proxyPort = preferences.getInt("proxy_port", 1080);
        proxyListLoaded = true;
        proxyList.clear();
        currentProxy = null;
        String list = preferences.getString("proxy_list_v2", null);
        if (!TextUtils.isEmpty(list)) {
            for (String line : list.split("\n")) {
                String[] parts = line.split("\t", -1);
                if (parts.length < 5) {
                    continue;
                }
                ProxyInfo info = new ProxyInfo(parts[0], Utilities.parseInt(parts[1]), parts[2], parts[3], parts[4]);
                proxyList.add(info);
                if (currentProxy == null && !TextUtils.isEmpty(proxyAddress) && proxyAddress.equals(info.address) && proxyPort == info.port
                        && proxyUsername.equals(info.username) && proxyPassword.equals(info.password)) {
                    currentProxy = info;
                }
            }
        }
        if (currentProxy == null && !TextUtils.isEmpty(proxyAddress)) {
            currentProxy = new ProxyInfo(proxyAddress, proxyPort, proxyUsername, proxyPassword, proxySecret);
            proxyList.add(0, currentProxy);
        }
    }
}
