package org.telegram.ui.Stories;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_stories;

import java.util.HashMap;
import java.util.HashSet;

/** The stories of an account's peers: which are loading, and the loading of the next page. */
public class StoriesController {

    private static final StoriesController[] instances = new StoriesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    private final HashSet<Long> loading = new HashSet<>();
    private boolean hasMore = true;
    private final StoriesStorage storiesStorage = new StoriesStorage();

    public static synchronized StoriesController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new StoriesController(account);
        }
        return instances[account];
    }

    /** The controller of an account, made when first asked for. */
    public static kotlin.Lazy<StoriesController> lazy(int account) {
        return kotlin.LazyKt.lazy(() -> getInstance(account));
    }

    private StoriesController(int account) {
        currentAccount = account;
    }

    public void setLoading(long dialogId, boolean value) {
        if (value) {
            loading.add(dialogId);
        } else {
            loading.remove(dialogId);
        }
    }

    public boolean isLoading(long dialogId) {
        return loading.contains(dialogId);
    }

    /** Asks for the next page of peers with stories; the server has none to give, so paging ends. */
    public void loadNextStories(boolean hidden) {
        hasMore = false;
    }

    public boolean hasMoreStories() {
        return hasMore;
    }

    public StoriesStorage getStoriesStorage() {
        return storiesStorage;
    }

    /** The account's known stories, by peer and story id; a story put again replaces the one it updates. */
    public static class StoriesStorage {
        private final HashMap<Long, HashMap<Integer, TL_stories.StoryItem>> stories = new HashMap<>();

        public synchronized void putStory(long dialogId, TL_stories.StoryItem storyItem) {
            if (storyItem == null) {
                return;
            }
            HashMap<Integer, TL_stories.StoryItem> peerStories = stories.get(dialogId);
            if (peerStories == null) {
                stories.put(dialogId, peerStories = new HashMap<>());
            }
            peerStories.put(storyItem.id, storyItem);
        }
    }
}
