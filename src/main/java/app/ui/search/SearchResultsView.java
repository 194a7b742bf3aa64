/*
 * Builds the search results screen: a FrameLayout that stacks a StickerEmptyView under a
 * BlurredRecyclerView fed by a MultiTypeAdapter. The constructor builds the adapter from
 * registerHolders and createCallbacks and hands that one instance to both the list and the
 * SearchController. It also turns the controller's start and end events into showing or hiding the
 * empty view's progress. Clicks, long clicks, selection, hint removal, sub-dialog presses and
 * label clearing go to a DialogsSearchAdapterDelegate supplied later through
 * setDialogsSearchAdapterDelegate. applyFilters builds a query, pushes its date tips and archive
 * flag to the filter delegate, then starts the search.
 */
package app.ui.search;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hashtag.HashtagSearchItem;
import app.hashtag.SearchController;
import app.hashtag.SegmentList;

import app.search.holders.DialogSearchHolder;
import app.search.holders.HintListHolder;
import app.search.holders.LabelIconViewHolder;
import app.search.holders.LabelViewHolder;
import app.search.holders.PhoneViewHolder;
import app.search.holders.TitleViewHolder;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.widget.LayoutParamsFactory;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Adapters.DialogsSearchAdapter;
import org.telegram.ui.Adapters.RecentRepository;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.BlurredRecyclerView;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.FlickerLoadingView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickerEmptyView;
import org.telegram.ui.FilteredSearchView;
import org.telegram.ui.SearchExt.SearchExtHelper;

import ui.usercell.DialogItemView;

public class SearchResultsView extends FrameLayout {

    /**
     * Owns the query and the result items; the callbacks read positions, types and titles from it.
     */
    public final SearchController searchController = new SearchController();

    public final BlurredRecyclerView resultsList;
    private final DefaultItemAnimator itemAnimator;
    private final StickerEmptyView emptyView;
    private final BaseFragment fragment;
    /**
     * Null until setDialogsSearchAdapterDelegate is called; the click and long-click listeners and
     * most callbacks check it before forwarding.
     */
    DialogsSearchAdapter.DialogsSearchAdapterDelegate dialogsDelegate;

    private FilteredSearchView.Delegate filtersDelegate;

    public SearchResultsView(BaseFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        // The callbacks and the controller listener read resultsList and emptyView when they are
        // invoked, not when they are created, so both fields are assigned before the constructor
        // returns.
        var adapter = registerHolders(new SearchAdapter2(createCallbacks()));
        searchController.setListener(new SearchController.SearchListener() {
            @Override
            public void onEnd() {
                emptyView.showProgress(false, false);
            }

            @Override
            public void onStart() {
                emptyView.showProgress(true, true);
            }
        });

        resultsList = new BlurredRecyclerView(getContext());
        resultsList.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        resultsList.setLayoutManager(new LinearLayoutManager(getContext()));

        itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(150);
        itemAnimator.setMoveDuration(350);
        // Changes and removals apply instantly, while additions fade in over 150ms and moves
        // overshoot slightly over 350ms.
        itemAnimator.setChangeDuration(0);
        itemAnimator.setRemoveDuration(0);
        itemAnimator.setMoveInterpolator(new OvershootInterpolator(1.1f));
        itemAnimator.setTranslationInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);

        resultsList.setItemAnimator(itemAnimator);
        // Pivot at the top so any vertical scaling of the list grows downward from its top edge.
        resultsList.setPivotY(0);
        resultsList.setVerticalScrollBarEnabled(true);
        resultsList.setInstantClick(true);
        // Puts the scrollbar on the left edge for right-to-left locales.
        resultsList.setVerticalScrollbarPosition(LocaleController.isRTL ? View.SCROLLBAR_POSITION_LEFT : View.SCROLLBAR_POSITION_RIGHT);
        resultsList.setAnimateEmptyView(false, 0);
        resultsList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The keyboard is hidden as soon as the user starts dragging, using whatever
                    // view currently has focus in the fragment's activity.
                    AndroidUtilities.hideKeyboard(fragment.getParentActivity().getCurrentFocus());
                }
            }
        });
        resultsList.setOnItemLongClickListener(new RecyclerListView.OnItemLongClickListenerExtended() {
            @Override
            public boolean onItemClick(View view, int position, float x, float y) {
                // Exceptions from the delegate are swallowed and the method returns false, so a
                // failing long click is simply not consumed.
                try {
                    if (dialogsDelegate != null) {
                        return dialogsDelegate.onItemLongClick(view, position, x, y, resultsList, resultsList.getAdapter());
                    }
                } catch (Throwable e) {
                }
                return false;
            }

            @Override
            public void onLongClickRelease() {
                // Both overrides just call the interface's default implementations.
                RecyclerListView.OnItemLongClickListenerExtended.super.onLongClickRelease();
            }

            @Override
            public void onMove(float dx, float dy) {
                RecyclerListView.OnItemLongClickListenerExtended.super.onMove(dx, dy);
            }
        });
        resultsList.setOnItemClickListener((view, position) -> {
            try {
                if (dialogsDelegate != null) {
                    dialogsDelegate.onItemClick(view, position, resultsList, resultsList.getAdapter());
                }
            } catch (Throwable e) {

            }
        });

        var loadingView = new FlickerLoadingView(getContext());
        loadingView.setViewType(1);
        emptyView = new StickerEmptyView(getContext(), loadingView, 1) {
            @Override
            public void setVisibility(int visibility) {
                super.setVisibility(visibility);
            }
        };
        emptyView.title.setText(LocaleController.getString("NoResult", R.string.NoResult));
        emptyView.subtitle.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        // Index 0 places the loading placeholder first among the empty view's children, so it is
        // drawn beneath them.
        emptyView.addView(loadingView, 0);
        emptyView.showProgress(false);
        // The empty view starts GONE and without progress; the controller listener toggles the
        // progress during searches.
        resultsList.setEmptyView(emptyView);
        resultsList.setAdapter(adapter);
        // The controller gets the same adapter instance as the list, so its updates reach the rows
        // shown here.
        searchController.setAdapter(adapter);

        // emptyView is added first, so resultsList is drawn above it; both fill the frame (-1 is
        // match-parent).
        addView(emptyView, LayoutParamsFactory.createFrameParams(-1, -1.0f));
        addView(resultsList, LayoutParamsFactory.createFrameParams(-1, -1.0f));
    }

    public void setKeyboardHeight(int keyboardHeight, boolean animated) {
        emptyView.setKeyboardHeight(keyboardHeight, animated);
    }

    protected SearchViewCallbacks createCallbacks() {
        return new SearchViewCallbacks() {

            @Override
            public String getSearchQuery() {
                return searchController.getQueryText();
            }

            @Override
            public int getSearchItemType(int position) {
                return searchController.getTypeIcon(position);
            }

            @Override
            public boolean isDialogSelected(long dialogId) {
                if (dialogsDelegate != null) {
                    return dialogsDelegate.isSelected(dialogId);
                }
                return false;
            }

            @Override
            public boolean isHashtagItem(int position) {
                var item = searchController.getItem(position);
                if (item instanceof SearchExtHelper.DialogSearchItem temp) {
                    // searchType 9 marks a hashtag row; positions holding any other item class
                    // return false.
                    return temp.searchType == 9;
                }
                return false;
            }

            @Override
            public void onLabelToggled(int position, SegmentList.Segment segment) {
                // Segments 10 and 11 are the clear-hashtags and clear-recent labels
                if (segment.getId() == 10) {
                    dialogsDelegate.clearHashtags();
                    return;
                }
                if (segment.getId() == 11) {
                    dialogsDelegate.clearRecent();
                    return;
                }

                // Toggles a label segment between its retracted and full states and tells the
                // adapter exactly which rows appeared or vanished.
                var adapter = resultsList.getAdapter();
                if (segment.isRetractActive()) {
                    // Length is read before the toggle so the difference counts the changed rows.
                    // Example: a segment at position 2 growing from 3 to 8 rebinds row 2, then
                    // inserts 5 rows starting at row 5.
                    int prevLength = segment.getLength();
                    segment.setRetractable(false);
                    if (adapter != null) {
                        // Passing counterUpdateType as a payload lets the label holder update in
                        // place rather than do a full rebind.
                        adapter.notifyItemChanged(position, LabelViewHolder.counterUpdateType);
                        adapter.notifyItemRangeInserted(position + prevLength, segment.getLength() - prevLength);
                    }
                } else {
                    int prevLength = segment.getLength();
                    segment.setRetractable(true);
                    if (adapter != null) {
                        adapter.notifyItemChanged(position, LabelViewHolder.counterUpdateType);
                        // Shrinking from 8 to 3 removes 5 rows starting at position + 3, just
                        // after the rows that stay.
                        adapter.notifyItemRangeRemoved(position + segment.getLength(), prevLength - segment.getLength());
                    }
                }
            }

            @Override
            public boolean isRecentItem(int position) {
                var item = searchController.getItem(position);
                if (item instanceof SearchExtHelper.DialogSearchItem temp) {
                    // searchType 11 marks a recent-search row; other item classes return false.
                    return temp.searchType == 11;
                }
                return false;
            }

            @Override
            public void onSubDialogPressed(long dialogId) {
                if (dialogsDelegate != null) {
                    dialogsDelegate.didPressedOnSubDialog(dialogId);
                }
            }

            @Override
            public String getSectionTitle(int position) {
                return searchController.getTypeTitle(position);
            }

            @Override
            public void removeHint(long dialogId) {
                if (dialogsDelegate != null) {
                    dialogsDelegate.needRemoveHint(dialogId);
                }
            }
        };
    }

    public void clearSearch() {
        searchController.reSearch();
    }

    protected SearchAdapter2 registerHolders(SearchAdapter2 adapter) {
        adapter.registerHolderFactory(new ItemViewDelegate(SearchExtHelper.DialogSearchItem.class) {

            // Each registration returns a distinct view type id. DialogSearchItems with searchType
            // 7 use the phone TextCell holder, those with 10 use the title holder, and all others
            // fall through to a DialogItemView.
            final int textCellType = registerSubViewTypeSelection(given -> {
                var item = (SearchExtHelper.DialogSearchItem) given;
                return item.searchType == 7;
            });
            final int titleType = registerSubViewTypeSelection(given -> {
                var item = (SearchExtHelper.DialogSearchItem) given;
                return item.searchType == 10;
            });

            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                if (viewType == textCellType) {
                    return new PhoneViewHolder(new TextCell(parent.getContext(), 16, false));
                } else if (viewType == titleType) {
                    return new TitleViewHolder(new TextView(parent.getContext()));
                }
                return new DialogSearchHolder(new DialogItemView(parent.getContext()));
            }
        }).registerHolderFactory(new ItemViewDelegate(SegmentList.Segment.class) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_label, parent, false));
            }
        }).registerHolderFactory(new ItemViewDelegate(HashtagSearchItem.class) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new LabelIconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_search_label, parent, false));
            }
        }).registerHolderFactory(new ItemViewDelegate(SegmentList.RootSegment.class) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                // The hint row is a horizontal list nested inside the vertical results. While it
                // can still scroll either way, it asks its ancestors not to intercept, so
                // horizontal swipes stay inside the row; once it cannot scroll, interception is
                // allowed again.
                var hintLayout = new RecyclerListView(parent.getContext()) {
                    @Override
                    public boolean onInterceptTouchEvent(MotionEvent e) {
                        if (getParent() != null && getParent().getParent() != null) {
                            getParent().getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(-1) || canScrollHorizontally(1));
                        }
                        return super.onInterceptTouchEvent(e);
                    }
                };
                // Full width, height wrapping the hint row's content.
                hintLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new HintListHolder(hintLayout);
            }
        });
        return adapter;
    }

    public void applyFilters(long selectedDialog, long minDate, long maxDate, boolean archive, String text) {
        // The archive flag is passed to the query as 1 or 0.
        var query = new SearchController.SearchQuery(selectedDialog, minDate, maxDate, archive ? 1 : 0, text);
        var fd = filtersDelegate;
        if (fd != null) {
            // The filter bar is updated from the new query's tipDates and archiveSearch before the
            // search begins.
            fd.updateFiltersView(false, null, query.tipDates, query.archiveSearch);
        }
        searchController.search(query);
    }

    public void setFilterDelegate(FilteredSearchView.Delegate delegate, boolean reset) {
        filtersDelegate = delegate;
        if (reset) {
            // With reset set, the new delegate is shown the current query's filter state; nothing
            // happens when no query exists yet.
            final var query = searchController.getCurrentQuery();
            if (query != null) {
                final var fd = filtersDelegate;
                if (fd != null) {
                    fd.updateFiltersView(false, null, query.tipDates, query.archiveSearch);
                }
            }
        }
    }

    public RecyclerListView getListView() {
        return resultsList;
    }

    public ArrayList<ThemeDescription> getThemeDescriptions() {

        ArrayList<ThemeDescription> themeDescriptions = new ArrayList<>();
        // Colours the list background and the empty-view title, then maps the shared avatar, lock,
        // scam/fake and verified drawables inside DialogItemView rows to their theme keys.
        themeDescriptions.add(new ThemeDescription(resultsList, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_windowBackgroundWhite));

        themeDescriptions.add(new ThemeDescription(emptyView.title, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, Theme.key_windowBackgroundWhiteBlackText));

        themeDescriptions.add(new ThemeDescription(resultsList, 0, new Class[]{DialogItemView.class}, null, Theme.avatarDrawables, null, Theme.key_avatar_text));
        themeDescriptions.add(new ThemeDescription(resultsList, 0, new Class[]{DialogItemView.class}, null, new Drawable[]{Theme.dialogs_lockDrawable}, null, Theme.key_chats_secretIcon));
        themeDescriptions.add(new ThemeDescription(resultsList, 0, new Class[]{DialogItemView.class}, null, new Drawable[]{Theme.dialogs_scamDrawable, Theme.dialogs_fakeDrawable}, null, Theme.key_chats_draft));
        themeDescriptions.add(new ThemeDescription(resultsList, 0, new Class[]{DialogItemView.class}, null, new Drawable[]{Theme.dialogs_verifiedCheckDrawable}, null, Theme.key_chats_verifiedCheck));
        themeDescriptions.add(new ThemeDescription(resultsList, 0, new Class[]{DialogItemView.class}, null, new Drawable[]{Theme.dialogs_verifiedDrawable}, null, Theme.key_chats_verifiedBackground));

        return themeDescriptions;
    }

    public void setDialogsSearchAdapterDelegate(DialogsSearchAdapter.DialogsSearchAdapterDelegate delegate) {
        this.dialogsDelegate = delegate;
    }

    public void setRecentRepository(RecentRepository recentRepository) {
        searchController.setRecentRepository(recentRepository);
    }

    /**
     * Adds nothing to MultiTypeAdapter beyond requiring SearchViewCallbacks in its constructor.
     */
    public static class SearchAdapter2 extends MultiTypeAdapter {

        public SearchAdapter2(SearchViewCallbacks callbacks) {
            super(callbacks);
        }
    }

    /**
     * An inner class, so implementations can read this view's controller and delegate. It adds
     * hashtag and recent-row checks to the SearchCallbacks contract.
     */
    public abstract class SearchViewCallbacks implements SearchCallbacks {

        public abstract boolean isHashtagItem(int position);

        public abstract boolean isRecentItem(int position);

    }
}
