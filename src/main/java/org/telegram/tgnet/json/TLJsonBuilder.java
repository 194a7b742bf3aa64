package org.telegram.tgnet.json;

import org.json.JSONObject;

/**
 * Collects the fields of a TL object as JSON (TLObject.serializeToJson).
 */
public class TLJsonBuilder {

    public final JSONObject json = new JSONObject();
}
