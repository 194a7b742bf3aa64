/*
 * Mutable holder pairing a MediaError with a JSONObject of custom data.
 */
package cast.client;

import com.google.android.gms.cast.MediaError;

import org.json.JSONObject;

public final class MediaResponseData {
    public MediaError error;
    public JSONObject customData;
}
