/*
 * Contract for reading the current account number and setting an account key.
 */
package app.account;

public interface AccountBridge {
    int getCurrentAccount();
    void setAccountKey(String key);
}
