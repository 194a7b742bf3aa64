package org.telegram.messenger

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs files into one ZIP archive, each under its own name.
 */
object ZipUtility {
    @JvmStatic
    fun zip(target: File, vararg files: File) {
        ZipOutputStream(FileOutputStream(target)).use { zip ->
            for (file in files) {
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
