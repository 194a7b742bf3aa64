/*
 * Declares two lookups that take a Context: one returns a raw List of additional session
 * providers, the other returns the CastOptions to use.
 */
package app.cast.session;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

public interface CastOptionsProvider {
	
	public List getAdditionalSessionProviders(Context context);

	public CastOptions getCastOptions(Context context);
	}
