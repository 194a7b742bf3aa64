package org.telegram.ui.Components;

import org.telegram.ui.Stories.StoryViewer;

/**
 * The place a story viewer opened from a chat's header animates from and back to: the header's
 * avatar (its name keeps the one the app's story place provider refers to).
 */
public class ChatAvatarContainer$1$1 {

    public final ChatAvatarContainer avatarContainer;

    public ChatAvatarContainer$1$1(ChatAvatarContainer avatarContainer) {
        this.avatarContainer = avatarContainer;
    }

    /** Puts the header's avatar into the holder; false while the header shows none. */
    public static boolean findStoryView(ChatAvatarContainer$1$1 place, long dialogId, int messageId, int storyId, int type, StoryViewer.TransitionViewHolder holder) {
        if (place == null || place.avatarContainer == null || holder == null) {
            return false;
        }
        BackupImageView avatar = place.avatarContainer.getAvatarImageView();
        if (avatar == null || !avatar.isAttachedToWindow()) {
            return false;
        }
        holder.view = avatar;
        holder.storyId = storyId;
        holder.alpha = 1f;
        return true;
    }
}
