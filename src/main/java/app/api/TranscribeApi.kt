package app.api

import com.lanmerex.api.contract.transcribe.MsgTranscribeData
import com.lanmerex.api.contract.transcribe.MsgTranscribeRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's transcription of a voice message (the upload that the request names).
 */
interface TranscribeApi {
    @POST("/asr/msg_transcribe")
    suspend fun transcribe(@Body request: MsgTranscribeRequest): MsgTranscribeData?
}
