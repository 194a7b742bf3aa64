package org.telegram.messenger;

import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Push registration: keeps the device's push token and hands it to each signed-in account.
 */
public class PushListenerController {

    public static final int PUSH_TYPE_FIREBASE = 2;

    public interface IPushProvider {
        boolean hasServices();

        void onRequestPushToken();

        int getPushType();
    }

    /** Push through Google Play services; with no messaging SDK in this build it registers without a token. */
    public static final class GooglePushProvider implements IPushProvider {

        private Boolean hasServices;

        @Override
        public boolean hasServices() {
            if (hasServices == null) {
                try {
                    int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ApplicationLoader.applicationContext);
                    hasServices = result == ConnectionResult.SUCCESS;
                } catch (Throwable e) {
                    FileLog.e(e);
                    hasServices = false;
                }
            }
            return hasServices;
        }

        @Override
        public void onRequestPushToken() {
            SharedPreferences preferences = MessagesController.getGlobalMainSettings();
            sendRegistrationToServer(getPushType(), preferences.getString("pushString2", null));
        }

        @Override
        public int getPushType() {
            return PUSH_TYPE_FIREBASE;
        }
    }

    /** Stores the token and registers it for every signed-in account. */
    public static void sendRegistrationToServer(final int pushType, final String token) {
        Utilities.stageQueue.postRunnable(() -> {
            MessagesController.getGlobalMainSettings().edit().putString("pushString2", token).putInt("pushType", pushType).apply();
            for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
                UserConfig userConfig = UserConfig.getInstance(a);
                if (userConfig.isClientActivated()) {
                    userConfig.registeredForPush = token != null;
                    userConfig.saveConfig(false);
                }
            }
        });
    }
}
