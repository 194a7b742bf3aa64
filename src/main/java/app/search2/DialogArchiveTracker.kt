/*
 * Moves one account's dialogs into folder 1 and mutes them, driven by request tokens. Acquiring a
 * token tracks a dialog and refreshes it. A dialog already in folder 1 is muted and untracked at
 * once, and any other loaded dialog gets an archive attempt posted to the UI thread 300ms later.
 * While some tracked dialog has no pending attempt, the tracker listens for dialogsNeedReload and
 * refreshes all tracked dialogs on each one. Releasing a dialog's last token stops tracking it,
 * and close() cancels everything, after which acquire returns null.
 */
package app.search2

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.NotificationsController
import org.telegram.tgnet.TLRPC

internal class DialogArchiveTracker(
    private val account: Int,
) : NotificationCenter.NotificationCenterDelegate {
    private val trackedDialogs = linkedSetOf<Long>()
    /**
     * Holds at most one delayed attempt per dialog. The presence of a key blocks rescheduling, and
     * its absence when the attempt fires means the attempt was cancelled.
     */
    private val pendingRunnables = linkedMapOf<Long, Runnable>()
    /**
     * Example: two acquires for dialog 5 store token ids 0 and 1. Releasing id 0 leaves {1}, so
     * dialog 5 stays tracked.
     */
    private val tokensByDialog = linkedMapOf<Long, LinkedHashSet<Long>>()
    /**
     * Mirrors whether this tracker is registered with NotificationCenter, so an observer is never
     * added or removed twice.
     */
    private var observing = false
    private var closed = false
    private var nextTokenId = 0L

    /**
     * The dialog must be tracked before refreshDialog runs, because refresh ignores untracked
     * dialogs. If the dialog is already in folder 1, refresh untracks it and drops its token set,
     * yet the token is still returned.
     */
    fun acquireRequestToken(dialogId: Long): ArchiveRequestToken? {
        checkAccess()
        if (closed) {
            return null
        }
        val token = ArchiveRequestToken(dialogId, nextTokenId++)
        tokensByDialog.getOrPut(dialogId) { linkedSetOf() }.add(token.tokenId)
        trackedDialogs += dialogId
        refreshDialog(dialogId)
        updateObserverRegistration()
        return token
    }

    /**
     * If the dialog was already untracked, no set is found, and only the observer registration is
     * recomputed. A second release of the same token does nothing more.
     */
    fun releaseRequestToken(requestToken: ArchiveRequestToken) {
        checkAccess()
        val tokens = tokensByDialog[requestToken.dialogId]
        tokens?.remove(requestToken.tokenId)
        if (tokens?.isEmpty() == true) {
            tokensByDialog.remove(requestToken.dialogId)
            trackedDialogs.remove(requestToken.dialogId)
            pendingRunnables.remove(requestToken.dialogId)?.let(AndroidUtilities::cancelRunOnUIThread)
        }
        updateObserverRegistration()
    }

    /**
     * Pending attempts are cancelled before the map is cleared, so none of them can fire after
     * close.
     */
    fun close() {
        checkAccess()
        if (closed) {
            return
        }
        closed = true
        unregisterObserver()
        pendingRunnables.values.forEach(AndroidUtilities::cancelRunOnUIThread)
        pendingRunnables.clear()
        trackedDialogs.clear()
        tokensByDialog.clear()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.dialogsNeedReload && account == this.account && !closed) {
            checkAccess()
            // Iterates over a copy because refreshDialog can remove entries from trackedDialogs
            // while the loop runs.
            trackedDialogs.toList().forEach(::refreshDialog)
            updateObserverRegistration()
        }
    }

    private fun checkAccess() {}

    private fun refreshDialog(dialogId: Long) {
        checkAccess()
        if (dialogId !in trackedDialogs || pendingRunnables.containsKey(dialogId)) {
            return
        }
        // A dialog not yet loaded is left tracked and unscheduled, so it is retried on the next
        // dialogsNeedReload.
        val dialog = MessagesController.getInstance(account).getDialog(dialogId) ?: return
        // Folder 1 is the archive folder.
        if (dialog.folder_id == 1) {
            untrackDialog(dialogId)
            muteDialog(dialogId)
            return
        }
        scheduleArchive(dialogId)
    }

    private fun scheduleArchive(dialogId: Long) {
        checkAccess()
        if (pendingRunnables.containsKey(dialogId)) {
            return
        }
        val runnable = Runnable { archiveDialog(dialogId) }
        // The runnable is stored before it is posted, so release or close can cancel it.
        pendingRunnables[dialogId] = runnable
        AndroidUtilities.runOnUIThread(
            runnable,
            300L
        )
    }

    private fun archiveDialog(dialogId: Long) {
        checkAccess()
        // A missing entry means the dialog was released after this attempt was posted.
        if (closed || pendingRunnables[dialogId] == null) {
            return
        }
        val messagesController = MessagesController.getInstance(account)
        val dialog = messagesController.getDialog(dialogId)
        // The dialog stays tracked with nothing pending, so the observer is re-enabled and a later
        // reload retries.
        if (dialog == null) {
            pendingRunnables.remove(dialogId)
            updateObserverRegistration()
            return
        }
        if (dialog.folder_id == 1) {
            pendingRunnables.remove(dialogId)
            untrackDialog(dialogId)
            muteDialog(dialogId)
            updateObserverRegistration()
            return
        }
        val archived = runCatching {
            messagesController.addDialogToFolder(dialogId, 1, -1, 0)
        }.isSuccess
        pendingRunnables.remove(dialogId)
        // When addDialogToFolder throws, the dialog stays tracked, and the observer resumes so a
        // later reload can try again.
        if (!archived) {
            updateObserverRegistration()
            return
        }
        untrackDialog(dialogId)
        muteDialog(dialogId)
        updateObserverRegistration()
    }

    private fun muteDialog(dialogId: Long) {
        checkAccess()
        // Any exception from muting is swallowed, so a failed mute never stops the dialog from
        // being untracked.
        runCatching {
            NotificationsController.getInstance(account).muteDialog(dialogId, 0, true)
        }
    }

    private fun untrackDialog(dialogId: Long) {
        checkAccess()
        trackedDialogs.remove(dialogId)
        // This drops every token for the dialog, so releasing those tokens later finds nothing to
        // remove.
        tokensByDialog.remove(dialogId)
    }

    // Observe dialog reloads only while some tracked dialog has no pending archive task.
    private fun updateObserverRegistration() {
        checkAccess()
        // Example: tracked {1, 2} with pending {1} means observe, while pending {1, 2} means stop
        // observing.
        val shouldObserve = trackedDialogs.any { it !in pendingRunnables } && !closed
        if (shouldObserve == observing) {
            return
        }
        val center = NotificationCenter.getInstance(account)
        if (shouldObserve) {
            center.addObserver(this, NotificationCenter.dialogsNeedReload)
        } else {
            center.removeObserver(this, NotificationCenter.dialogsNeedReload)
        }
        observing = shouldObserve
    }

    private fun unregisterObserver() {
        checkAccess()
        if (!observing) {
            return
        }
        NotificationCenter.getInstance(account)
            .removeObserver(this, NotificationCenter.dialogsNeedReload)
        observing = false
    }

}
