package org.telegram.tgnet.json;

import org.json.JSONObject;

/**
 * Hands the JSON fields of a TL object to TLObject.deserializeFromJson.
 */
public class TLJsonParser {

    public final JSONObject json;

    public TLJsonParser(JSONObject json) {
        this.json = json;
    }
}
