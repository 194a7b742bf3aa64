/*
 * Holds one music record with its descriptive fields and message text, returned in lists by
 * getFolderAllMusic.
 */
package music.db

data class MusicInfoWithMessage(
    val fid: String?,
    val msg_id: Int,
    val group_id: Long,
    val unit_token: Long,
    val title: String?,
    val img_url: String?,
    val description: String?,
    val filename: String?,
    val link: String?,
    val author: String?,
    val msg_type: Int?,
    val ct: Long?,
    val stat: Int?,
    val sortIdx: Long?,
    val message: String?,
)
