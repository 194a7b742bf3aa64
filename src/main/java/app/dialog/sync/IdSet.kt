package app.dialog.sync

class IdSet(
    ids: LongArray,
    val key: Long,
) {
    // Copied on the way in and out so callers cannot change the stored ids.
    private val ids: LongArray = ids.copyOf()

    /**
     * Returns a fresh copy on every read, so edits to the result never reach this set.
     */
    val idsArray: LongArray
        get() = ids.copyOf()
}
