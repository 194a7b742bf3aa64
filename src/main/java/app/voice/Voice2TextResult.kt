/*
 * Carries converted text with a success flag; errorMsg may be null.
 */
package app.voice

data class Voice2TextResult(
    val resultText: String,
    val success: Boolean,
    val errorMsg: Voice2TextError?
)
