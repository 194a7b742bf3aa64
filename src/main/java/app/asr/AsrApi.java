package app.asr;

import com.lanmerex.record.Voice2TextRequest;
import com.lanmerex.record.Voice2TextResponse;

import app.annotations.OooOOOO_2;

/**
 * Speech recognition endpoint: posts a voice-to-text request to the recognition path.
 */
public interface AsrApi {
    @OooOOOO_2("/asr/recognition")
    o0Ooo0.OooO00o_2<Voice2TextResponse> recognize(@app.annotations.OooO00o_2 Voice2TextRequest request);
}
