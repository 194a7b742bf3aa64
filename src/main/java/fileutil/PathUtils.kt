package fileutil

import java.io.File
import org.telegram.messenger.Utilities

/**
 * Path helpers of the download manager.
 */
object PathUtils {
    /**
     * Whether a downloaded file is still there: a non-empty path to an existing regular file.
     */
    fun isDownloadFileExists(path: String?): Boolean {
        return !path.isNullOrEmpty() && File(path).isFile
    }

    /**
     * A short key of a path (the first 8 hex digits of its MD5), to keep two generated names apart.
     */
    fun hashKey(path: String): String {
        return Utilities.MD5(path)?.take(8) ?: ""
    }
}
