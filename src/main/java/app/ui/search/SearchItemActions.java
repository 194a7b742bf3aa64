/*
 * Static search-item actions that take a SearchCallbacks with a dialog id or a label segment; the
 * selection query returns false for every input.
 */
package app.ui.search;

import app.hashtag.SegmentList;

public abstract class SearchItemActions {

    public static boolean isDialogSelected(SearchCallbacks callbacks, long dialogId) {
        return false;
    }

    public static void onDialogPressed(SearchCallbacks callbacks, long dialogId) {

    }

    public static void dismissHint(SearchCallbacks callbacks, long dialogId) {

    }

    public static void bindSearchItem(SearchCallbacks callbacks, int index, SegmentList.Segment label) {

    }
}
