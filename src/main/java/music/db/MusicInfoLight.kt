/*
 * Holds a reduced music record, returned in lists by getFolderAllMusicLight.
 */
package music.db

data class MusicInfoLight(
    val fid: String?,
    val msg_id: Int,
    val group_id: Long,
    val unit_token: Long,
    val sortIdx: Long?,
    val ct: Long?,
    val link: String?,
)
