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

    ChatRightsInfo getChatRights(long chatId, boolean isUser);

    void showRightsDialog(Activity activity, long chatId, BotAdminCallback callback);

    void requestInfo(long chatId, ChatMembersCallback callback);

    Locale getLocale();

    String getLanguageTag();
}
