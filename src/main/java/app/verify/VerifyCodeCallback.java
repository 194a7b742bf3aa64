/*
 * Receives the verification code string once fetching it succeeds.
 */
package app.verify;

public interface VerifyCodeCallback {
    void onGetCodeSuccess(String verifyCode);
}
