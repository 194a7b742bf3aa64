/*
 * Immutable Result that pairs a signed-in account with the Status of the call that produced it.
 * Neither constructor argument is checked, so getAccount returns null whenever null was passed in.
 */
package auth.signin.result;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class SignInAccountResult implements Result {

    private final GoogleSignInAccount account;

    private final Status status;

    public SignInAccountResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    @Override
    public Status getStatus() {
        return status;
    }

}
