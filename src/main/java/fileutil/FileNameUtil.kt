package fileutil

import java.io.File
import java.net.URLConnection

/**
 * File-name helpers for uploads: a name's extension and the MIME type that the name suggests.
 */
object FileNameUtil {
    /** The text after the last dot of the name, or "" when it has none. */
    @JvmStatic
    fun getExtension(name: String?): String {
        val dot = name?.lastIndexOf('.') ?: -1
        return if (dot < 0) "" else name!!.substring(dot + 1)
    }

    /** The MIME type that the file's name suggests, or null when it suggests none. */
    @JvmStatic
    fun probeMimeType(file: File): String? = URLConnection.guessContentTypeFromName(file.name)
}
