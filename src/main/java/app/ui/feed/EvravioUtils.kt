/*
 * Holds small feed helpers. One switches a button between its normal icon and a spinning loading
 * icon. Another tests bitmasks. Others decide whether the user should be treated as a Simplified
 * Chinese user, from account phone numbers, the app locale and then the system locale. safeRun
 * runs a block and hands any Throwable to checkThrowable, which ignores it.
 */
package app.ui.feed

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import java.util.Locale
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig

/**
 * When the state is unchanged, the spinner is only restarted if the button is disabled and has no
 * animation attached. When the state changes, the icon is swapped and spinning starts or stops.
 * Each spin is a full turn about the center every 1000 ms, repeated forever at linear speed.
 */
fun updateEvravioButton(evravioButton: ImageView, enabled: Boolean, isPhotoViewer: Boolean) {
    if (evravioButton.isEnabled == enabled) {
        if (!enabled && evravioButton.animation == null) {
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }
            evravioButton.startAnimation(rotateAnimation)
        }
    } else {
        evravioButton.isEnabled = enabled
        if (enabled) {
            evravioButton.setImageResource(
                if (isPhotoViewer) R.drawable.ic_evravio_photo_viewer
                else R.drawable.ic_evravio_feed_video
            )
            // Cancelling, clearing and resetting rotation together leave the enabled icon upright
            // and still.
            evravioButton.animation?.cancel()
            evravioButton.clearAnimation()
            evravioButton.rotation = 0f
        } else {
            evravioButton.setImageResource(
                if (isPhotoViewer) R.drawable.ic_evravio_photo_viewer_loading
                else R.drawable.ic_evravio_feed_video_loading
            )
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }
            evravioButton.startAnimation(rotateAnimation)
        }
    }
}

// Errors passed here are ignored.
fun checkThrowable(throwable: Throwable) {
}

/**
 * Every bit of flag must be set. For example, flags 0b0110 with flag 0b0010 gives true, but with
 * flag 0b1010 gives false. A flag of 0 always gives true.
 */
fun hasFlag(flags: Int, flag: Int): Boolean {
    return (flags and flag) == flag
}

fun isChineseLocale(): Boolean {
    if (isChinesePhoneUser()) {
        return true
    }
    val localeController = LocaleController.getInstance()
    val currentLocaleInfo = localeController.getCurrentLocaleInfo()
    val currentLocale = localeController.getCurrentLocale()
    // pluralLangCode is used before shortName.
    val currentLocaleCode = currentLocaleInfo?.pluralLangCode ?: currentLocaleInfo?.shortName
    if (isChineseLocaleTag(currentLocale, currentLocaleCode)) {
        return true
    }
    val systemDefaultLocale = localeController.getSystemDefaultLocale()
    return isChineseLocaleTag(systemDefaultLocale)
}

// True when an activated account has a phone number starting with 86.
private fun isChinesePhoneUser(): Boolean {
    // Only account slots 0 to 9 are checked.
    for (i in 0 until 10) {
        val user = UserConfig.getInstance(i)
        if (!user.isClientActivated) continue
        val phone = user.getCurrentUser()?.phone ?: continue
        val digitsOnly = phone.filter { it.isDigit() }
        // For example, "+86 138…" becomes "86138…" and matches. A bare "86" is too short to match.
        if (digitsOnly.length > 2 && digitsOnly.startsWith("86")) {
            return true
        }
    }
    return false
}

private fun isChineseLocaleTag(locale: Locale?, languageTag: String? = null): Boolean {
    // For example, "zh-Hans" becomes "zh_hans". A listed tag decides the result at once, and any
    // other tag falls through to the Locale checks.
    val tag = languageTag?.replace('-', '_')?.lowercase(Locale.US)
    when (tag) {
        "zh_cn", "zh_sg", "zh_hans", "zh" -> return true
        "zh_hk", "zh_tw", "zh_mo", "zh_hant" -> return false
    }
    if (locale == null) {
        return false
    }
    // Locale.SIMPLIFIED_CHINESE is zh_CN.
    if (locale == Locale.SIMPLIFIED_CHINESE) {
        return true
    }
    if (!locale.language.equals("zh", ignoreCase = true)) {
        return false
    }
    if (locale.script.equals("Hans", ignoreCase = true)) {
        return true
    }
    if (locale.script.equals("Hant", ignoreCase = true)) {
        return false
    }
    // A zh locale with no script counts when its country is CN, SG or empty. For example, zh_TW
    // gives false.
    return locale.country.equals("CN", ignoreCase = true) || locale.country.equals("SG", ignoreCase = true) || locale.country.isBlank()
}

fun safeRun(block: () -> Unit, onFinally: (() -> Unit)? = null) {
    try {
        // Errors as well as exceptions are caught. onFinally runs whether or not block throws.
        block()
    } catch (e: Throwable) {
        checkThrowable(e)
    } finally {
        onFinally?.invoke()
    }
}
