package util

import java.io.File

/** File helpers that the download tasks call. */
object FileUtils {
    /** Deletes the file at path; an empty or missing path deletes nothing. */
    fun deleteFile(path: String?): Boolean = !path.isNullOrEmpty() && File(path).delete()
}
