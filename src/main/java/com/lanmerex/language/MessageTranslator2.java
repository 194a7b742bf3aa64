/*
 * Translates chat messages, and article or web page text, for one account. It sends requests
 * through mParentServer and reports progress as NotificationCenter events:
 * mdTranslateControllerStart, messageTranslating, messageTranslated and showBulletin. translate
 * picks one path per message: a summary, a rich message, or a translateText request sent either as
 * raw texts or as a peer plus message id. translateArticle and translateWebPage split text into
 * batches of 200 and return one list in input order. requestsByDialog records in-flight requests
 * per message, and a tracked callback applies its response only if it can still remove its entry.
 */
package com.lanmerex.language;

import android.util.LongSparseArray;

import com.lanmerex.config.AppConfig;
import com.lanmerex.config.data.SupportTranslator;
import com.lanmerex.tlog.TLog;
import app.util2.ResultCallback2;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Message-focused translation handler driven by message callbacks.
 */
public class MessageTranslator2 extends TranslationHandler2 {

	/**
	 * In-flight tracked requests, keyed by dialog id. Each list holds one entry per sent request,
	 * so a message may appear several times. A dialog's list is dropped when it empties.
	 */
	private final LongSparseArray<ArrayList<PendingRequest>> requestsByDialog = new LongSparseArray<>();

	public MessageTranslator2(int account, TranslationController controller) {
		super(account, controller);
	}

	/**
	 * Handles the result of a message translation request.
	 */
	private void onTranslateResult(MessageObject msg, String targetLang, TLObject response, TLRPC.TL_error error) {
		// Handles a single-message translation response. Any failure ends the translating state;
		// only a non-null error with text TO_LANG_INVALID also shows a bulletin.
		final long did = msg.getDialogId();

		if (response instanceof TLRPC.TL_messages_translateResult) {
			final TLRPC.TL_messages_translateResult res = (TLRPC.TL_messages_translateResult) response;
			// applyTranslations returning false counts as a failure and shows the generic
			// bulletin, even though the server answered.
			if (MessageTranslateContentReqBuildHelp.INSTANCE.applyTranslations(msg, res.result)) {
				msg.messageOwner.translatedToLanguage = targetLang;
				// Clears only bit 0 of translatedTextFlag and keeps the rest, so a flag of 3
				// becomes 2.
				msg.messageOwner.translatedTextFlag &= ~1;
				getMessagesStorage().updateMessageCustomParams(did, msg.messageOwner);
				// These are the same four flags the other non-summary success paths post.
				// translateSummary passes true as the first flag instead.
				NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageTranslated, msg, false, false, true, false);
			} else {
				notifyTranslationFailed(msg);
			}
		} else {
			if (error != null && "TO_LANG_INVALID".equals(error.text)) {
				notifyTranslationFailed(msg);
			} else {
				NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageTranslating, msg);
			}
		}
	}

	/**
	 * Matches on message id only, ignoring the request id, so it is true while any batch or direct
	 * request for the message is still tracked.
	 */
	private boolean hasRequest(long dialogId, int messageId) {
		final ArrayList<PendingRequest> requests = requestsByDialog.get(dialogId);
		if (requests == null) {
			return false;
		}
		for (PendingRequest request : requests) {
			if (request.messageId == messageId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates the dialog's list on first use. Duplicates are allowed, so each batch of one article
	 * adds its own entry with the same message id.
	 */
	private void addRequest(long dialogId, int messageId, int requestId) {
		ArrayList<PendingRequest> requests = requestsByDialog.get(dialogId);
		if (requests == null) {
			requests = new ArrayList<>();
			requestsByDialog.put(dialogId, requests);
		}
		requests.add(new PendingRequest(messageId, requestId));
	}

	/**
	 * Translates pending text fragments in batches and invokes the callback after all batches complete,
	 * with the results ordered by batch index.
	 *
	 * @param targetLang target language code
	 * @param batch      translatable fragments
	 * @param trackRequests whether requests should be tied to message lifecycle
	 * @param dialogId   dialog id for message translations
	 * @param messageObject optional message object for lifecycle tracking
	 * @param callback   callback invoked after all translations are complete
	 */
	private void translateBatches(String targetLang,
	                              LinkedHashMap<String, ?> batch,
	                              boolean trackRequests,
	                              long dialogId,
	                              MessageObject messageObject,
	                              ResultCallback2 callback) {
		// texts per request
		int limit = 200;
		// Rounds up, so 450 entries give 3 batches of 200, 200 and 50. With an empty map, no
		// request is sent and the callback is never called.
		int totalBatches = (int) Math.ceil(batch.size() / (double) limit);
		// Vector synchronizes add, so results added from callbacks are not lost if those callbacks
		// run on different threads.
		Vector<BatchResult> batchResults = new Vector<>(totalBatches);
		ArrayList<String> allTranslated = new ArrayList<>(batch.size());

		// Hands out batch indices in send order, and the final sort uses these indices to restore
		// input order.
		AtomicInteger requestIncrement = new AtomicInteger(0);
		CountDownLatch countDownLatch = new CountDownLatch(totalBatches);
		// Whichever callback brings this to zero assembles the results, whatever order the
		// responses arrive in.
		AtomicInteger remainingBatches = new AtomicInteger(totalBatches);

		Iterator<? extends Map.Entry<String, ?>> iterator = batch.entrySet().iterator();
		int count = 0;
		while (iterator.hasNext()) {
			ArrayList<Map.Entry<String, ?>> subBatch = new ArrayList<>(limit);
			// Takes up to limit entries from the shared iterator, and count is reset after each
			// batch.
			while (iterator.hasNext() && count < limit) {
				subBatch.add(iterator.next());
				count++;
			}
			count = 0;
			TLRPC.TL_messages_translateText req = new TLRPC.TL_messages_translateText();
			// Bit 2 sends the text list itself. translate uses bit 1 instead, which sends a peer
			// and message ids.
			req.flags |= 2;
			req.to_lang = TranslationController.normalizeLanguageCode(targetLang);

			for (Map.Entry<String, ?> entry : subBatch) {
				TLRPC.TL_textWithEntities fragment = new TLRPC.TL_textWithEntities();
				// Only the map keys are sent, and the map values are ignored.
				fragment.text = entry.getKey();
				req.text.add(fragment);
			}

			// Captured before sending, so each callback knows its batch's position even if
			// responses come back out of order.
			final int batchIncrement = requestIncrement.getAndIncrement();
			int requestId = mParentServer.translateText(req, (response, error) -> {
				// A tracked callback whose entry is already gone returns before counting down.
				// remainingBatches then never reaches zero and the callback is not called.
				if (trackRequests && !removeRequest(dialogId, messageObject.getId())) {
					return;
				}
				BatchResult result = new BatchResult(batchIncrement);
				if (response instanceof TLRPC.TL_messages_translateResult) {
					TLRPC.TL_messages_translateResult res = (TLRPC.TL_messages_translateResult) response;
					// A failed, empty or short batch is padded with its source texts below, so the
					// combined list keeps the input length and positions stay aligned.
					if (!res.result.isEmpty()) {
						TLog.d("ArticleViewer", "Translation: success" + batchIncrement + "--translated--" + res.result.size() + "--req.text--" + req.text.size());
						for (TLRPC.TL_textWithEntities translated : res.result) {
							result.entities.add(translated.text);
						}
					}
				} else {
					// Without a response, an error shows a bulletin on the UI thread. A null error
					// shows nothing. In both cases the batch still completes with its source
					// texts.
					if (error != null) {
						TLog.d("ArticleViewer", "Translation: failed batchIndex--" + batchIncrement + "--error--" + error.text);
						AndroidUtilities.runOnUIThread(() ->
								NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.showBulletin,
										1,
										LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2)
								)
						);
					}
				}
				// Pads from the first missing position, so a batch of 200 with 150 results gets
				// source keys 150 to 199 appended.
				while (result.entities.size() < subBatch.size()) {
					result.entities.add(subBatch.get(result.entities.size()).getKey());
				}
				batchResults.add(result);
				countDownLatch.countDown();
				TLog.d("ArticleViewer", "Translation: batchIndex--" + batchIncrement + "--requestIncrement--" + requestIncrement.get());
				// For example, if batches finish in the order 2, 0, 1, the last one sorts them to
				// 0, 1, 2 and concatenates them, so the list lines up with the input map.
				if (remainingBatches.decrementAndGet() == 0) {
					Collections.sort(batchResults, new BatchComparator(MessageTranslator2.this));
					for (BatchResult br : batchResults) {
						allTranslated.addAll(br.getEntities());
					}
					TLog.d("ArticleViewer", "All Translated: allTranslated--" + allTranslated.size());
					callback.success(allTranslated);
				}
			});

			// Tracking is added after the send, with one entry per batch, all under the same
			// message id.
			if (trackRequests) {
				addRequest(dialogId, messageObject.getId(), requestId);
			}
		}
	}

	/**
	 * Posts messageTranslated when the error is null. Otherwise it ends the translating state and
	 * shows a bulletin.
	 */
	private void translateRichMessage(MessageObject messageObject, String targetLang) {
		translateRichMessageTo(messageObject, targetLang, (Utilities.Callback<TLRPC.TL_error>) error -> {
			if (error == null) {
				NotificationCenter.getInstance(currentAccount).postNotificationName(
						NotificationCenter.messageTranslated,
						messageObject,
						false,
						false,
						true,
						false
				);
				return;
			}
			NotificationCenter.getInstance(currentAccount).postNotificationName(
					NotificationCenter.messageTranslating,
					messageObject
			);
			// QUOTA_EXCEEDED gets its own alert text, and every other error uses the generic one.
			int resId = "QUOTA_EXCEEDED".equals(error.text)
					? R.string.TranslationFailedAlert1
					: R.string.TranslationFailedAlert2;
			NotificationCenter.getGlobalInstance().postNotificationName(
					NotificationCenter.showBulletin,
					1,
					LocaleController.getString(resId)
			);
		});
	}

	/**
	 * Ends the message's translating state on this account's center, and posts the bulletin on the
	 * global center.
	 */
	private void notifyTranslationFailed(MessageObject msg) {
		NotificationCenter.getInstance(currentAccount).postNotificationName(
				NotificationCenter.messageTranslating,
				msg
		);
		NotificationCenter.getGlobalInstance().postNotificationName(
				NotificationCenter.showBulletin,
				1,
				LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2)
		);
	}

	private void translateSummary(MessageObject messageObject, String targetLang) {
		// Calls the parent's overload that takes a callback. On success the first flag is true,
		// unlike the message paths.
		translateSummary(messageObject, targetLang, (Utilities.Callback<TLRPC.TL_error>) error -> {
			if (error == null) {
				NotificationCenter.getInstance(currentAccount).postNotificationName(
						NotificationCenter.messageTranslated,
						messageObject,
						true,
						false,
						true,
						false
				);
				return;
			}
			NotificationCenter.getInstance(currentAccount).postNotificationName(
					NotificationCenter.messageTranslating,
					messageObject
			);
			NotificationCenter.getGlobalInstance().postNotificationName(
					NotificationCenter.showBulletin,
					1,
					LocaleController.getString("TranslationFailedAlert2", R.string.TranslationFailedAlert2)
			);
		});
	}

	/**
	 * Removes only the first entry for the message and reports whether one was found. The
	 * callbacks use this result as a gate before applying a response.
	 */
	private boolean removeRequest(long dialogId, int messageId) {
		final ArrayList<PendingRequest> requests = requestsByDialog.get(dialogId);
		if (requests == null) {
			return false;
		}
		Iterator<PendingRequest> iterator = requests.iterator();
		while (iterator.hasNext()) {
			PendingRequest request = iterator.next();
			if (request.messageId == messageId) {
				iterator.remove();
				if (requests.isEmpty()) {
					requestsByDialog.remove(dialogId);
				}
				return true;
			}
		}
		return false;
	}

	public void cancelMessage(long dialogId, int messageId) {
		clearMessage(dialogId, messageId);
	}

	/**
	 * Cancels the parent's requests of kinds 1, 0, 2 and 3, the same kinds isTranslationPending
	 * queries. It leaves requestsByDialog unchanged.
	 */
	public void clearMessage(long dialogId, int messageId) {
		cancelRequest(1, dialogId, messageId);
		cancelRequest(0, dialogId, messageId);
		cancelRequest(2, dialogId, messageId);
		cancelRequest(3, dialogId, messageId);
	}

	public void translateArticle(MessageObject messageObject,
	                             String targetLanguage,
	                             LinkedHashMap<String, ?> untranslatedText,
	                             ResultCallback2 callback) {
		// Returns without calling the callback unless the translate button is on and the message's
		// media holds a webpage with a cached_page.
		if (!mParentServer.isTranslateButton() || messageObject == null || messageObject.messageOwner == null || messageObject.messageOwner.media == null || messageObject.messageOwner.media.webpage == null || messageObject.messageOwner.media.webpage.cached_page == null) {
			return;
		}
		// Only a message that can be translated has its article translated.
		if (!TranslationController.isTranslatable(messageObject)) {
			return;
		}
		// Tracked under the message's dialog and id, so hasRequest reports the article as pending
		// until every batch responds.
		translateBatches(targetLanguage, untranslatedText, true, messageObject.getDialogId(), messageObject, callback);
	}

	public void cleanup(){
		clearAll();
	}

	public void translateWebPage(TLRPC.WebPage webpage,
	                             String targetLanguage,
	                             LinkedHashMap<String, ?> untranslatedText,
	                             ResultCallback2 callback) {
		// messageObject is null below. This works only because trackRequests is false, so the
		// batch callback never calls getId. webpage.hash fills the unused dialog id.
		if (!mParentServer.isTranslateButton() || webpage == null) {
			return;
		}
		translateBatches(targetLanguage, untranslatedText, false, webpage.hash, null, callback);
	}

	public boolean isTranslationPending(MessageObject messageObject) {
		// Checks run in order: an open summary uses kinds 2 or 3, a rich message uses kind 1, and
		// any other message uses kind 0 or a tracked batch or direct request.
		if (messageObject != null && messageObject.messageOwner != null && messageObject.messageOwner.summarizedOpen) {
			return isPending(2, messageObject.getDialogId(), messageObject.getId())
					|| isPending(3, messageObject.getDialogId(), messageObject.getId());
		}
		if (messageObject != null && messageObject.messageOwner != null && messageObject.messageOwner.rich_message != null) {
			return isPending(1, messageObject.getDialogId(), messageObject.getId());
		}
		return messageObject != null && (
				isPending(0, messageObject.getDialogId(), messageObject.getId())
						|| hasRequest(messageObject.getDialogId(), messageObject.getId())
		);
	}

	public void translate(MessageObject messageObject, String targetLanguage, boolean error) {
		// Parses as (!error && !isTranslateButton()) || null checks. Passing error as true skips
		// the button check but still requires a message.
		if (!error && !mParentServer.isTranslateButton() || messageObject == null || messageObject.messageOwner == null) {
			return;
		}

		// Summaries go first, before the translatable, pending and already-translated checks
		// below.
		if (messageObject.messageOwner.summarizedOpen) {
			translateSummary(messageObject, targetLanguage);
			return;
		}

		if (!TranslationController.isTranslatable(messageObject)) {
			return;
		}
		if (isTranslationPending(messageObject)) {
			return;
		}
		if (mParentServer.dialogsController.isMessageTranslated(messageObject)) {
			return;
		}
		long dialogId = messageObject.getDialogId();
		Integer profileId = TranslationController.getInstance(currentAccount).getTranslatorId();
		// Falls back to GOOGLE when no translator id is set or findTranslator returns null. The
		// name is only passed in the start event.
		String translatorName = "GOOGLE";
		if (profileId != null) {
			SupportTranslator profile = AppConfig.Companion.getInstance().findTranslator(profileId, 0);
			if (profile != null) {
				translatorName = profile.getDisplay();
			}
		}
		NotificationCenter.getInstance(currentAccount).postNotificationName(
				NotificationCenter.mdTranslateControllerStart,
				messageObject,
				false,
				targetLanguage,
				translatorName
		);
		// If the message is already translated to the same language, success is re-posted without
		// sending a request.
		if (messageObject.isTranslated() && Objects.equals(messageObject.messageOwner.translatedToLanguage, targetLanguage)) {
			NotificationCenter.getInstance(currentAccount).postNotificationName(
					NotificationCenter.messageTranslated,
					messageObject,
					false,
					false,
					true,
					false
			);
			return;
		}
		//set pending state
		NotificationCenter.getInstance(currentAccount).postNotificationName(
				NotificationCenter.messageTranslating,
				messageObject
		);
		// Type 36 messages with rich content go to translateRichMessage, which handles success and
		// failure itself.
		if (messageObject.type == 36 && messageObject.messageOwner.rich_message != null) {
			translateRichMessage(messageObject, targetLanguage);
			return;
		}
		TLRPC.TL_messages_translateText reqPrepare = new TLRPC.TL_messages_translateText();
		MessageTranslateContentReqBuildHelp helper = MessageTranslateContentReqBuildHelp.INSTANCE;
		ArrayList<TLRPC.TL_textWithEntities> texts = helper.collectTranslatableTexts(messageObject);
		reqPrepare.to_lang = TranslationController.normalizeLanguageCode(targetLanguage);
		boolean isWebpage = helper.isTranslatableWebPage(messageObject);
		// Type 17 messages, open voice transcriptions and translatable web pages send the
		// collected texts. Every other message is sent as the peer plus its message id.
		if (messageObject.type == 17 || messageObject.isVoiceTranscriptionOpen() || isWebpage) {
			reqPrepare.flags |= 2;
			reqPrepare.text = texts;
		} else {
			reqPrepare.flags |= 1;
			reqPrepare.peer = getMessagesController().getInputPeer(dialogId);
			reqPrepare.id.add(messageObject.getId());
		}
		RequestDelegate requestDelegate = (response, error1) -> onTranslateResult(messageObject, targetLanguage, response, error1);
		// Both the texts and the prepared request go to the fallback, along with edit_date and the
		// translator id.
		long req = translateWithFallback(reqPrepare, messageObject, texts, dialogId, messageObject.getId(), messageObject.messageOwner.edit_date, profileId, requestDelegate);
		// A zero return means the fallback path did not send anything. Webpages are then sent
		// directly and tracked. Any other type reports a null response and null error, which
		// onTranslateResult takes as a failure without a bulletin.
		if (req == 0) {
			if (isWebpage) {
				final long finalDialogId = dialogId;
				// Unlike the fallback path, this direct send is tracked, and its result is applied
				// only if removeRequest still finds the entry.
				int requestId = mParentServer.translateText(reqPrepare, (response, error1) -> {
					if (!removeRequest(finalDialogId, messageObject.getId())) {
						return;
					}
					requestDelegate.run(response, error1);
				});
				addRequest(finalDialogId, messageObject.getId(), requestId);
			} else {
				requestDelegate.run(null, null);
			}
		}
	}

	/**
	 * A request id tracked for a message, kept per dialog.
	 */
	private static final class PendingRequest {
		final int messageId;
		/**
		 * Stored with each entry, but hasRequest and removeRequest compare only messageId.
		 */
		final int requestId;

		PendingRequest(int messageId, int requestId) {
			this.messageId = messageId;
			this.requestId = requestId;
		}
	}

	/**
	 * Holds one batch's translated strings, padded to the batch size, together with the batch's
	 * send index.
	 */
	static class BatchResult {
		private final ArrayList<String> entities;
		private final int batchIndex;
		public BatchResult(int batchIndex) {
			this.entities = new ArrayList<>();
			this.batchIndex = batchIndex;
		}
		public int getBatchIndex() {
			return batchIndex;
		}
		public ArrayList<String> getEntities() {
			return entities;
		}
	}

	static class BatchComparator implements Comparator<BatchResult> {

		final MessageTranslator2 translator;

		BatchComparator(MessageTranslator2 translator) {
			this.translator = translator;
		}

		@Override
		public int compare(BatchResult o1, BatchResult o2) {
			// Sorts in ascending batch index, which is the order the batches were built from the
			// input map.
			return Integer.compare(o1.getBatchIndex(), o2.getBatchIndex());
		}
	}
}
