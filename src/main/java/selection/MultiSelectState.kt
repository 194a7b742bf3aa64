package selection

/**
 * Whether the playlist sheet is in multi-select mode: its rows show check boxes and a tap checks a
 * playlist instead of adding to it at once.
 */
object MultiSelectState {
    @Volatile
    private var multiSelect = false

    @JvmStatic
    fun setMultiSelect(value: Boolean) {
        multiSelect = value
    }

    @JvmStatic
    fun isMultiSelect(): Boolean = multiSelect
}
