/*
 * Configures a Google Play services client for the credential-saving service. It supplies the
 * service descriptor, start action, feature list and an extras bundle, and turns the connected
 * binder into a CredentialSavingProxy. The GmsClient superclass calls these overrides while
 * binding, and the extras bundle is the only per-instance state.
 */
package app.gms.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import auth.identity.IdentityNoOptions;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class CredentialSavingClient extends com.google.android.gms.common.internal.GmsClient {
	private final Bundle extras;
	
	public CredentialSavingClient(Context context, Looper looper,
								  IdentityNoOptions identityOptions, ClientSettings clientSettings,
								  ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
		super(context, looper, 223, clientSettings, connectionCallbacks, connectionFailedListener);
		// One empty bundle is created for each client, and that same instance is returned for
		// every service request.
		this.extras = new Bundle();
	}
	
	@Override
	public final int getMinApkVersion() {
		return 17_895_000;
	}
	
	@Override
	protected final IInterface createServiceInterface(IBinder iBinder) {
		// A null binder gives a null interface rather than a proxy.
		if (iBinder == null)
			return null;
		
		IInterface service =
			iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
		// queryLocalInterface returns an object only when the service lives in this process;
		// otherwise a new proxy wraps the remote binder.
		if (service instanceof CredentialSavingProxy)
			return (CredentialSavingProxy) service;
		
		return new CredentialSavingProxy(iBinder);
	}
	
	@Override
	public final Feature[] getApiFeatures() {
		return SignInFeatures.features;
	}
	
	@Override
	protected final Bundle getGetServiceRequestExtraArgs() {
		return this.extras;
	}
	
	@Override
	protected final String getServiceDescriptor() {
		return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
	}
	
	@Override
	protected final String getStartServiceAction() {
		return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
	}

	@Override
	protected final boolean getUseDynamicLookup() {
		return true;
	}

	@Override
	public final boolean usesClientTelemetry() {
		return true;
	}
}
