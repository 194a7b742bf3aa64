/*
 * Builds a FileInfo from a LightFileInfo, passing fid, msgId, groupId and token, with empty
 * strings, null and zeros elsewhere.
 */
package app.disk.sync

import com.lanmerex.music.LightFileInfo
import com.lanmerex.mydisk.FileInfo

fun LightFileInfo.toFileInfo(): FileInfo {
    return FileInfo(
        fid,
        msgId,
        groupId,
        token,
        "",
        null,
        "",
        "",
        "",
        "",
        "",
        0,
        0L,
        0,
        0L
    )
}
