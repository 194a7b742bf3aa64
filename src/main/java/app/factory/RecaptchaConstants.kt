package app.factory

import com.google.android.gms.common.Feature

/** The features of the reCAPTCHA service that its client's calls need (one each, version 1). */
object RecaptchaConstants {
    @JvmField
    val INIT_METHOD = Feature("recaptcha_base_init", 1L)

    @JvmField
    val EXECUTE_METHOD = Feature("recaptcha_base_execute", 1L)

    @JvmField
    val ALL_FEATURES = arrayOf(INIT_METHOD, EXECUTE_METHOD)
}
