package org.telegram.ui.Adapters;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/** Searches users, chats and hashtags for a search adapter, and tells its delegate. */
public class SearchAdapterHelper {

    /** The adapter behind a search: which results it takes and whom it leaves out. */
    public interface SearchAdapterHelperDelegate {
        void onDataSetChanged(int searchId);

        default void onSetHashtags(ArrayList arrayList, HashMap hashMap) {
        }

        default LongSparseArray getExcludeUsers() {
            return null;
        }

        default LongSparseArray getExcludeCallParticipants() {
            return null;
        }

        default boolean canApplySearchResults(int searchId) {
            return true;
        }
    }

    private final boolean allResultsAreGlobal;
    private SearchAdapterHelperDelegate delegate;

    public SearchAdapterHelper(boolean global) {
        allResultsAreGlobal = global;
    }

    public void setDelegate(SearchAdapterHelperDelegate value) {
        delegate = value;
    }
}
