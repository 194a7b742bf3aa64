/*
 * Supplies the current thresholds with a version number, read under the instance lock.
 */
package app.search2

class ThresholdProvider(
    initialThresholds: LabelThresholds = GalvoToPolicies.defaultPolicy
) {
    private var thresholds = initialThresholds
    private var version = 1L

    @Synchronized
    fun snapshot(): SearchGalvoToPolicySnapshot {
        return SearchGalvoToPolicySnapshot(thresholds, version)
    }
}
