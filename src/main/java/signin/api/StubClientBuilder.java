package signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO0o0_2;

import common.internal.api.ClientSettings;

/**
 * Building through this builder never returns a client.
 */
final class StubClientBuilder extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooO0o_2 OooO0OO(Context context, Looper looper, ClientSettings clientSettings, Object options, OooO0o0_2.OooO0O0_2 connectionCallbacks, OooO0o0_2.OooO0OO_2 connectionFailedListener) {
        android.support.v4.media.OooO00o_2.OooO00o(options);
        int i = com.google.android.gms.signin.internal.OooO00o_2.OoooOoo;
        // Always throws NullPointerException.
        throw null;
    }
}
