package aicheck.ui;

import com.lanmerex.gpt.AiResult;

import app.api.ApiCall;

import app.annotations.Summary;

import app.annotations.Body;

import org.json.JSONObject;

public interface AiInfoService {

    /**
     * Posts a JSON body and returns a call that yields an AiResult.
     */
    @Summary("/ai/set_info")
    ApiCall<AiResult> setInfo(@Body JSONObject body);
}
