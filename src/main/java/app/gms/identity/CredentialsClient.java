/*
 * Configures a Google Play services client for the credentials service. At construction it copies
 * the caller's options, stamps them with a freshly generated log session id and keeps the result.
 * Those options travel as a bundle with each service request, and a connected binder is turned
 * into a CredentialsService interface.
 */
package app.gms.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.auth.CredentialsOptions;
import app.auth.CredentialsOptionsBuilder;
import com.google.android.gms.common.internal.ClientSettings;

public final class CredentialsClient extends com.google.android.gms.common.internal.GmsClient {
	private final CredentialsOptions credentialsOptions;
	
	public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings, CredentialsOptions options,
							 com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
							 com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		super(context, looper, 68, clientSettings, connectionCallbacks, connectionFailedListener);
		
		// Null options fall back to CredentialsOptions.DEFAULT before the builder is seeded from
		// them.
		CredentialsOptionsBuilder options2 = new CredentialsOptionsBuilder(options == null ? CredentialsOptions.DEFAULT : options);
		// Each client that is constructed gets its own nonce as its session id, even when two
		// clients are built from the same options.
		options2.setLogSessionId(NonceGenerator.generateNonce());
		
		credentialsOptions = new CredentialsOptions(options2);
	}
	
	@Override
	public final int getMinApkVersion() {
		return 12_800_000;
	}

	@Override
	protected final IInterface createServiceInterface(IBinder iBinder) {
		if (iBinder == null)
			return null;
		
		IInterface service =
			iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
		if (service instanceof CredentialsService)
			return (CredentialsService) service;
		
		return new CredentialsService(iBinder);
	}
	
	@Override
	protected final Bundle getGetServiceRequestExtraArgs() {
		// toBundle runs on every call and builds a bundle from the options fixed at construction.
		return credentialsOptions.toBundle();
	}

	@Override
	protected final String getServiceDescriptor() {
		return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
	}
	
	@Override
	protected final String getStartServiceAction() {
		return "com.google.android.gms.auth.api.credentials.service.START";
	}
}
