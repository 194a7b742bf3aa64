package app.chat.bridge;

import android.app.Activity;

import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatRightsInfo;

import java.util.Locale;

import app.bridge.ChatMembersCallback;
import app.callbacks.BotAdminCallback;

public interface BridgeApi {

    /**
     * Boxed type, so unboxing a null result throws NullPointerException.
     */
    Boolean isRestricted();

    ChatRightsInfo getChatRights(long chatId, boolean onlyCache);

    void addBotAdminIntoChat(Activity activity, long chatId, BotAdminCallback callback);

    void loadPinnedMessages(long chatId, ChatMembersCallback callback);

    Locale getLocale();

    String getBotAdminInfo();

    /** The theme and locale of the messenger (dark theme as enabled). */
    app.callbacks.LocaleSettings current();

    /** The picker's photo source that the host hands in; none by default. */
    default Object getPhotoProvider() {
        return null;
    }
}
