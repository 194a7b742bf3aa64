package selection

/** Whether the playlist sheet is choosing several playlists at once; one sheet shows at a time. */
object MultiSelectState {
    private var multiSelect = false

    @JvmStatic
    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    @JvmStatic
    fun isMultiSelect(): Boolean = multiSelect
}
