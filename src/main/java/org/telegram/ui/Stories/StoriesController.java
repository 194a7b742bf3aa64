package org.telegram.ui.Stories;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** The stories of an account's peers: which are loading, and the loading of the next page. */
public class StoriesController {

    private static final StoriesController[] instances = new StoriesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    private final HashSet<Long> loading = new HashSet<>();
    private boolean hasMore = true;
    private final StoriesStorage storiesStorage = new StoriesStorage();
    private final ArrayList<Long> dialogListStories = new ArrayList<>();
    private String state;
    private boolean loadingAll;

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

    /** Asks the server for the peer's active stories; storiesUpdated tells when they are in. */
    public void loadPeerStories(long dialogId) {
        TL_stories.TL_stories_getPeerStories req = new TL_stories.TL_stories_getPeerStories();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TL_stories.TL_stories_peerStories) {
                TL_stories.TL_stories_peerStories res = (TL_stories.TL_stories_peerStories) response;
                MessagesController.getInstance(currentAccount).putUsers(res.users, false);
                MessagesController.getInstance(currentAccount).putChats(res.chats, false);
                storiesStorage.setStories(res.stories);
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.storiesUpdated);
            }
        }));
    }

    /** Asks for the next page of peers with stories; they join the list of peers, and storiesUpdated tells when. */
    public void loadNextStories(boolean hidden) {
        if (loadingAll || !hasMore) {
            return;
        }
        loadingAll = true;
        TL_stories.TL_stories_getAllStories req = new TL_stories.TL_stories_getAllStories();
        req.next = state != null;
        req.state = state;
        req.hidden = hidden;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingAll = false;
            if (response instanceof TL_stories.TL_stories_allStories) {
                TL_stories.TL_stories_allStories res = (TL_stories.TL_stories_allStories) response;
                MessagesController.getInstance(currentAccount).putUsers(res.users, false);
                MessagesController.getInstance(currentAccount).putChats(res.chats, false);
                for (TL_stories.PeerStories peer : res.peer_stories) {
                    long dialogId = storiesStorage.setStories(peer);
                    if (!dialogListStories.contains(dialogId)) {
                        dialogListStories.add(dialogId);
                    }
                }
                state = res.state;
                hasMore = res.has_more;
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.storiesUpdated);
            }
        }));
    }

    /** The peers with stories that the pages loaded so far hold, in the server's order. */
    public ArrayList<Long> getDialogListStories() {
        return dialogListStories;
    }

    /** The peer's stories that are known, oldest first. */
    public ArrayList<TL_stories.StoryItem> getStories(long dialogId) {
        return storiesStorage.getStories(dialogId);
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

        /** Keeps the stories that a peer has now in place of those known before; gives the peer's dialog id. */
        public synchronized long setStories(TL_stories.PeerStories peer) {
            long dialogId = MessageObject.getPeerId(peer.peer);
            stories.remove(dialogId);
            for (TL_stories.StoryItem story : peer.stories) {
                story.dialogId = dialogId;
                putStory(dialogId, story);
            }
            return dialogId;
        }

        public synchronized ArrayList<TL_stories.StoryItem> getStories(long dialogId) {
            ArrayList<TL_stories.StoryItem> list = new ArrayList<>(stories.getOrDefault(dialogId, new HashMap<>()).values());
            list.sort((a, b) -> Integer.compare(a.id, b.id));
            return list;
        }
    }
}
