/*
 * Runs language detection off the UI thread and merges concurrent requests that share a key. The
 * first call for a key marks it pending and posts one detection to the stage queue. Later calls
 * with that key only queue their callbacks. On result or failure, a UI-thread callback removes the
 * key, then runs the first caller's callback and each queued one in order, so every caller gets
 * the same outcome once.
 */
package app.translation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LanguageDetector;
import org.telegram.messenger.Utilities;

public abstract class LanguageDetectionQueue {
	/**
	 * Maps each key with a running detection to its queued callbacks; a key mapped to null is
	 * still pending, it just has no extra callers yet.
	 */
	private static final HashMap<Object, List<PendingCallbacks>> pendingRequests = new HashMap<>();
	
	public static void detectLanguageAsync(Object key, String text, LanguageDetector.StringCallback stringCallback, LanguageDetector.ExceptionCallback exceptionCallback) {
		// Without a key there is no merging: each call runs its own detection and hands the result
		// to the UI thread.
		if (key == null) {
			Utilities.stageQueue.postRunnable(() -> {
				LanguageDetector.detectLanguage(text, language ->
					AndroidUtilities.runOnUIThread(() -> {
						if (stringCallback != null) {
							stringCallback.run(language);
						}
					}), t ->
					AndroidUtilities.runOnUIThread(() -> {
						if (exceptionCallback != null) {
							exceptionCallback.run(t);
						}
					})
				);
			});
		} else if (isPending(key)) {
			// A detection for this key is already running; queue the callbacks
			List<PendingCallbacks> list = pendingRequests.get(key);
			if (list == null) {
				pendingRequests.put(key, list = new LinkedList<>());
			}
			list.add(new PendingCallbacks(stringCallback, exceptionCallback));
		} else {
			// The null value marks the key as pending, so isPending, which checks containsKey,
			// sees it before detection even starts.
			pendingRequests.put(key, null);
			Utilities.stageQueue.postRunnable(() -> LanguageDetector.detectLanguage(text, language ->
					AndroidUtilities.runOnUIThread(() -> {
						// Removing the key first means a later call for the same key starts a new
						// detection instead of joining this finished one.
						List<PendingCallbacks> list = pendingRequests.remove(key);
						if (stringCallback != null) {
							stringCallback.run(language);
						}
						if (list != null) {
							for (PendingCallbacks pending : list) {
								if (pending.stringCallback != null) {
									pending.stringCallback.run(language);
								}
							}
						}
					}), t ->
					AndroidUtilities.runOnUIThread(() -> {
						List<PendingCallbacks> list = pendingRequests.remove(key);
						if (exceptionCallback != null) {
							exceptionCallback.run(t);
						}
						if (list != null) {
							for (PendingCallbacks pending : list) {
								if (pending.exceptionCallback != null) {
									pending.exceptionCallback.run(t);
								}
							}
						}
					})
			));
		}
	}

	public static boolean isPending(Object key) {
		return pendingRequests.containsKey(key);
	}

	public static boolean isSupported() {
		return LanguageDetector.hasSupport();
	}

	static class PendingCallbacks {
		final LanguageDetector.StringCallback stringCallback;
		final LanguageDetector.ExceptionCallback exceptionCallback;

		PendingCallbacks(LanguageDetector.StringCallback stringCallback, LanguageDetector.ExceptionCallback exceptionCallback) {
			this.stringCallback = stringCallback;
			this.exceptionCallback = exceptionCallback;
		}
	}
}
