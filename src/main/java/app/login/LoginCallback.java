/*
 * Two-outcome listener told of a confirm or a cancel, with no data passed.
 */
package app.login;

public interface LoginCallback {
    void onConfirm();
    void onCancel();
}
