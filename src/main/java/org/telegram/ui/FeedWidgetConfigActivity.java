package org.telegram.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesStorage;

import java.util.ArrayList;

/**
 * Sets up a feed widget: the chats list in select mode; the picked chat is stored for the widget
 * (preferences "shortcut_widget": "account" and "did" with the widget's id) and the list closes.
 */
public class FeedWidgetConfigActivity extends DialogsActivity {

    private final int widgetId;

    public FeedWidgetConfigActivity(int widgetId) {
        super(selectArgs());
        this.widgetId = widgetId;
        setDelegate(new FeedWidgetConfigDialogsDelegate(this));
    }

    private static Bundle selectArgs() {
        Bundle args = new Bundle();
        args.putBoolean("onlySelect", true);
        return args;
    }

    /** The chat stored for a widget, or 0. */
    public static long getWidgetDialogId(int widgetId) {
        return ApplicationLoader.applicationContext.getSharedPreferences("shortcut_widget", Context.MODE_PRIVATE).getLong("did" + widgetId, 0);
    }

    /** Stores the picked chat for the widget. */
    public static boolean onDialogsSelected(FeedWidgetConfigActivity activity, DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        if (dids == null || dids.isEmpty()) {
            return false;
        }
        Object key = dids.get(0);
        long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
        if (did == 0) {
            return false;
        }
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("shortcut_widget", Context.MODE_PRIVATE);
        preferences.edit().putInt("account" + activity.widgetId, activity.currentAccount).putLong("did" + activity.widgetId, did).apply();
        return true;
    }
}
