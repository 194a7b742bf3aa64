package cast.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.cast2.CastFeatures;

import com.google.android.gms.common.Feature;

import common.internal.api.ClientSettings;

/**
 * Binds to the Cast device controller service; 161 is passed to the base class as the service id.
 */
public final class CastClientImpl extends com.google.android.gms.common.internal.OooO0OO_2 {
     public CastClientImpl(Context context, Looper looper, ClientSettings settings,
               com.google.android.gms.common.api.OooO0o0_2.OooO0O0_2 callbacks,
               com.google.android.gms.common.api.OooO0o0_2.OooO0OO_2 connectionFailedListener) {
          super(context, looper, 161, settings, (com.google.android.gms.common.api.internal.OooO0o_2) callbacks,
                    (com.google.android.gms.common.api.internal.OooOOOO_2) connectionFailedListener);
     }

     @Override
     public final int OooOOOo() {
          // 12451000 is returned as the minimum service version this client needs.
          return 12451000;
     }

     @Override
     public final IInterface OooOo0o(IBinder binder) {
          // A null binder yields null rather than a proxy.
          if (binder == null) {
               return null;
          }
          // Reuses the local object when the service lives in the same process; otherwise it wraps
          // the binder in a proxy.
          IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
          if (localInterface instanceof CastServiceProxy) {
               return (CastServiceProxy)localInterface;
          }
          return new CastServiceProxy(binder);
     }

     @Override
     public final Feature[] OooOoO() {
          return CastFeatures.ALL_FEATURES;
     }

     @Override
     protected final String Oooo0O0() {
          return "com.google.android.gms.cast.internal.ICastService";
     }

     @Override
     protected final String Oooo0OO() {
          return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
     }

     @Override
     public final boolean OoooOOo() {
          return true;
     }
}
