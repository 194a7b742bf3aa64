package callback

/**
 * Told, with no argument, that a music-list change (musics added to or removed from a folder)
 * has been carried out: the music providers call it once their list is updated.
 */
fun interface AddedCallback {
    fun invoke()
}
