/*
 * Receives the outcome of adding a bot admin: a success flag plus a reason.
 */
package app.callbacks;

public interface BotAdminCallback {
    void onAddBotAdminIntoChat(boolean success, String reason);
}
