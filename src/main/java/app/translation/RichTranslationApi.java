/*
 * Declares request and cancel calls for rich-message translation; each send method takes a
 * RequestDelegate and returns an int, the type the cancel calls accept.
 */
package app.translation;

import java.util.ArrayList;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

public interface RichTranslationApi {
    void cancelRequest(int requestId);
    void cancelTranslation(int requestId);
    int translateRichText(ArrayList messages, String toLang, RequestDelegate requestDelegate);
    int sendRichTranslate(TLRPC.TL_messages_translateRichMessage req, RequestDelegate requestDelegate);
}
