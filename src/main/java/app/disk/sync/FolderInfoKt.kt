/*
 * Adds an extension on FolderInfo that is true only when its stat field equals exactly 1.
 */
package app.disk.sync

import com.lanmerex.mydisk.FolderInfo

fun FolderInfo.isStatusOne(): Boolean {
    return stat == 1
}
