/*
 * Keeps the framework object passed to its constructor in a final field for the holder's lifetime.
 */
package app.cast.session;

public class CastFrameworkHolder {
	
	private final com.google.android.gms.cast.framework.OooO0O0_2 frameworkContext;

	public CastFrameworkHolder(com.google.android.gms.cast.framework.OooO0O0_2 frameworkContext) {
		this.frameworkContext = frameworkContext;
		}
	}
