package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO0o0_2;

import common.internal.api.ClientSettings;

final class SignInClientBuilder extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0OO(Context context, Looper looper, ClientSettings clientSettings, Object options, OooO0o0_2.OooO0O0_2 connectionCallbacks, OooO0o0_2.OooO0OO_2 connectionFailedListener) {
        // The cast fails with ClassCastException if options is another type; the result is not
        // passed on.
        SignInOptions signInOptions = (SignInOptions) options;
        // The fourth argument is derived from the same client settings.
        return new com.google.android.gms.signin.internal.OooO00o_2(context, looper, true, clientSettings, com.google.android.gms.signin.internal.OooO00o_2.oo000o(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
