/*
 * Implements a storage long-callback that holds the activity, progress dialog, dialog id and
 * keep-open flag given at construction, then passes them with the received channel id to the
 * static CommunityCreateActivity.onCommunityCreated.
 */
package org.telegram.ui.community;

import org.telegram.messenger.MessagesStorage;
import org.telegram.ui.ActionBar.AlertDialog;

public final class CommunityCreateCallback implements MessagesStorage.LongCallback {
    /**
     * All fields are final, so each instance stays bound to the values of one creation request.
     */
    public final CommunityCreateActivity activity;
    public final AlertDialog progressDialog;
    public final long dialogId;
    public final boolean keepOpen;

    public CommunityCreateCallback(
            CommunityCreateActivity activity,
            AlertDialog progressDialog,
            long dialogId,
            boolean keepOpen
    ) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.dialogId = dialogId;
        this.keepOpen = keepOpen;
    }

    @Override
    public final void run(long channelId) {
        // The static handler receives the captured values plus the channel id that the storage
        // layer supplies to run.
        CommunityCreateActivity.onCommunityCreated(activity, progressDialog, dialogId, keepOpen, channelId);
    }
}
