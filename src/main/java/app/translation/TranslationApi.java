package app.translation;

import java.util.ArrayList;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

public interface TranslationApi {
	/**
	 * Returns a request id that cancelRequest and cancelTranslation accept.
	 */
	int translateMessages(ArrayList messages, String toLang, RequestDelegate delegate);
	int translateText(TLRPC.TL_messages_translateText text, RequestDelegate delegate);
	void cancelRequest(int requestId);
	void cancelTranslation(int requestId);
}
