/*
 * Records the detected original language of incoming messages and keeps per-dialog counts of those
 * languages. trackLanguage either starts an asynchronous detection through LanguageDetectionQueue,
 * or counts an already known language at most once per message. A detection result is stored on
 * the message and then counted by calling trackLanguage again. resolveDominantLanguage reads the
 * counts, picks the two most frequent languages with LanguageVoteTracker and maps their numeric
 * ids back to codes.
 */
package app.translation;

import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.Objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public abstract class MessageLanguages {
	/**
	 * Gives each language code a sequential id (0, 1, 2, ...), which keys the count arrays;
	 * clearStats leaves this map intact, so ids stay stable across clears.
	 */
	private static final HashMap<String, Integer> languageIds = new HashMap<>();
	private static final HashMap<Long, SparseIntArray> dialogLanguageCounts = new HashMap<>();
	/**
	 * Per dialog, the message ids already counted, so tracking the same message again does not
	 * raise its language's count.
	 */
	private static final HashMap<Long, Set<Integer>> dialogMessageIds = new HashMap<>();
	private static final DialogMessageKey sharedKey = new DialogMessageKey(0, 0, 1);

	/**
	 * Returns true only when a detection was started or queued for the message. Known languages,
	 * repeats and rejected messages return false. Null messages, empty text and outgoing messages
	 * are never tracked.
	 */
	public static boolean trackLanguage(MessageObject message, MessagesStorage storage, boolean trackLanguage) {
		if (message == null || message.messageOwner == null || TextUtils.isEmpty(message.messageOwner.message) || message.isOutOwner()) {
			return false;
		}
		
		DialogMessageKey key = new DialogMessageKey(message.getDialogId(), message.getId(), 1);
		if (message.messageOwner.originalLanguage == null) {
			// The callbacks set the language only if it is still null, storing "und" when no code
			// comes back, and persist it. When trackLanguage is set they re-enter this method,
			// which now takes the counting branch because the language is set.
			LanguageDetectionQueue.detectLanguageAsync(key, message.getLanguageDetectorContent(), languageCode -> {
				if (message.messageOwner.originalLanguage == null) {
					if (languageCode == null) {
						message.messageOwner.originalLanguage = "und";
					} else {
						message.messageOwner.originalLanguage = languageCode;
					}
					if (storage != null) {
						storage.updateMessageCustomParams(message.getDialogId(), message.messageOwner);
					}
				}
				if (trackLanguage) {
					trackLanguage(message, storage, true);
				}
				NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.resolveLanguage, message);
			}, e -> {
				if (message.messageOwner.originalLanguage == null) {
					message.messageOwner.originalLanguage = "und";
					if (storage != null) {
						storage.updateMessageCustomParams(message.getDialogId(), message.messageOwner);
					}
				}
				if (trackLanguage) {
					trackLanguage(message, storage, true);
				}
				NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.resolveLanguage, message);
			});
			return true;
		} else if (trackLanguage) {
			Set<Integer> uniqueIds = dialogMessageIds.get(message.getDialogId());
			if (uniqueIds == null) {
				dialogMessageIds.put(message.getDialogId(), uniqueIds = new HashSet<>());
			}
			if (uniqueIds.contains(message.getId())) {
				return false;
			}
			uniqueIds.add(message.getId());
			Integer id = languageIds.get(message.messageOwner.originalLanguage);
			if (id == null) {
				languageIds.put(message.messageOwner.originalLanguage, id = languageIds.size());
			}
			SparseIntArray langStats = dialogLanguageCounts.get(message.getDialogId());
			if (langStats == null) {
				dialogLanguageCounts.put(message.getDialogId(), langStats = new SparseIntArray());
			}
			int value = langStats.get(id, 0) + 1;
			langStats.put(id, value);
		}
		return false;
	}
	
	public static void clearStats() {
		dialogLanguageCounts.clear();
		dialogMessageIds.clear();
	}
	
	public static String getDominantLanguage(long dialogId) {
		return resolveDominantLanguage(dialogId, null);
	}
	
	public static int getMessageCount(long dialogId) {
		Set<Integer> messageIds = dialogMessageIds.get(dialogId);
		if (messageIds == null) {
			return 0;
		}
		return messageIds.size();
	}
	
	public static String resolveDominantLanguage(long dialogId, String defaultValue) {
		SparseIntArray langStats = dialogLanguageCounts.get(dialogId);
		if (langStats != null) {
			LanguageVoteTracker tracker = new LanguageVoteTracker();
			// Trace with counts {id0: 5, id1: 3, id2: 7}: 5 fills slot 1, 3 fills the empty slot
			// 0, and 7 beats the lower 3 and replaces it in slot 0. Slot 0 (7) wins, so the top id
			// is 2 and the second is 0.
			for (int i = 0; i < langStats.size(); i++) {
				tracker.selectSlot(langStats.valueAt(i));
				if (tracker.hasPendingSlot()) {
					tracker.recordSlot(langStats.valueAt(i), langStats.keyAt(i));
				}
			}
			int bestSlot = tracker.getBestSlot();
			int topOriginalId = tracker.getSlotKey(bestSlot);
			int secondOriginalId = tracker.getSlotKey(tracker.getOtherSlot(bestSlot));

			// Counts how many of the two slots hold a real id, so the scan below stops once both
			// codes are found. With no counts both keys are MIN_VALUE and the default is returned.
			int children = (topOriginalId != Integer.MIN_VALUE ? 1 : 0) + (secondOriginalId != Integer.MIN_VALUE ? 1 : 0);
			String topOriginalString = null;
			String secondOriginalString = null;
			// Map the two top language ids back to their language codes
			for (Map.Entry<String, Integer> entry : languageIds.entrySet()) {
				Integer id = entry.getValue();
				if (Integer.valueOf(topOriginalId).equals(id)) {
					topOriginalString = entry.getKey();
				} else if (Integer.valueOf(secondOriginalId).equals(id)) {
					secondOriginalString = entry.getKey();
				} else {
					continue;
				}
				children--;
				if (children <= 0) {
					break;
				}
			}
			
			// "und" marks an undetermined language, so it is passed over for the second language;
			// if both are undetermined or missing, the default comes back.
			if (topOriginalString != null && !Objects.equals(topOriginalString, "und")) {
				return topOriginalString;
			}
			if (secondOriginalString != null && !Objects.equals(secondOriginalString, "und")) {
				return secondOriginalString;
			}
		}
		return defaultValue;
	}

	public static boolean isDetectionPending(MessageObject message) {
		// Overwrites the one shared key instead of allocating a new one; the third value 1 matches
		// the key trackLanguage passes to the queue.
		sharedKey.dialogId = message.getDialogId();
		sharedKey.messageId = message.getId();
		return LanguageDetectionQueue.isPending(sharedKey);
	}

	// Keeps the two highest counts seen so far together with their language ids
	private static class LanguageVoteTracker {
		private final int[] slotValues = { Integer.MIN_VALUE, Integer.MIN_VALUE };
		private final int[] slotKeys = { Integer.MIN_VALUE, Integer.MIN_VALUE };
		private int currentSlot = -1;
		/**
		 * Slot written most recently; getBestSlot returns it on equal counts, e.g. two languages
		 * with 4 each yield the one recorded later.
		 */
		private int lastSlot = -1;

		LanguageVoteTracker() {}

		int getSlotKey(int slot) {
			return slotKeys[slot];
		}

		int getBestSlot() {
			if (slotValues[0] == slotValues[1]) {
				return lastSlot != -1 ? lastSlot : 0;
			} else if (slotValues[0] > slotValues[1]) {
				return 0;
			} else {
				return 1;
			}
		}

		int getOtherSlot(int slot) {
			return (slot + 1) % 2;
		}

		boolean hasPendingSlot() {
			return currentSlot != -1;
		}

		void recordSlot(int count, int languageId) {
			if (currentSlot == -1) {
				return;
			}
			slotValues[currentSlot] = count;
			slotKeys[currentSlot] = languageId;
			lastSlot = currentSlot;
			currentSlot = -1;
		}

		// Chooses the slot with the lower count when the given count beats it
		void selectSlot(int count) {
			if (slotValues[0] < slotValues[1]) {
				if (count <= slotValues[1] && count <= slotValues[0]) {
					currentSlot = -1;
				} else {
					currentSlot = 0;
				}
			} else {
				if (count <= slotValues[0] && count <= slotValues[1]) {
					currentSlot = -1;
				} else {
					currentSlot = 1;
				}
			}
		}
	}
}
