/*
 * Maps input profile codes 0 and 1 to profiles; fromCode throws IllegalStateException for any
 * other code.
 */
package com.galvoto.telegramclassifier

enum class InputProfile(val code: Int) {
    FULL_MESSAGE(0),
    SEARCH_TEXT(1);

    companion object {
        fun fromCode(code: Int): InputProfile {
            return entries.firstOrNull { it.code == code }
                ?: error("Unknown input profile: $code")
        }
    }
}
