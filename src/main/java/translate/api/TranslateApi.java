package translate.api;

import app.annotations.Body;
import app.annotations.Summary;
import app.call.ApiCall;

import org.json.JSONObject;

public interface TranslateApi {

    /**
     * Builds a call to the translate_multi path, with the given JSON as the body.
     */
    @Summary("/message/translate_multi")
    ApiCall<JSONObject> translateMulti(@Body JSONObject body);

}
