package org.telegram.ui.Stars;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_stars;

import java.util.ArrayList;

/** The star gifts that an account's user owns. */
public class StarsController {

    private static final StarsController[] instances = new StarsController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    public final ArrayList<TL_stars.StarGift> userGifts = new ArrayList<>();

    public static synchronized StarsController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new StarsController(account);
        }
        return instances[account];
    }

    private StarsController(int account) {
        currentAccount = account;
    }

    /** The gift of that id among the user's own, or null. */
    public TL_stars.StarGift findUserStarGift(long giftId) {
        for (TL_stars.StarGift gift : userGifts) {
            if (gift.id == giftId) {
                return gift;
            }
        }
        return null;
    }
}
