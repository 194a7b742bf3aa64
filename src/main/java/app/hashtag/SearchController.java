/*
 * Holds the state of the search screen: the current query, the sectioned result list shown by the
 * adapter, and a generation counter that marks which search is current. For an empty query, search
 * rebuilds an idle list of hint and recent sections synchronously. Otherwise it clears the adapter
 * and hands a SearchTask to a background executor, together with a CountDownLatch sized to the
 * number of replies the task must wait for. The task calls back into createSection,
 * tryMergeExisting, registerItem, addSavedAndReplies and cleanupSections to build a fresh
 * SegmentList, then publishes it on the UI thread only if the generation has not moved on. A
 * recent-repository listener keeps one shared recent section in step with the stored recent
 * searches.
 */
package app.hashtag;

import android.text.TextUtils;

import app.dispatch.AppDispatchers;

import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Adapters.DialogsSearchAdapter;
import org.telegram.ui.Adapters.FiltersView;
import org.telegram.ui.Adapters.RecentRepository;
import org.telegram.ui.SearchExt.SearchExtHelper;

public class SearchController {
    public interface SearchListener {
        void onStart();
        void onEnd();
    }

    /**
     * Text is trimmed. equals compares only userId, the two dates, filterType and text, so
     * tipDates and archiveSearch never decide whether search treats a query as new.
     */
    public static class SearchQuery {
        public final long userId;
        public final long minDate;
        public final long maxDate;
        public final int filterType;
        public final String text;

        public ArrayList tipDates = new ArrayList();
        public boolean archiveSearch = false;

        public SearchQuery(long userId, long minDate, long maxDate, int filterType, String text) {
            this.userId = userId;
            this.minDate = minDate;
            this.maxDate = maxDate;
            this.filterType = filterType;
            this.text = text==null ? null : text.trim();

            if (this.text!=null) {
                FiltersView.fillTipDates(this.text, this.tipDates);

                // archiveSearch is set only for texts longer than three characters that are a
                // prefix of the lowercased localized archive filter name or of "archive"; for
                // example "archi" sets it and "arc" does not.
                if (text.length()>3) {
                    String archive = LocaleController.getString("ArchiveSearchFilter", R.string.ArchiveSearchFilter);
                    if (archive.toLowerCase().startsWith(text) || "archive".startsWith(text)) {
                        archiveSearch = true;
                    }
                }
            }
        }

        /**
         * True when there is nothing to search by: no text, no user and no date bounds. filterType
         * alone does not make a query non-empty, so such a query shows the idle hint and recent
         * sections.
         */
        public boolean isEmpty2() {
            return TextUtils.isEmpty(text) && userId==0 && minDate<=0 && maxDate<=0;
        }

        @Override
        public boolean equals(Object obj) {
            boolean eq = false;

            if (obj instanceof SearchQuery) {
                SearchQuery o = (SearchQuery) obj;
                if (o.userId==userId && o.minDate==minDate && o.maxDate==maxDate && o.filterType==filterType && TextUtils.equals(o.text, this.text)) {
                    eq = true;
                }
            }

            return eq;
        }
    }


    /**
     * Advanced for every search and cancel. A SearchTask remembers the value it started with, and
     * its result is applied only while this still matches, so results of older searches are
     * discarded.
     */
    int generation = Integer.MIN_VALUE;
    SearchQuery currentQuery;
    /**
     * Replaced wholesale by search and by finished tasks; only the hint and recent segments are
     * inserted into or removed from it in place.
     */
    SegmentList results;

    SearchListener listener;
    MultiTypeAdapter adapter;
    private RecentRepository recentRepository;
    /**
     * Latch of the search in flight; a count above zero means a task is still waiting for replies.
     */
    private CountDownLatch searchLatch;
    /**
     * True only during reSearch, making search run even when the query equals the current one.
     */
    private boolean refreshing;

    public SearchController() {
        currentQuery = null;
        results = new SegmentList();
        refreshing = false;

        // updateHints later reads the hints list from the same MediaDataController instance.
        MediaDataController.getInstance(UserConfig.selectedAccount).loadHints(true);
    }

    /**
     * Decides whether an item already registered in a section may be merged there. An item of
     * searchType 9 merges into any section whose id is below 9; every other item merges only into
     * section 6. For example, an item of type 5 found registered in section 0 does not merge, so
     * tryMergeExisting takes it out and the caller places it in section 5.
     */
    private boolean isValidSection(int searchType, int sectionId) {
        if (searchType == 9) {
            return sectionId < searchType;
        } else {
            return sectionId == 6;
        }
    }

    /**
     * Adds section 6 with the saved messages and replies entries when the query text matches them.
     * A saved item found among the search results is used as is. Otherwise one is built from the
     * current user, but only if text is a prefix of the localized or English name; for example
     * "sav" matches "saved messages". The section is inserted before the merge attempt, so if the
     * saved item merges elsewhere and there is no replies item, it stays empty until
     * cleanupSections removes it.
     */
    final void addSavedAndReplies(SegmentList results, HashMap<Object, SegmentList.Segment> registry, SearchExtHelper.DialogSearchItem savedSearchItem, String text) {
        SearchExtHelper.DialogSearchItem savedItem = savedSearchItem, repliesItem = null;

        if (savedItem == null) {
            String saved = LocaleController.getString("SavedMessages", R.string.SavedMessages).toLowerCase();
            if (saved.startsWith(text) || "saved messages".startsWith(text)) {
                final TLRPC.User user = UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser();
                savedItem = new SearchExtHelper.DialogSearchItem(user.id);

                savedItem.searchName = LocaleController.getString("SavedMessages", R.string.SavedMessages);
                savedItem.searchType = 6;
                savedItem.searchObject = user;
            }
        }

        String replies = LocaleController.getString("RepliesTitle", R.string.RepliesTitle).toLowerCase();
        if (replies.startsWith(text) || "replies".startsWith(text)) {
            // The replies account is looked up by one fixed id and, if it is not cached, by a
            // second; if neither is found, no replies entry is made.
            TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(708513L);
            if (user==null) {
                user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(1271266957L);
            }

            if (user!=null) {
                repliesItem = new SearchExtHelper.DialogSearchItem(user.id);
                repliesItem.searchName = LocaleController.getString("RepliesTitle", R.string.RepliesTitle);
                repliesItem.searchType = 6;
                repliesItem.searchObject = user;

                // If the replies account is already shown in a section where it may merge, that
                // entry absorbs it and no second entry is added.
                if (tryMergeExisting(results, registry, repliesItem)) {
                    repliesItem = null;
                }
            }
        }

        if (savedItem != null || repliesItem != null) {
            SegmentList.Segment section = createSection(6);
            results.insertSegment(section);

            if (savedItem != null) {
                if (tryMergeExisting(results, registry, savedItem)) {
                    // Merged
                } else {
                    section.items.add(savedItem);
                    registerItem(registry, savedItem, section);
                }
            }

            if (repliesItem != null) {
                section.items.add(repliesItem);
                registerItem(registry, repliesItem, section);
            }
        }
    }


    /**
     * Sections 6 and 9 show all items with no toggle. Section 10 also shows all items but uses the
     * clear-all label as its action text. Every other type starts with 5 visible items and a show
     * more / show less toggle.
     */
    final SegmentList.Segment createSection(int type) {
        switch (type) {
            case 6:
            case 9:
                return newSection(type, null, null, Integer.MAX_VALUE);
            case 10:
                return newSection(type, LocaleController.getString("PhotoEditorClearAll", R.string.PhotoEditorClearAll), null, Integer.MAX_VALUE);
            default: {
                String more = LocaleController.getString("ShowMore", R.string.ShowMore);
                String less = LocaleController.getString("ShowLess", R.string.ShowLess);

                return newSection(type, more, less, 5);
            }
        }
    }

    /**
     * Titles come from localized strings by type; a type without a case here, such as 8 or 11,
     * gets an empty title.
     */
    private SegmentList.Segment newSection(int type, String expandText, String collapseText, int maxVisible) {
        String title;

        switch (type) {
            case 0:
                title = LocaleController.getString("SearchTypeContacts", R.string.SearchTypeContacts);
                break;
            case 1:
                title = LocaleController.getString("SearchTypeGroup", R.string.SearchTypeGroup);
                break;
            case 2:
                title = LocaleController.getString("SearchTypeBot", R.string.SearchTypeBot);
                break;
            case 3:
                title = LocaleController.getString("SearchTypeChannel", R.string.SearchTypeChannel);
                break;
            case 4:
                title = LocaleController.getString("SearchTypeNoneContacts", R.string.SearchTypeNoneContacts);
                break;
            case 5:
                title = LocaleController.getString("SearchTypeMessage", R.string.SearchTypeMessage);
                break;
            case 6:
                title = LocaleController.getString("SearchTypeFunction", R.string.SearchTypeFunction);
                break;
            case 7:
                title = LocaleController.getString("SearchTypePhone", R.string.SearchTypePhone);
                break;
            case 9:
                title = LocaleController.getString("SearchTypeGlobal", R.string.SearchTypeGlobal);
                break;
            case 10:
                title = LocaleController.getString("Hashtags", R.string.Hashtags);
                break;
            default:
                title = "";
                break;
        }

        return new SegmentList.Segment(type, title, expandText, collapseText, maxVisible);
    }

    /**
     * Runs after all items are placed. It removes sections that ended up empty and, in section 9,
     * marker items that have nothing of their own after them. Markers are matched by exact class,
     * so a subclass of HashtagSearchItem counts as an ordinary item.
     */
    final void cleanupSections(SegmentList results) {
        for (ListIterator<SegmentList.Segment> segmentIterator = results.segments.listIterator(); segmentIterator.hasNext(); ) {
            SegmentList.Segment seg = segmentIterator.next();

            if (seg.items.isEmpty()) {
                segmentIterator.remove();
            } else if (seg.getId()==9) {
                // drop headers that are last or directly followed by another header
                for (ListIterator<SearchExtHelper.DialogSearchItem> itemIterator = seg.items.listIterator(); itemIterator.hasNext(); ) {
                    SearchExtHelper.DialogSearchItem ds = itemIterator.next();
                    if (ds.getClass()==HashtagSearchItem.class) {
                        if (!itemIterator.hasNext()) {
                            itemIterator.remove();
                            continue;
                        }

                        ds = itemIterator.next();
                        if (ds.getClass()==HashtagSearchItem.class) {
                            // Trace for items [H0, H1, a]: the two previous calls step back over
                            // H1 and H0, so remove deletes H0. The loop then reads H1 followed by
                            // a, leaving [H1, a].
                            itemIterator.previous();
                            itemIterator.previous();
                            itemIterator.remove();
                        }
                    }
                }

                // Dropping markers can empty the section, for example when it held only [H0], so
                // it is checked again.
                if (seg.items.isEmpty()) {
                    segmentIterator.remove();
                }
            }
        }
    }

    /**
     * Returns true when item was folded into an equal entry already shown. The registry is keyed
     * by the items themselves, so lookups follow DialogSearchItem's equals and hashCode, and items
     * with a null key are never merged. When the registered section is not one the item may merge
     * into, the old entry is removed from that section and from the registry, and false is
     * returned so the caller places the item in its own section.
     */
    final boolean tryMergeExisting(SegmentList results, HashMap<Object, SegmentList.Segment> registry, SearchExtHelper.DialogSearchItem item) {
        if (item.key==null) return false;

        SegmentList.Segment sec = registry.get(item);
        if (sec==null) return false;

        if (isValidSection(item.searchType, sec.id)) {
            for (Object o : sec.items) {
                SearchExtHelper.DialogSearchItem ds = (SearchExtHelper.DialogSearchItem) o;
                // The entry already in the section stays in place and absorbs item through
                // mergeWithOutType.
                if (ds.equals(item)) {
                    ds.mergeWithOutType(item);
                    return true;
                }
            }
        } else {
            sec.items.remove(item);
            registry.remove(item);
        }

        return false;
    }

    /**
     * Records which section holds item so that later duplicates can be found; null keys are
     * skipped, matching tryMergeExisting.
     */
    final void registerItem(HashMap<Object, SegmentList.Segment> registry, SearchExtHelper.DialogSearchItem item, SegmentList.Segment section) {
        if (item.key==null) return;

        registry.put(item, section);
    }


    /**
     * The old adapter is emptied and refreshed before it is released so it no longer shows this
     * list; the new one is bound to the current results straight away.
     */
    public void setAdapter(MultiTypeAdapter adapter) {
        if (this.adapter!=null) {
            this.adapter.setData(null);
            this.adapter.notifyDataSetChanged();
        }

        this.adapter = adapter;

        if (this.adapter!=null) {
            this.adapter.setData(results);
            this.adapter.notifyDataSetChanged();
        }
    }
    /**
     * Moves recentListener from the old repository to the new one, so only one repository drives
     * the recent section.
     */
    public void setRecentRepository(RecentRepository recentRepository) {
        if (this.recentRepository!=null) {
            this.recentRepository.removeListener(recentListener);
        }

        this.recentRepository = recentRepository;

        if (this.recentRepository!=null) {
            this.recentRepository.addLoadListener(recentListener);
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Advances the counter and wraps before overflow. From Integer.MAX_VALUE - 1 the increment
     * reaches MAX_VALUE, which is replaced by MIN_VALUE, so MAX_VALUE is never handed out.
     */
    private int nextGeneration() {
        generation++;
        if (generation==Integer.MAX_VALUE) {
            generation = Integer.MIN_VALUE;
        }
        return generation;
    }
    /**
     * Forgets the latch and advances the generation, so the running task's result is ignored when
     * it reaches the UI thread. It then drains the latch so that task stops waiting at once.
     */
    public void cancelSearch() {
        CountDownLatch searchLatch = this.searchLatch;
        this.searchLatch = null;
        nextGeneration();

        while (searchLatch.getCount()>0) searchLatch.countDown();
    }
    /**
     * Notifies the adapter only when updateHints actually inserted or removed the hint segment.
     */
    public void refreshHints() {
        if (updateHints() && adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Unlike refreshHints, it always notifies the adapter, even when the hint segment was already
     * present.
     */
    public void reloadHints() {
        updateHints();
        if (adapter!=null) adapter.notifyDataSetChanged();
    }
    /**
     * Keeps the root hint segment present exactly when the hints list is non-empty, and returns
     * true only if it inserted or removed it. An existing segment is left as is; the new
     * RootSegment is used only for insertion.
     */
    private boolean updateHints() {
        List<TLRPC.TL_topPeer> hints = MediaDataController.getInstance(UserConfig.selectedAccount).hints;

        SegmentList.RootSegment rs = hints==null || hints.isEmpty() ? null : new SegmentList.RootSegment();
        SegmentList.Segment sg = results.findSegment(SegmentList.RootSegment.rootId);

        if (rs==null) {
            if (sg!=null) {
                results.removeSegment(SegmentList.RootSegment.rootId);
                return true;
            }
        } else {
            if (sg==null) {
                results.insertSegment(rs);
                return true;
            }
        }

        return false;
    }
    public void refreshRecent() {
        if (updateRecent() && adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Shows the shared recent section only while there is no query, or an empty one, and the
     * section has visible items; with a real query it is removed. Returns true when the segment
     * list changed and leaves notifying the adapter to the caller.
     */
    private boolean updateRecent() {
        if (currentQuery==null || currentQuery.isEmpty2()) {
            if (results.findSegment(recentSection.id) == null) {
                if (recentSection.getVisibleCount() > 0) {
                    results.insertSegment(recentSection);
                    return true;
                }
            } else {
                if (recentSection.getVisibleCount() == 0) {
                    results.removeSegment(recentSection.id);
                    return true;
                }
            }
        } else {
            if (results.findSegment(recentSection.id) != null) {
                results.removeSegment(recentSection.id);
                return true;
            }
        }

        return false;
    }
    /**
     * Recent entries carry searchType 11 and keep their RecentSearchObject in extraData, which the
     * listener callbacks compare against to find them.
     */
    private SearchExtHelper.DialogSearchItem createRecentItem(DialogsSearchAdapter.RecentSearchObject rso) {
        SearchExtHelper.DialogSearchItem r = new SearchExtHelper.DialogSearchItem();
        r.searchType = 11;
        r.searchObject = rso.object;
        r.extraData = rso;

        return r;
    }


    /**
     * One section object is reused across every results list. Its items are edited in place by the
     * listener and by loadRecent, and search re-inserts it into fresh lists through refreshRecent.
     * It shows all items, with the clear label as its action text.
     */
    private final SegmentList.Segment recentSection =
            new SegmentList.Segment(11,
                    LocaleController.getString("Recent", R.string.Recent), LocaleController.getString("ClearButton", R.string.ClearButton),
                    null, Integer.MAX_VALUE);

    /**
     * Each callback edits recentSection.items directly and then fixes whether the section is in
     * the list through updateRecent or refreshRecent.
     */
    private final RecentRepository.OnLoadListener recentListener = new RecentRepository.OnLoadListener() {
        @Override
        public void onLoaded() {
            loadRecent(true);
        }

        @Override
        public void onDataChange() {
            loadRecent(false);
            if (adapter!=null) adapter.notifyDataSetChanged();
        }

        @Override
        public void onNew(DialogsSearchAdapter.RecentSearchObject rso, boolean delDups) {
            List<SearchExtHelper.DialogSearchItem> items = recentSection.items;
            // Taken before the insert, because an empty section may have been removed from the
            // list and then needs adding back.
            boolean empty = items.isEmpty();

            // With delDups, only the first entry equal to rso is removed before the new entry goes
            // on top, so a repeated search appears once, at the front.
            if (delDups) {
                ListIterator<SearchExtHelper.DialogSearchItem> it = items.listIterator();
                while (it.hasNext()) {
                    SearchExtHelper.DialogSearchItem ds = it.next();
                    if (rso.equals(ds.extraData)) {
                        it.remove();
                        break;
                    }
                }
            }

            items.add(0, createRecentItem(rso));

            if (empty) updateRecent();

            if (adapter!=null) adapter.notifyDataSetChanged();
        }

        @Override
        public void onRemove(DialogsSearchAdapter.RecentSearchObject rso) {
            ListIterator<SearchExtHelper.DialogSearchItem> it = recentSection.items.listIterator();

            while (it.hasNext()) {
                SearchExtHelper.DialogSearchItem ds = it.next();
                if (rso.equals(ds.extraData)) {
                    it.remove();
                    // Only the first matching entry is removed; if that leaves nothing visible,
                    // the section is dropped before the adapter is notified.
                    if (recentSection.getVisibleCount()==0) updateRecent();
                    if (adapter!=null) adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        @Override
        public void onRemove(List<DialogsSearchAdapter.RecentSearchObject> rsos) {
            ListIterator<SearchExtHelper.DialogSearchItem> it = recentSection.items.listIterator();
            boolean removed = false;

            while (it.hasNext()) {
                SearchExtHelper.DialogSearchItem ds = it.next();
                if (rsos.contains(ds.extraData)) {
                    it.remove();
                    removed = true;
                }
            }

            if (removed) {
                // refreshRecent may notify on its own; the adapter is notified again regardless,
                // so the removed rows disappear even when the section stays.
                if (recentSection.getVisibleCount()==0) refreshRecent();
                if (adapter!=null) adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Rebuilds recentSection from the repository, reusing existing item objects by position. With
     * 3 items and 5 stored objects, the first 3 are updated and 2 are appended. With 5 items and 2
     * objects, the first 2 are updated and the trailing loop removes indices 2 to 4.
     */
    public void loadRecent(boolean justLoaded) {
        if (recentRepository ==null) return;

        List<DialogsSearchAdapter.RecentSearchObject> recentObjects = recentRepository.recentObjects();
        if (recentObjects.isEmpty()) {
            recentSection.items.clear();
            results.removeSegment(recentSection.id);
        } else {
            List<SearchExtHelper.DialogSearchItem> items = recentSection.items;

            int idx = 0;

            for (; idx < recentRepository.recentObjects().size(); idx++) {
                DialogsSearchAdapter.RecentSearchObject rso = recentRepository.recentObjects().get(idx);
                if (idx < items.size()) {
                    SearchExtHelper.DialogSearchItem item = items.get(idx);
                    item.searchObject = rso.object;
                    item.extraData = rso;
                } else {
                    items.add(createRecentItem(rso));
                }
            }

            while (items.size() > idx) {
                items.remove(idx);
            }

            // Inserted whenever entries exist; the updateRecent or refreshRecent call below takes
            // it out again if a real query is active.
            if (results.findSegment(recentSection.id) == null) {
                results.insertSegment(recentSection);
            }
        }

        // Right after loading, the adapter is notified only if presence changed; on a data change,
        // onDataChange does the notifying.
        if (justLoaded) {
            refreshRecent();
        } else {
            updateRecent();
        }
    }

    public String getQueryText() {
        return currentQuery==null ? null : currentQuery.text;
    }
    public SearchQuery getCurrentQuery() {
        return currentQuery;
    }
    /**
     * Returns null for an id outside the current results instead of throwing.
     */
    public Object getItem(int id) {
        try { return results.get(id); } catch (IndexOutOfBoundsException ignore) {}

        return null;
    }

    /**
     * search runs synchronously up to handing off the task, so refreshing is true only during that
     * call, letting an unchanged query be searched again.
     */
    public void reSearch() {
        refreshing = true;
        search(currentQuery);
        refreshing = false;
    }

    /**
     * Returns 0 for any type other than the four dialog kinds.
     */
    public int getTypeIcon(int type) {
        int icon = 0;

        switch (type) {
            case 0:
                icon = R.drawable.ic_type_person;
                break;
            case 1:
                icon = R.drawable.ic_type_group;
                break;
            case 2:
                icon = R.drawable.ic_type_bot;
                break;
            case 3:
                icon = R.drawable.ic_type_channel;
                break;
        }

        return icon;
    }
    /**
     * Returns null for types outside 0 to 3; GlobalSearchListener skips kinds without a title.
     */
    public String getTypeTitle(int type) {
        String text = null;

        switch (type) {
            case 0:
                text = LocaleController.getString("SearchTypeUser", R.string.SearchTypeUser);
                break;
            case 1:
                text = LocaleController.getString("SearchTypeGroup", R.string.SearchTypeGroup);
                break;
            case 2:
                text = LocaleController.getString("SearchTypeBot", R.string.SearchTypeBot);
                break;
            case 3:
                text = LocaleController.getString("SearchTypeChannel", R.string.SearchTypeChannel);
                break;
        }

        return text;
    }

    /**
     * An empty query rebuilds the idle list at once; a new query, or any query during reSearch,
     * starts a background task; a repeat of the current query only ends. onStart fires only when
     * no search is pending. When one is pending it is cancelled instead, and its task never fires
     * onEnd because the generation moves on.
     */
    public void search(SearchQuery query) {
        if (searchLatch!=null && searchLatch.getCount()>0) {
            cancelSearch();
        } else if (listener!=null) {
            listener.onStart();
        }

        final int generation = nextGeneration();

        // Slots 0, 1 and 2 receive local dialog, message and global results; the task reads them
        // in that order.
        final ArrayList[] searchResults = new ArrayList[3];
        if (query.isEmpty2()) {
            currentQuery = query;
            // A fresh list gets the hint and recent segments before it is bound to the adapter.
            results = new SegmentList();

            refreshHints();
            refreshRecent();

            if (adapter!=null) {
                adapter.setData(results);
                adapter.notifyDataSetChanged();
            }

            if (listener!=null) listener.onEnd();
        } else if (refreshing || !query.equals(currentQuery)) {
            if (adapter!=null) {
                // The adapter shows nothing while the task runs; the task binds its own list when
                // done.
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }

            final boolean hasFilters = query.userId!=0 || query.minDate>0 || query.maxDate>0;
            // a lone "#" without filters also waits for the recent hashtags
            final boolean hashtagQuery = !hasFilters && query.text!=null && query.text.startsWith("#") && query.text.length()==1;
            // The latch counts outstanding replies: the message search always, the global search
            // only without filters, and the recent-hashtag load when hashtagQuery is set. For
            // example "#" with no filters gives 2 + 1 = 3, and "cat" limited to one user gives 1.
            final int requestCount = (hasFilters ? 1 : 2) + (hashtagQuery ? 1 : 0);
            searchLatch = new CountDownLatch(requestCount);

            // The task carries the generation taken above, so its result is applied only if no
            // newer search or cancel happens first.
            AppDispatchers.INSTANCE.getCommandExecutor().execute(new SearchTask(this, hashtagQuery, searchLatch, hasFilters, query, searchResults, generation));
        } else {
            if (listener!=null) listener.onEnd();
        }
    }
}
