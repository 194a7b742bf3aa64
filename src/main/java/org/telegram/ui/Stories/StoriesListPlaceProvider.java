package org.telegram.ui.Stories;

import org.telegram.ui.Components.RecyclerListView;

/** The place provider of a list of peers with stories; it can load more peers page by page. */
public class StoriesListPlaceProvider implements StoryViewer.PlaceProvider {

    /** Told to load the next page of peers. */
    public interface LoadNextInterface {
        void loadNext(boolean forward);
    }

    private final RecyclerListView recyclerListView;
    private final boolean hiddenArchive;
    private LoadNextInterface loadNextInterface;
    public boolean onlySelfStories;
    public boolean onlyUnreadStories;
    public boolean hasPaginationParams;

    public static StoriesListPlaceProvider of(RecyclerListView recyclerListView, boolean hiddenArchive) {
        return new StoriesListPlaceProvider(recyclerListView, hiddenArchive);
    }

    public StoriesListPlaceProvider(RecyclerListView recyclerListView, boolean hiddenArchive) {
        this.recyclerListView = recyclerListView;
        this.hiddenArchive = hiddenArchive;
    }

    public StoriesListPlaceProvider with(LoadNextInterface value) {
        loadNextInterface = value;
        return this;
    }

    public StoriesListPlaceProvider setPaginationParaments(boolean hasPaginationParams, boolean onlyUnreadStories, boolean onlySelfStories) {
        this.hasPaginationParams = hasPaginationParams;
        this.onlyUnreadStories = onlyUnreadStories;
        this.onlySelfStories = onlySelfStories;
        return this;
    }

    @Override
    public boolean findView(long dialogId, int messageId, int storyId, int type, StoryViewer.TransitionViewHolder holder) {
        return false;
    }

    @Override
    public void loadNext(boolean forward) {
        if (loadNextInterface != null) {
            loadNextInterface.loadNext(forward);
        }
    }
}
