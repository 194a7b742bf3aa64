package app.gms.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import auth.identity.IdentityNoOptions;
import common.internal.api.ClientSettings;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.OooO0o_2;
import com.google.android.gms.common.api.internal.OooOOOO_2;

/**
 * Client for the credential saving service, using service id 223 and an empty extras bundle.
 */
public final class CredentialSavingClient extends com.google.android.gms.common.internal.OooO0OO_2 {
	private final Bundle extras;
	
	public CredentialSavingClient(Context context, Looper looper,
								  IdentityNoOptions identityOptions, ClientSettings clientSettings,
								  OooO0o_2 connectionCallbacks, OooOOOO_2 connectionFailedListener) {
		super(context, looper, 223, clientSettings, connectionCallbacks, connectionFailedListener);
		// The bundle starts empty and is returned as the connection extras; identityOptions is not
		// read.
		this.extras = new Bundle();
	}
	
	@Override
	public final int OooOOOo() {
		return 17_895_000;
	}
	
	@Override
	protected final IInterface OooOo0o(IBinder iBinder) {
		// Without a binder there is no service interface to return.
		if (iBinder == null)
			return null;
		
		IInterface service =
			iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ICredentialSavingService");
		// An in-process binder is reused as is; a remote one is wrapped in a new proxy.
		if (service instanceof CredentialSavingProxy)
			return (CredentialSavingProxy) service;
		
		return new CredentialSavingProxy(iBinder);
	}
	
	@Override
	public final Feature[] OooOoO() {
		return SignInFeatures.features;
	}
	
	@Override
	protected final Bundle OooOooo() {
		return this.extras;
	}
	
	@Override
	protected final String Oooo0O0() {
		return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
	}
	
	@Override
	protected final String Oooo0OO() {
		return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
	}

	@Override
	protected final boolean Oooo0oO() {
		return true;
	}

	@Override
	public final boolean OoooOOo() {
		return true;
	}
}
