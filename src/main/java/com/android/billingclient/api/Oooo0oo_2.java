/*
 * Requires a "type" string in the given JSON object and discards its value; if the key is missing,
 * getString throws JSONException.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Oooo0oo_2 {
    Oooo0oo_2(JSONObject jSONObject) throws JSONException {
        jSONObject.getString("type");
    }
}
