package app.asr;

import com.lanmerex.record.Voice2TextRequest;
import com.lanmerex.record.Voice2TextResponse;

import app.annotations.Body;
import app.annotations.Summary;
import app.call.ApiCall;

/**
 * Speech recognition endpoint: posts a voice-to-text request to the recognition path.
 */
public interface AsrApi {
    @Summary("/asr/recognition")
    ApiCall<Voice2TextResponse> recognize(@Body Voice2TextRequest request);
}
