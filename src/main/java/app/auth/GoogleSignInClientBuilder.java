package app.auth;

import android.content.Context;
import android.os.Looper;

import auth.signin.internal.SignInClientImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o0_2;

import common.internal.api.ClientSettings;

import java.util.Collections;
import java.util.List;

final class GoogleSignInClientBuilder extends OooO00o_2.OooO00o_3
{
    @Override
    public final List OooO00o(Object object)
    {
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)object;
        if (googleSignInOptions == null) {
            return Collections.EMPTY_LIST;
        }
        return googleSignInOptions.o0000O0();
    }

    @Override
    public final OooO00o_2.OooO0o_2 OooO0OO(Context context, Looper looper, ClientSettings clientSettings, Object o, OooO0o0_2.OooO0O0_2 connectionCallbacks, OooO0o0_2.OooO0OO_2 connectionFailedListener)
    {
        // Cast fails with ClassCastException for any options type other than GoogleSignInOptions.
        final GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions)o;
        return new SignInClientImpl(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }
}
