package signin;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

/* Callback interface for com.google.android.gms.signin.internal.ISignInCallbacks.
 */ 
public interface SignInCallbacks extends IInterface
{
    /* Receives the object delivered by transaction code 8.
     * @param profile the object read from the transaction.
     */
    void onAccountResolved(zak profile);
}
