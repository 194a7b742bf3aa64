/*
 * Keeps the cast options, a framework object and a CastApiClient given to its constructor in final
 * fields, along with its own logger.
 */
package app.cast.session;

import com.google.android.gms.cast.framework.CastOptions;

import cast.client.CastApiClient;
import cast.client.TagLogger;

public class PrecacheManager {
	
	/**
	 * Declared as an instance field, so each manager creates its own TagLogger.
	 */
	private final TagLogger LOG = new TagLogger("PrecacheManager");
	private final CastOptions castOptions;
	private final com.google.android.gms.cast.framework.OooO0O0_2 frameworkContext;
	private final CastApiClient sessionHandler;

	public PrecacheManager(CastOptions castOptions, com.google.android.gms.cast.framework.OooO0O0_2 frameworkContext, CastApiClient sessionManager) {
		this.castOptions = castOptions;
		this.frameworkContext = frameworkContext;
		// The constructor's sessionManager argument is stored as sessionHandler.
		this.sessionHandler = sessionManager;
		}
	}
