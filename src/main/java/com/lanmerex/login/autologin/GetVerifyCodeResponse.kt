/*
 * Pairs a verify code string with an exists flag in one response.
 */
package com.lanmerex.login.autologin

data class GetVerifyCodeResponse(
    val code: String,
    val exists: Boolean,
)
