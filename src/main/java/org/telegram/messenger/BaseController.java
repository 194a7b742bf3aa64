package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;

/**
 * The base of the per-account controllers: knows its account and reaches the account's other
 * controllers through it.
 */
public class BaseController {

    public final int currentAccount;
    private AccountInstance parentAccountInstance;

    public BaseController(int num) {
        parentAccountInstance = AccountInstance.getInstance(num);
        currentAccount = num;
    }

    public final AccountInstance getAccountInstance() {
        return parentAccountInstance;
    }

    public final MessagesController getMessagesController() {
        return parentAccountInstance.getMessagesController();
    }

    public final ContactsController getContactsController() {
        return parentAccountInstance.getContactsController();
    }

    public final MediaDataController getMediaDataController() {
        return parentAccountInstance.getMediaDataController();
    }

    public final ConnectionsManager getConnectionsManager() {
        return parentAccountInstance.getConnectionsManager();
    }

    public final MessagesStorage getMessagesStorage() {
        return parentAccountInstance.getMessagesStorage();
    }

    public final SendMessagesHelper getSendMessagesHelper() {
        return parentAccountInstance.getSendMessagesHelper();
    }

    public final FileLoader getFileLoader() {
        return parentAccountInstance.getFileLoader();
    }

    public final DownloadController getDownloadController() {
        return parentAccountInstance.getDownloadController();
    }

    public final NotificationsController getNotificationsController() {
        return parentAccountInstance.getNotificationsController();
    }

    public final NotificationCenter getNotificationCenter() {
        return parentAccountInstance.getNotificationCenter();
    }

    public final UserConfig getUserConfig() {
        return parentAccountInstance.getUserConfig();
    }

    public final int getCurrentAccount() {
        return currentAccount;
    }
}
