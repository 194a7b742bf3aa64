package app.transcribe

import com.lanmerex.api.contract.transcribe.MsgTranscribeData
import com.lanmerex.api.contract.transcribe.MsgTranscribeRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's voice-message transcription: the uploaded voice file's url in, its text and
 * language out (VoiceTranscriber, through ApiFactories).
 */
interface MsgTranscribeApi {
    @POST("/asr/msg_transcribe")
    suspend fun transcribe(@Body request: MsgTranscribeRequest): MsgTranscribeData?
}
