package app.voice

/**
 * Why a recording got no text; message is what the record sheet shows.
 */
enum class Voice2TextError(val message: String) {
    NO_VOICE_FILE("No recording to recognise"),
    DURATION_TOO_LONG("Recordings longer than 60 seconds are not recognised"),
    NETWORK_ERROR("Recognition failed, check the network")
}
