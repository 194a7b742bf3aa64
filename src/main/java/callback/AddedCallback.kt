package callback

/** Runs once files have been added to or removed from a playlist. */
fun interface AddedCallback {
    fun invoke()
}
