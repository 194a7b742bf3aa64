package playservices;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services on a device (a device service, not rebuilt). The clients' served
 * GmsClient binds to it by its action and asks its service broker for one service by id; the broker
 * answers with that service's binder, which answers each call from its inputs, as a device without
 * accounts, paired devices or location fix would, with one plain Cast receiver (CastReceiver) on its
 * network. An id it does not serve gets API_UNAVAILABLE.
 */
public class PlayServicesService extends Service {
  /** ConnectionResult.API_UNAVAILABLE. */
  static final int API_UNAVAILABLE = 16;

  private final Map<Integer, IBinder> services = new HashMap<>();
  private final Broker broker = new Broker();
  private final CastReceiver castReceiver = new CastReceiver();

  @Override
  public IBinder onBind(Intent intent) {
    return broker;
  }

  /** The binder of one Play-services API, by the service id that its client asks for. */
  IBinder service(int serviceId) {
    IBinder binder = services.get(serviceId);
    if (binder == null) {
      binder = create(serviceId);
      if (binder != null) {
        services.put(serviceId, binder);
      }
    }
    return binder;
  }

  private IBinder create(int serviceId) {
    switch (serviceId) {
      case AppSetService.ID:
        return new AppSetService(this);
      case SafetyNetService.ID:
        return new SafetyNetService(this);
      case SmsRetrieverService.ID:
        return new SmsRetrieverService(this);
      case Fido2Service.ID:
        return new Fido2Service(this);
      case ModuleInstallService.ID:
        return new ModuleInstallService(this);
      case RestoreCredentialService.ID:
        return new RestoreCredentialService(this);
      case LocationService.ID:
        return new LocationService(this);
      case IdentityCredentialService.ID:
        return new IdentityCredentialService(this);
      case WalletService.ID:
        return new WalletService(this);
      case RecaptchaService.ID:
        return new RecaptchaService(this);
      case IdentitySignInService.ID:
        return new IdentitySignInService(this);
      case CastService.ID:
        return new CastService();
      default:
        return null;
    }
  }

  /** IGmsServiceBroker: getService(IGmsCallbacks, GetServiceRequest) is transaction 46. */
  private final class Broker extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.IGmsServiceBroker";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 46) {
        return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(DESCRIPTOR);
      IBinder callbacks = data.readStrongBinder();
      int serviceId = -1;
      Feature[] features = null;
      Bundle extras = new Bundle();
      if (data.readInt() != 0) {
        // GetServiceRequest: field 2 is the service id, field 7 the client's extras, field 11 the API's features.
        int end = SafeParcelReader.validateObjectHeader(data);
        while (data.dataPosition() < end) {
          int header = SafeParcelReader.readHeader(data);
          int field = SafeParcelReader.getFieldId(header);
          if (field == 2) {
            serviceId = SafeParcelReader.readInt(data, header);
          } else if (field == 7) {
            extras = SafeParcelReader.createBundle(data, header);
          } else if (field == 11) {
            features = SafeParcelReader.createTypedArray(data, header, Feature.CREATOR);
          } else {
            SafeParcelReader.skipUnknownField(data, header);
          }
        }
      }
      // Each Cast device connection gets its own controller, which answers through that connection's listener.
      IBinder service = serviceId == CastDeviceService.ID ? new CastDeviceService(castReceiver, extras) : service(serviceId);
      // IGmsCallbacks.onPostInitCompleteWithConnectionInfo (3): status, binder, ConnectionInfo whose
      // field 2 lists the features that the service offers (those the client asked for).
      Parcel out = Parcel.obtain();
      try {
        out.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        out.writeInt(service == null ? API_UNAVAILABLE : 0);
        out.writeStrongBinder(service);
        out.writeInt(1);
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBundle(out, 1, new Bundle(), false);
        SafeParcelWriter.writeTypedArray(out, 2, service == null ? null : features, 0, false);
        SafeParcelWriter.finishObjectHeader(out, start);
        callbacks.transact(3, out, null, IBinder.FLAG_ONEWAY);
      } finally {
        out.recycle();
      }
      if (reply != null) {
        reply.writeNoException();
      }
      return true;
    }
  }
}
