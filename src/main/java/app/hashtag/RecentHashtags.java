/*
 * Keeps an in-memory, newest-first list of hashtags found in text, plus a map from hashtag to the
 * same entry, and saves them to the table hashtag_recent_v2 through the MessagesStorage storage
 * queue. recordHashtags updates memory at once and writes a snapshot on the storage thread.
 * fetchRecent reads the table on that thread and installs the rows on the UI thread only if the
 * same account is still selected and no newer request has been made. Each record, clear and fetch
 * advances requestId, so a slow fetch cannot overwrite newer memory. If the selected account
 * changes, the next record or isLoaded call empties memory.
 */
package app.hashtag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.UserConfig;

public class RecentHashtags {
    private boolean loaded;

    /**
     * Starts at MIN_VALUE, so the first id handed out is MIN_VALUE + 1.
     */
    private int requestId = Integer.MIN_VALUE;
    /**
     * Captured when the instance is built; it changes only when fetchRecent accepts a load.
     */
    private int account = UserConfig.selectedAccount;
    private ArrayList<HashtagEntry> recent = new ArrayList<>();
    private HashMap<String, HashtagEntry> recentByName = new HashMap<>();

    public static class HashtagEntry {
        public String hashtag;
        public int date;

        @Override
        public String toString() {
            return hashtag + "|" + date;
        }
    }

    /**
     * On a mismatch this clears memory but leaves account unchanged, so it keeps returning false
     * until a fetch for the new account is accepted.
     */
    private boolean isAccountCurrent() {
        if (account == UserConfig.selectedAccount) {
            return true;
        }
        reset();
        return false;
    }

    /**
     * Wraps from MAX_VALUE back to MIN_VALUE instead of overflowing; an id only has to differ from
     * the one a pending fetch captured.
     */
    private int nextRequestId() {
        requestId++;
        if (requestId == Integer.MAX_VALUE) {
            requestId = Integer.MIN_VALUE;
        }
        return requestId;
    }

    /**
     * JVM class initialization creates the instance, and runs its first load, only on the first
     * getInstance call.
     */
    private abstract static class InstanceHolder {
        static final RecentHashtags instance = new RecentHashtags();
    }

    public static RecentHashtags getInstance() {
        return InstanceHolder.instance;
    }

    public void reset() {
        loaded = false;
        recent = new ArrayList<>();
        recentByName = new HashMap<>();
    }

    public void recordHashtags(CharSequence text) {
        if (text == null) {
            return;
        }
        if (!isAccountCurrent()) return;
        // A match begins at the start of the text or at a whitespace character, then has '#', a
        // non-digit, and one or more word characters, '@' or '.'. So "#1ab" is rejected and "#a"
        // is too short.
        Pattern pattern = Pattern.compile("(^|\\s)#[^0-9][\\w@.]+");
        boolean added = false;
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // In "hi #tag1", the match " #tag1" starts at the space, which is skipped to give
            // "#tag1"; a match at the very start already begins at '#'.
            if (text.charAt(start) != '@' && text.charAt(start) != '#') {
                start++;
            }
            final String hashtag = text.subSequence(start, end).toString();
            // Lookup is case-sensitive. A tag that is already known is moved to the front rather
            // than added twice, so the map holds one entry per tag.
            HashtagEntry entry = recentByName.get(hashtag);
            if (entry == null) {
                entry = new HashtagEntry();
                entry.hashtag = hashtag;
                recentByName.put(hashtag, entry);
            } else {
                recent.remove(entry);
            }
            // Date is in seconds since the epoch.
            entry.date = (int) (System.currentTimeMillis() / 1000);
            // Later tags in the same text end up ahead of earlier ones.
            recent.add(0, entry);
            added = true;
        }
        if (!added) {
            return;
        }
        final int accountId = account;
        // Invalidates any fetch still pending, so stored rows it read cannot replace this newer
        // list.
        nextRequestId();
        // The storage thread works on a copy, so later UI-thread changes to recent do not affect
        // it.
        ArrayList<HashtagEntry> cache = new ArrayList<>(recent);
        MessagesStorage.getInstance(accountId).getStorageQueue().postRunnable(() -> {
            try {
                MessagesStorage.getInstance(accountId).getDatabase().beginTransaction();
                SQLitePreparedStatement state = MessagesStorage.getInstance(accountId).getDatabase().executeFast("REPLACE INTO hashtag_recent_v2 VALUES(?, ?)");
                // Only the 100 newest entries are written. Rows for older entries are deleted by
                // id below; the in-memory list itself is not trimmed.
                for (int a = 0, size = cache.size(); a < size && a != 100; a++) {
                    HashtagEntry entry = cache.get(a);
                    state.requery();
                    state.bindString(1, entry.hashtag);
                    state.bindInteger(2, entry.date);
                    state.step();
                }
                state.dispose();
                if (cache.size() > 100) {
                    state = MessagesStorage.getInstance(accountId).getDatabase().executeFast("DELETE FROM hashtag_recent_v2 WHERE id = ?");
                    for (int a = 100; a < cache.size(); a++) {
                        state.requery();
                        state.bindString(1, cache.get(a).hashtag);
                        state.step();
                    }
                    state.dispose();
                }
                MessagesStorage.getInstance(accountId).getDatabase().commitTransaction();
            } catch (Exception e) {
                // Errors are only logged; memory has already been updated.
                FileLog.e(e);
            }
        });
    }

    /**
     * Marks the history as loaded with empty lists, so callers see an empty history without
     * waiting for a fetch. Rows are deleted using the stored account, not the selected one.
     */
    public void clearHistory() {
        nextRequestId();
        recent = new ArrayList<>();
        recentByName = new HashMap<>();
        loaded = true;
        final int accountId = account;
        MessagesStorage.getInstance(accountId).getStorageQueue().postRunnable(() -> {
            try {
                MessagesStorage.getInstance(accountId).getDatabase().executeFast("DELETE FROM hashtag_recent_v2 WHERE 1").stepThis().dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    /**
     * Returns the live list rather than a copy: recordHashtags changes it in place, while reset,
     * clearHistory and accepted fetches replace it.
     */
    public ArrayList<HashtagEntry> getRecent() {
        return recent;
    }

    public boolean isLoaded() {
        return isAccountCurrent() && loaded;
    }

    public void loadRecent() {
        loadRecent(null);
    }

    public void loadRecent(LoadCallback callback) {
        fetchRecent(false, callback);
    }

    public interface LoadCallback {
        abstract void onLoaded(ArrayList<HashtagEntry> recent, HashMap<String, HashtagEntry> mapByName);
    }

    public void fetchRecent(boolean reload, LoadCallback callback) {
        // The cached result is used only when a callback is given; loadRecent() with no callback
        // always reads storage.
        if (isLoaded() && !reload && callback != null) {
            callback.onLoaded(recent, recentByName);
        } else {
            final int selectedAccount = UserConfig.selectedAccount;
            final int reqId = nextRequestId();
            MessagesStorage.getInstance(selectedAccount).getStorageQueue().postRunnable(() -> {
                try {
                    SQLiteCursor cursor = MessagesStorage.getInstance(selectedAccount).getDatabase().queryFinalized("SELECT id, date FROM hashtag_recent_v2 WHERE 1");
                    ArrayList<HashtagEntry> recent = new ArrayList<>();
                    HashMap<String, HashtagEntry> recentByName = new HashMap<>();
                    while (cursor.next()) {
                        HashtagEntry newEntry = new HashtagEntry();
                        newEntry.hashtag = cursor.stringValue(0);
                        newEntry.date = cursor.intValue(1);
                        recent.add(newEntry);
                        recentByName.put(newEntry.hashtag, newEntry);
                    }
                    cursor.dispose();
                    // Newest date first; Collections.sort is stable, so equal dates keep their
                    // table order.
                    Collections.sort(recent, (o1, o2) -> {
                        if (o1.date < o2.date) {
                            return 1;
                        } else if (o1.date > o2.date) {
                            return -1;
                        } else {
                            return 0;
                        }
                    });
                    AndroidUtilities.runOnUIThread(() -> {
                        // If this request is stale, the fetched rows are dropped and the callback
                        // gets the current in-memory lists instead.
                        if (selectedAccount == UserConfig.selectedAccount && requestId == reqId) {
                            this.account = selectedAccount;
                            this.recent = recent;
                            this.recentByName = recentByName;
                            this.loaded = true;
                        }
                        if (callback != null) {
                            callback.onLoaded(this.recent, this.recentByName);
                        }
                    });
                } catch (Exception e) {
                    FileLog.e(e);

                    if (callback != null) {
                        AndroidUtilities.runOnUIThread(() -> {
                            // These names refer to the instance fields, read when this runs on the
                            // UI thread.
                            callback.onLoaded(recent, recentByName);
                        });
                    }
                }
            });
        }
    }

    /**
     * Constructing the singleton starts a background read.
     */
    private RecentHashtags() {
        loadRecent();
    }
}
