/*
 * Adapts a ChatAvatarContainer$1$1 to StoryViewer.PlaceProvider: findView hands the lookup to that
 * container's static findStoryView, while loadNext and preLayout pass this provider itself to
 * Body.
 */
package org.telegram.ui.Components;

import org.telegram.ui.Stories.StoryViewer;
import org.telegram.ui.Stories.Body;

public final class AvatarPlaceProvider implements StoryViewer.PlaceProvider {
    /**
     * Fixed at construction and passed first to findStoryView on each findView call.
     */
    public final ChatAvatarContainer$1$1 container;

    public AvatarPlaceProvider(ChatAvatarContainer$1$1 container) {
        this.container = container;
    }

    @Override
    public final boolean findView(
            long peerId,
            int storyId,
            int locationOnScreen,
            int currentAccount,
            StoryViewer.TransitionViewHolder holder
    ) {
        // Returns findStoryView's answer unchanged; the holder goes through as given.
        return ChatAvatarContainer$1$1.findStoryView(
                container,
                peerId,
                storyId,
                locationOnScreen,
                currentAccount,
                holder
        );
    }

    @Override
    public void loadNext(boolean forward) {
        Body.loadNext(this, forward);
    }

    @Override
    public void preLayout(long peerId, int storyId, Runnable callback) {
        Body.preLayout(this, peerId, storyId, callback);
    }
}
