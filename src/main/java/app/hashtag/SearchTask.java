/*
 * Runs one search off the UI thread. It starts the global and message searches and a local dialog
 * search, then waits on the latch until the expected replies have arrived or the latch is drained.
 * It then merges the result lists into a new SegmentList. For a hashtag query, the recent hashtags
 * load is started from the constructor, and any found entries replace the search results entirely.
 * The finished list is posted to the UI thread and applied only if the controller's generation
 * still equals the task's.
 */
package app.hashtag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.SearchExt.SearchExtHelper;
import org.telegram.ui.SearchExt.SearchHelpMini;

class SearchTask implements Runnable {
    final SearchController controller;
    final boolean hashtagQuery;
    final CountDownLatch latch;
    final boolean hasFilters;
    final SearchController.SearchQuery query;
    /**
     * Shared with the listeners. Slot 0 holds local dialogs, 1 messages and 2 global results; a
     * slot left null was skipped, failed or arrived too late.
     */
    final ArrayList[] lists;
    final ArrayList hintResults;
    final int generation;
    /**
     * cancelled is set once waiting ends, after which listeners stop writing into lists.
     * hintsFound is set by the hashtag callback, which may run on another thread.
     */
    volatile boolean cancelled, hintsFound;

    SearchTask(SearchController controller, boolean hashtagQuery, CountDownLatch latch, boolean hasFilters, SearchController.SearchQuery query,
               ArrayList[] lists, int generation) {
        this.controller = controller;
        this.hashtagQuery = hashtagQuery;
        this.latch = latch;
        this.hasFilters = hasFilters;
        this.query = query;
        this.lists = lists;
        this.generation = generation;
        cancelled = false;
        hintsFound = false;

        if (hashtagQuery) {
            hintResults = new ArrayList();
            // The load starts here, before the executor runs the task, so hintsFound may already
            // be true when run begins, and the searches are then skipped.
            RecentHashtags.getInstance().loadRecent((s, v) -> {
                hintResults.addAll(s);
                hintsFound = !hintResults.isEmpty();

                if (hintsFound) {
                    while (latch.getCount()>0) latch.countDown();
                } else {
                    latch.countDown();
                }
            });
        } else {
            hintResults = null;
        }
    }

    @Override
    public void run() {
        SearchHelpMini shm = new SearchHelpMini();
        if (!hasFilters && !hintsFound) {
            SearchExtHelper.globalSearch(query.text, shm, new GlobalSearchListener(this));
        }

        if (!hintsFound) {
            SearchExtHelper.messageSearch(query.text, query.userId, (int) (query.minDate / 1000L), (int) (query.maxDate / 1000L), query.filterType, new MessageSearchListener(this));
        }

        if (!hasFilters && !hintsFound) {
            ArrayList ar = null;
            try {
                // Runs synchronously and is not counted on the latch; a throw is logged and leaves
                // slot 0 null.
                ar = SearchExtHelper.searchDialogs(query.text);
            } catch (Throwable e) {
                FileLog.e(e);
            }

            if (!cancelled) {
                lists[0] = ar;
            }
        }

        try {
            latch.await();
        } catch (InterruptedException e) {
            FileLog.e("search interrupted : " + query.text + " | " + e.getMessage());
        }

        // From here on, late listener callbacks drop their results instead of writing into lists
        // while they are read below.
        cancelled = true;

        final int generation = this.generation;
        final SegmentList results = new SegmentList();

        if (hintsFound) {
            // Each recent hashtag becomes a type 10 item holding its HashtagEntry, in section 10,
            // the only section built on this path.
            final SegmentList.Segment hintSection = controller.createSection(10);
            final ArrayList hintResults = this.hintResults;
            for (Object item : hintResults) {
                final RecentHashtags.HashtagEntry he = (RecentHashtags.HashtagEntry) item;

                SearchExtHelper.DialogSearchItem si = new SearchExtHelper.DialogSearchItem();
                si.searchType = 10;
                si.searchName = he.hashtag;
                si.extraData = he;

                hintSection.items.add(si);
            }

            results.insertSegment(hintSection);
        } else {
            SearchExtHelper.DialogSearchItem savedSearchItem = null;

            final HashMap<Object, SegmentList.Segment> registry = new HashMap();
            // Slots are read in order 0, 1, 2, so for an entry found by several searches the first
            // one registered decides its section, unless isValidSection forces a later one to move
            // it.
            for (ArrayList lst : lists) {
                if (lst==null) continue;

                for (Object item : lst) {
                    SearchExtHelper.DialogSearchItem ds = (SearchExtHelper.DialogSearchItem) item;

                    // The current user's own entry is held back and passed to addSavedAndReplies
                    // as the saved messages item with searchType 6; if several slots contain it,
                    // the last one read wins.
                    if (ds.searchObject instanceof TLRPC.User && ((TLRPC.User) ds.searchObject).id == UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()) {
                        savedSearchItem = ds;
                        savedSearchItem.searchType = 6;
                        continue;
                    }

                    if (controller.tryMergeExisting(results, registry, ds)) {
                    } else {
                        // Sections are keyed by the item's searchType and created on first use.
                        SegmentList.Segment sec = results.findSegment(ds.searchType);

                        if (sec == null) {
                            sec = controller.createSection(ds.searchType);
                            results.insertSegment(sec);
                        }

                        sec.items.add(ds);
                        controller.registerItem(registry, ds, sec);
                    }
                }
            }

            // Without text, no saved or replies entry is considered; cleanupSections runs last so
            // that empty sections and stray markers are dropped.
            if (query.text!=null) controller.addSavedAndReplies(results, registry, savedSearchItem, query.text);
            controller.cleanupSections(results);
        }

        AndroidUtilities.runOnUIThread(() -> {
            // A search or cancel since this task started moved the generation on, so in that case
            // this result is discarded and the controller is left unchanged.
            if (generation == controller.generation) {
                controller.currentQuery = query;
                controller.results = results;

                if (controller.adapter!=null) {
                    controller.adapter.setData(results);
                    controller.adapter.notifyDataSetChanged();
                }

                if (controller.listener!=null) controller.listener.onEnd();
            }
        });
    }
}
