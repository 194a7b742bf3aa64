/*
 * Carries the phone number for which a verify code is requested.
 */
package com.lanmerex.login.autologin

data class GetVerifyCodeRequest(
    val phone: String,
)
