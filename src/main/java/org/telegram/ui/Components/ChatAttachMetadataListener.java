/*
 * Receives a MetadataAnimator's callbacks for a ChatAttachAlert: only onItemChanged reaches the
 * alert, through its static onMetadataItemChanged, while the change check and the prepare, apply,
 * finish and force-apply callbacks go to DownloadManager with this listener.
 */
package org.telegram.ui.Components;

import animator.MetadataAnimator;
import animator.DownloadManager;

public final class ChatAttachMetadataListener implements MetadataAnimator.Callback {
    /**
     * The alert told about item changes; no other callback here passes it.
     */
    public final ChatAttachAlert alert;
    public ChatAttachMetadataListener(ChatAttachAlert alert) {
        this.alert = alert;
    }
    @Override
    public boolean hasChanges(MetadataAnimator item) {
        return DownloadManager.hasChanges(this, item);
    }
    @Override
    public boolean onApplyMetadataAnimation(MetadataAnimator item, float progress) {
        // Progress is passed on unchanged and the result comes from DownloadManager.
        return DownloadManager.onApplyMetadataAnimation(this, item, progress);
    }
    @Override
    public void onFinishMetadataAnimation(MetadataAnimator item, boolean applied) {
        DownloadManager.onFinishMetadataAnimation(this, item, applied);
    }
    @Override
    public void onForceApplyChanges(MetadataAnimator item) {
        DownloadManager.onForceApplyChanges(this, item);
    }
    @Override
    public final void onItemChanged(MetadataAnimator item) {
        ChatAttachAlert.onMetadataItemChanged(alert, item);
    }
    @Override
    public void onPrepareMetadataAnimation(MetadataAnimator item) {
        DownloadManager.onPrepareMetadataAnimation(this, item);
    }
}
