/*
 * Builds a Map from the given Bundle, read under the key for mapping cast status codes to reason
 * codes, and keeps it in a final field.
 */
package app.cast.session;

import android.os.Bundle;

import java.util.Map;

public class CastStatusCodeMap {
	
	private final Map statusCodeMap;

	public CastStatusCodeMap(Bundle bundle) {
		super();
		statusCodeMap = com.google.android.gms.internal.cast.OooO.OooO00o(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
		}
	}
