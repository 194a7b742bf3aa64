/*
 * Declares cancel calls and three summary-related sends: one translates a single text with
 * entities, and two take a summarizeText request; each returns an int and reports through a
 * RequestDelegate.
 */
package app.translation;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLRPC;

public interface SummaryTranslationApi {
    void cancelRequest(int requestId);
    void cancelTranslation(int requestId);
    int translateText(TLRPC.TL_textWithEntities text, String toLang, RequestDelegate requestDelegate);
    int summarizeText(TLRPC.TL_messages_summarizeText req, RequestDelegate requestDelegate);
    int sendSummaryRequest(TLRPC.TL_messages_summarizeText req, RequestDelegate requestDelegate);
}
