/*
 * Stores message search results in slot 1 of its task's shared array and counts the task's latch
 * down once on success or on error; results arriving after the task is cancelled are dropped
 * without counting down.
 */
package app.hashtag;

import java.util.ArrayList;

import org.telegram.messenger.FileLog;
import org.telegram.ui.SearchExt.SearchExtHelper;

class MessageSearchListener implements SearchExtHelper.DialogSearchListener {
    final SearchTask task;

    MessageSearchListener(SearchTask task) {
        this.task = task;
    }

    @Override
    public void onSearch(ArrayList values) {
        if (task.cancelled) return;

        task.lists[1] = values;
        task.latch.countDown();
    }

    @Override
    public void onErrorMessage(String message) {
        FileLog.e("message search : " + message);
        task.latch.countDown();
    }
}
