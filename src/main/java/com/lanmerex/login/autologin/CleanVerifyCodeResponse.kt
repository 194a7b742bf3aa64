/*
 * Carries one flag reporting whether the clean verify code operation succeeded.
 */
package com.lanmerex.login.autologin

data class CleanVerifyCodeResponse(
    val success: Boolean,
)
