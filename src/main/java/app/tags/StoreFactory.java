/*
 * Builds a page store for one account and dialog. It takes the shared dispatcher set from the
 * issue manager and the account's shield tracker, and turns the config into a keyword filter. It
 * then wires these into a message search feed together with a video search, a classifier and a
 * group builder.
 */
package app.tags;

import app.dialog.sync.IssueManager;
import app.dispatch.DispatcherSet;
import app.hashtags.KeywordFilter;
import app.hashtags.MessageClassifier;
import app.hashtags.MessageGroupBuilder;
import app.hashtags.MessageSearchFeed;
import app.hashtags.PageStore;
import app.hashtags.PagingMapper;
import app.hashtags.TelegramVideoSearch;
import app.hashtags.WatchVideoConfigInput;
import shield.AccountHub;
import shield.MessageShieldService;

public final class StoreFactory {
    public static final StoreFactory INSTANCE = new StoreFactory();

    private StoreFactory() {
    }

    public final PageStore create(int account, long dialogId, WatchVideoConfigInput config) {
        DispatcherSet ext = IssueManager.INSTANCE.getOptions();

        // The same tracker goes to both the classifier and the feed, and the same dispatcher set
        // goes to both the video search and the feed.
        MessageShieldService sh = AccountHub.Companion.getInstance(account).getTracker();
        KeywordFilter map = PagingMapper.INSTANCE.map(config);
        return new MessageSearchFeed(account, dialogId, new TelegramVideoSearch(account, ext), new MessageClassifier(sh), new MessageGroupBuilder(map),
                sh, ext
        );
    }
}
