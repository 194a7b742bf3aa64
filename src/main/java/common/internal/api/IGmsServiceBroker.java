/*
 * Binder interface whose one call sends a GetServiceRequest along with the callbacks that receive
 * the reply.
 */
package common.internal.api;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface IGmsServiceBroker extends IInterface {
   void getService(IServiceCallbacks callbacks, GetServiceRequest request);
}
