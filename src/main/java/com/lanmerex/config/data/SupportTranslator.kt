/*
 * Describes one translator by id, display text, accRate, transType and aiType; equality compares
 * all five fields, and transType alone decides the two type checks.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class SupportTranslator {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("display")
    var display: String? = null

    @SerializedName("accRate")
    var accRate: Int = 0

    @SerializedName("transType")
    var transType: Int = 0

    @SerializedName("aiType")
    var aiType: Int = 0

    /**
     * transType 1 makes isAi true and 2 makes isSelf true; any other value makes both false.
     */
    fun isAi(): Boolean {
        return transType == 1
    }

    fun isSelf(): Boolean {
        return transType == 2
    }

    override fun equals(other: Any?): Boolean {
        if (other is SupportTranslator) {
            return id == other.id
                    && display == other.display
                    && accRate == other.accRate
                    && transType == other.transType
                    && aiType == other.aiType
        }
        return false
    }
}
