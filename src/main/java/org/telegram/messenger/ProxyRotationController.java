package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;

/**
 * Moves to the next saved proxy when the one in use keeps the selected account from connecting
 * and the user has switched rotation on ("proxy_rotation_enabled", wait "proxy_rotation_timeout"
 * seconds).
 */
public class ProxyRotationController implements NotificationCenter.NotificationCenterDelegate {

    private static final ProxyRotationController instance = new ProxyRotationController();
    private static boolean initialized;

    private final Runnable rotate = this::switchToNextProxy;

    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        SharedConfig.loadProxyList();
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            NotificationCenter.getInstance(a).addObserver(instance, NotificationCenter.didUpdateConnectionState);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (account != UserConfig.selectedAccount) {
            return;
        }
        int state = ConnectionsManager.getInstance(account).getConnectionState();
        AndroidUtilities.cancelRunOnUIThread(rotate);
        boolean enabled = SharedConfig.getPreferences().getBoolean("proxy_rotation_enabled", false);
        if (enabled && state == ConnectionsManager.ConnectionStateConnectingToProxy && SharedConfig.proxyList.size() > 1) {
            int timeout = SharedConfig.getPreferences().getInt("proxy_rotation_timeout", 5);
            AndroidUtilities.runOnUIThread(rotate, timeout * 1000L);
        }
    }

    private void switchToNextProxy() {
        if (SharedConfig.proxyList.size() < 2 || SharedConfig.currentProxy == null) {
            return;
        }
        int index = SharedConfig.proxyList.indexOf(SharedConfig.currentProxy);
        SharedConfig.ProxyInfo next = SharedConfig.proxyList.get((index + 1) % SharedConfig.proxyList.size());
        SharedConfig.currentProxy = next;
        SharedConfig.getPreferences().edit()
                .putString("proxy_ip", next.address)
                .putInt("proxy_port", next.port)
                .putString("proxy_user", next.username)
                .putString("proxy_pass", next.password)
                .putString("proxy_secret", next.secret)
                .apply();
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);
    }
}
