package app.channel.registry;

import app.chatlist.base.KeyData;

/**
 * The key of one size bit (1, 2, 4 ... 512) that DaoRegistry hands to a BitmaskSelector.
 */
public final class SizeDao extends KeyData {
    public SizeDao(int size) {
        super(size);
    }
}
