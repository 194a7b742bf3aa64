/*
 * Holds a confidence cutoff per classification label, with a shared default for labels without
 * their own entry. Ranges are checked at construction, and two instances are equal when their
 * values match.
 */
package app.search2

import com.galvoto.telegramclassifier.ClassificationLabel
import java.util.Collections
import java.util.LinkedHashMap

class LabelThresholds(
    private val defaultThreshold: Float = 0.86f,
    thresholds: Map<ClassificationLabel, Float> = emptyMap()
) {
    /**
     * The caller's map is copied and then wrapped read-only, so later changes to the map passed in
     * do not change these cutoffs.
     */
    private val thresholds = Collections.unmodifiableMap(LinkedHashMap(thresholds))

    init {
        require(defaultThreshold in 0f..1f)
        require(thresholds.keys.none { it == ClassificationLabel.SAFE })
        require(thresholds.values.all { it in 0f..1f })
    }

    fun thresholdFor(label: ClassificationLabel): Float {
        // For example, with entries {VIOLENCE to 0.9}, VIOLENCE gets 0.9 and every other label
        // gets the default, 0.86 unless another default is given.
        return thresholds[label] ?: defaultThreshold
    }

    override fun equals(other: Any?): Boolean {
        return other is LabelThresholds &&
            defaultThreshold == other.defaultThreshold &&
            thresholds == other.thresholds
    }

    override fun hashCode(): Int {
        return defaultThreshold.hashCode() * 31 + thresholds.hashCode()
    }

    companion object
}
