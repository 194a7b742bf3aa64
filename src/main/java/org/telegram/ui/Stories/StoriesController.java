package org.telegram.ui.Stories;

import org.telegram.messenger.UserConfig;

import java.util.HashSet;

/** The stories of an account's peers: which are loading, and the loading of the next page. */
public class StoriesController {

    private static final StoriesController[] instances = new StoriesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    private final HashSet<Long> loading = new HashSet<>();
    private boolean hasMore = true;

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
}
