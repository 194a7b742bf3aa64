package app.webauth;

import org.telegram.messenger.UserConfig;

/**
 * Provides the selected account's state.
 */
public final class AccountState {

    public static final AccountState INSTANCE = new AccountState();

    private AccountState() {
    }

    /**
     * 返回当前选中的账号 id（无论是否已登录）
     */
    public final int getSelectedAccountId() {
        // Both branches yield selectedAccount, so the id comes back whether or not the client is
        // activated.
        return UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()
                ? UserConfig.selectedAccount
                : UserConfig.selectedAccount;
    }

    /**
     * Reads activation only for the currently selected account.
     */
    public final boolean isClientActivated2() {
        return UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated();
    }

    /** Whether the selected account is signed in (isClientActivated2, as its callers name it). */
    public static boolean isLogin() {
        return INSTANCE.isClientActivated2();
    }

    /** The selected account's index (getSelectedAccountId, as its callers name it). */
    public static int currentId() {
        return INSTANCE.getSelectedAccountId();
    }

    public static int currentAccount() {
        return INSTANCE.getSelectedAccountId();
    }

}
