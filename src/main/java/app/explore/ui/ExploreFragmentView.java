/*
 * Contract for a screen that hands out a fragment and a container layout and receives per-item
 * events (selected, deselected, checked, moved or inserted at an index, removed, updated) plus
 * refresh and load-more signals.
 */
package app.explore.ui;

import android.widget.FrameLayout;

import app.channel.registry.AnnotatedMessageObject;

import com.lanmerex.TmExApp.adapter.DomainContext;

import org.telegram.ui.ActionBar.BaseFragment;

public interface ExploreFragmentView extends DomainContext {
    BaseFragment getFragment();

    FrameLayout getContainer();

    void onItemSelected(AnnotatedMessageObject item);

    void onItemDeselected(AnnotatedMessageObject item);

    void onItemMoved(AnnotatedMessageObject item, int newIndex);

    void onItemRemoved(AnnotatedMessageObject item);

    void onItemInserted(AnnotatedMessageObject item, int index);

    void onItemUpdated(AnnotatedMessageObject item);

    void onRefresh();

    void onLoadMore();

    void onItemChecked(AnnotatedMessageObject item);
}
