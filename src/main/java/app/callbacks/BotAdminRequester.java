/*
 * Declares a request taking a parent Activity, a chat id and a callback for the result.
 */
package app.callbacks;

import android.app.Activity;

public interface BotAdminRequester {
    void addBotAdmin(Activity parent, long _chatId, BotAdminCallback callback);
}
