package filehash

import java.io.File
import java.security.MessageDigest

/**
 * Content hashes of files, to tell whether two files hold the same bytes.
 */
object FileHashUtils {
    /**
     * The SHA-256 of the file's bytes in hex, or null when the file cannot be read.
     */
    fun hashFile(file: File): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}
