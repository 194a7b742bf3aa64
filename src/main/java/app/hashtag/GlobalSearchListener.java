/*
 * Receives the results of a global dialog search for one SearchTask and sorts them into kinds:
 * users, groups, bots, broadcast channels and a catch-all bucket. It then flattens them back into
 * a single list with a marker item in front of each non-empty kind. The list goes into slot 2 of
 * the task's shared result array, and the task's latch is counted down once on success or on
 * error. The task's cancelled flag is checked before any work and again before publishing, so a
 * task that has already assembled its results is left untouched.
 */
package app.hashtag;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.SearchExt.SearchExtHelper;

class GlobalSearchListener implements SearchExtHelper.DialogSearchListener {
    final SearchTask task;

    GlobalSearchListener(SearchTask task) {
        this.task = task;
    }

    @Override
    public void onSearch(ArrayList values) {
        if (task.cancelled) return;

        final SparseArray<List<SearchExtHelper.DialogSearchItem>> types = new SparseArray();

        for (Object arg : values) {
            SearchExtHelper.DialogSearchItem ds = (SearchExtHelper.DialogSearchItem) arg;
            // Bucket index, where -1 means the item is dropped. A user whose searchType is 0 lands
            // in bucket 4 before the bot check is reached.
            int ty = -1;

            if (ds.searchObject instanceof TLRPC.User) {
                TLRPC.User u = (TLRPC.User) ds.searchObject;
                if (ds.searchType==0) {
                    ty = 4;
                }
                else if (u.bot) ty = 2;
                else ty = 0;
            } else if (ds.searchObject instanceof TLRPC.Chat) {
                TLRPC.Chat g = (TLRPC.Chat) ds.searchObject;
                // A channel that is not a megagroup goes to bucket 3; megagroups and other chats
                // share bucket 1.
                if (ChatObject.isChannel(g) && !g.megagroup) ty = 3;
                else ty = 1;
            } else if (ds.searchType==7) {
                ty = 4;
            }

            if (ty>=0) {
                List<SearchExtHelper.DialogSearchItem> lst = types.get(ty);

                if (lst==null) {
                    lst = new LinkedList();
                    types.put(ty, lst);
                }

                lst.add(ds);
            }
        }

        // buckets 0..3 get a header item, bucket 4 is appended after them without one
        ArrayList lst = new ArrayList();
        for (int i = 0; i<4; i++) {
            // A kind without a title gets no marker, and its items are left out entirely.
            if (task.controller.getTypeTitle(i)==null) continue;

            List<SearchExtHelper.DialogSearchItem> s = types.get(i);
            if (s!=null && !s.isEmpty()) {
                // The marker carries searchType 9 and the bucket index in extraData, so it ends up
                // in section 9.
                SearchExtHelper.DialogSearchItem vi = new HashtagSearchItem();
                vi.searchType = 9;
                vi.extraData = i;

                s.add(0, vi);
                lst.addAll(s);
            }
        }

        List<SearchExtHelper.DialogSearchItem> s = types.get(4);
        if (s!=null) lst.addAll(s);

        // If the task stopped waiting while this list was built, nothing is written and the latch
        // is not counted down.
        if (task.cancelled) return;

        task.lists[2] = lst;
        task.latch.countDown();
    }

    @Override
    public void onErrorMessage(String message) {
        FileLog.e("global search : " + message);
        // Counting down here keeps a failed search from holding up the task's await.
        task.latch.countDown();
    }
}
