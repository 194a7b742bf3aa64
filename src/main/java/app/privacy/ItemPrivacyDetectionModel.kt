/*
 * Data holder for one detected item: its title and item type never change, while its score,
 * detection type and flags can be changed.
 */
package app.privacy

data class ItemPrivacyDetectionModel(
    val title: String,
    var isSafe: Boolean = false,
    var scoreValue: Int,
    var isDetected: Boolean = false,
    val itemType: Int,
    var detectionType: Int,
    var isChecked: Boolean = false
)
