/*
 * Connection client for the cast device controller service. It names the service descriptor and
 * bind action, wraps the returned binder in CastServiceProxy, and reports the supported features
 * and minimum service APK version to its GmsClient base.
 */
package cast.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.cast2.CastFeatures;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;

public final class CastClientImpl extends com.google.android.gms.common.internal.GmsClient {
     public CastClientImpl(Context context, Looper looper, ClientSettings settings,
               com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
               com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
          // The listeners are cast to the internal callback types, so arguments that do not
          // implement them fail here with ClassCastException; 161 is passed to the base unchanged.
          super(context, looper, 161, settings, (com.google.android.gms.common.api.internal.ConnectionCallbacks) callbacks,
                    (com.google.android.gms.common.api.internal.OnConnectionFailedListener) connectionFailedListener);
     }

     @Override
     public final int getMinApkVersion() {
          return 12451000;
     }

     @Override
     public final IInterface createServiceInterface(IBinder binder) {
          if (binder == null) {
               return null;
          }
          // A same-process binder may already return a CastServiceProxy as its local interface,
          // and that proxy is reused. Any other binder, including a remote one, is wrapped in a
          // new proxy.
          IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
          if (localInterface instanceof CastServiceProxy) {
               return localInterface;
          }
          return new CastServiceProxy(binder);
     }

     @Override
     public final Feature[] getApiFeatures() {
          return CastFeatures.ALL_FEATURES;
     }

     @Override
     protected final String getServiceDescriptor() {
          // Must match the descriptor queried in createServiceInterface, or no local interface
          // will be found.
          return "com.google.android.gms.cast.internal.ICastService";
     }

     @Override
     protected final String getStartServiceAction() {
          return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
     }

     @Override
     public final boolean usesClientTelemetry() {
          return true;
     }
}
