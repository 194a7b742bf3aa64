/*
 * Contract a search adapter uses to read the query, per-position item types and section titles,
 * and dialog selection, and to forward label toggles, hint removals and sub-dialog presses.
 */
package app.ui.search;

import app.hashtag.SegmentList;

import com.lanmerex.TmExApp.adapter.DomainContext;

public interface SearchCallbacks extends DomainContext {

    String getSearchQuery();

    int getSearchItemType(int position);

    boolean isDialogSelected(long dialogId);

    void onLabelToggled(int position, SegmentList.Segment segment);

    void removeHint(long dialogId);

    String getSectionTitle(int position);

    void onSubDialogPressed(long dialogId);
}
