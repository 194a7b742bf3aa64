package org.telegram.messenger;

import android.content.SharedPreferences;

/**
 * The account's notification settings per dialog: muted for a while, for ever, or not.
 */
public class NotificationsController extends BaseController {

    public static final int SETTING_MUTE_HOUR = 0;
    public static final int SETTING_MUTE_8_HOURS = 1;
    public static final int SETTING_MUTE_2_DAYS = 2;
    public static final int SETTING_MUTE_FOREVER = 3;
    public static final int SETTING_MUTE_UNMUTE = 4;
    public static final int SETTING_MUTE_CUSTOM = 5;

    private static volatile NotificationsController[] Instance = new NotificationsController[UserConfig.MAX_ACCOUNT_COUNT];

    public static NotificationsController getInstance(int num) {
        NotificationsController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (NotificationsController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new NotificationsController(num);
                }
            }
        }
        return localInstance;
    }

    public NotificationsController(int instance) {
        super(instance);
    }

    /** Mutes the dialog (setting SETTING_MUTE_*) or unmutes it, and tells the screens. */
    public void setDialogNotificationsSettings(long dialogId, long topicId, int setting) {
        SharedPreferences preferences = MessagesController.getNotificationsSettings(currentAccount);
        SharedPreferences.Editor editor = preferences.edit();
        String key = dialogId + (topicId != 0 ? "_" + topicId : "");
        int untilTime = getConnectionsManager().getCurrentTime();
        switch (setting) {
            case SETTING_MUTE_HOUR:
                untilTime += 60 * 60;
                break;
            case SETTING_MUTE_8_HOURS:
                untilTime += 60 * 60 * 8;
                break;
            case SETTING_MUTE_2_DAYS:
                untilTime += 60 * 60 * 48;
                break;
            default:
                untilTime = Integer.MAX_VALUE;
                break;
        }
        if (setting == SETTING_MUTE_UNMUTE) {
            editor.putInt("notify2_" + key, 0);
            editor.remove("notifyuntil_" + key);
        } else if (setting == SETTING_MUTE_FOREVER) {
            editor.putInt("notify2_" + key, 2);
        } else {
            editor.putInt("notify2_" + key, 3);
            editor.putInt("notifyuntil_" + key, untilTime);
        }
        editor.apply();
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    public void muteDialog(long dialogId, long topicId, boolean mute) {
        setDialogNotificationsSettings(dialogId, topicId, mute ? SETTING_MUTE_FOREVER : SETTING_MUTE_UNMUTE);
    }
}
