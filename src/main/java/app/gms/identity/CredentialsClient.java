package app.gms.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.auth.CredentialsOptions;
import app.auth.CredentialsOptionsBuilder;
import common.internal.api.ClientSettings;

/**
 * Client for the credentials service, whose connection bundle always carries a freshly generated
 * nonce.
 */
public final class CredentialsClient extends com.google.android.gms.common.internal.OooO0OO_2 {
	private final CredentialsOptions credentialsOptions;
	
	public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings, CredentialsOptions options,
							 com.google.android.gms.common.api.OooO0o0_2.OooO0O0_2 connectionCallbacks,
							 com.google.android.gms.common.api.OooO0o0_2.OooO0OO_2 connectionFailedListener) {
		// Passes 68 as the service id to the base client.
		super(context, looper, 68, clientSettings, connectionCallbacks, connectionFailedListener);
		
		// A null options argument falls back to CredentialsOptions.DEFAULT before the nonce is
		// set.
		CredentialsOptionsBuilder options2 = new CredentialsOptionsBuilder(options == null ? CredentialsOptions.DEFAULT : options);
		// Each client instance gets its own nonce, so two clients never share one bundle value by
		// construction.
		options2.forceSaveDialog(NonceGenerator.generateNonce());
		
		credentialsOptions = new CredentialsOptions(options2);
	}
	
	@Override
	public final int OooOOOo() {
		return 12_800_000;
	}

	@Override
	protected final IInterface OooOo0o(IBinder iBinder) {
		// Without a binder there is no service interface to return.
		if (iBinder == null)
			return null;
		
		IInterface service =
			iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
		// An in-process binder is reused as is; a remote one is wrapped in a new proxy.
		if (service instanceof CredentialsService)
			return (CredentialsService) service;
		
		return new CredentialsService(iBinder);
	}
	
	@Override
	protected final Bundle OooOooo() {
		return credentialsOptions.toBundle();
	}

	@Override
	protected final String Oooo0O0() {
		return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
	}
	
	@Override
	protected final String Oooo0OO() {
		return "com.google.android.gms.auth.api.credentials.service.START";
	}
}
