/*
 * Maps the six integer label codes to classification labels; fromCode throws IllegalStateException
 * for any code with no match.
 */
package com.galvoto.telegramclassifier

enum class ClassificationLabel(val code: Int) {
    SAFE(0),
    ADS(1),
    POLITICS(2),
    CHILD(3),
    NSFW(4),
    VIOLENCE(5);

    companion object {
        fun fromCode(code: Int): ClassificationLabel {
            return entries.firstOrNull { it.code == code }
                ?: error("Unknown classification label: $code")
        }
    }
}
