/*
 * Returns a local copy of the bundled classifier model, reusing an existing file only when its
 * length and SHA-256 digest match fixed values. Otherwise the asset is streamed into a temporary
 * sibling, checked, renamed over the target and checked again. A mutex lets only one caller do
 * this at a time, and the file work runs on the given dispatcher.
 */
package app.search2

import android.content.Context
import android.system.Os
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Validates and atomically installs the native model in no-backup app storage. */
internal object ModelInstaller {
    /**
     * Shared by every ensureModel call, so two coroutines never write or rename the temporary file
     * at once.
     */
    private val mutex = Mutex()
    suspend fun ensureModel(context: Context, dispatcher: CoroutineDispatcher): File = mutex.withLock {
        withContext(dispatcher) {
            val directory = File(context.noBackupFilesDir, "galvoto-models")
            if (!directory.isDirectory && !directory.mkdirs()) error("galvoto model directory unavailable")
            val target = File(directory, "telegram-content-classifier-v3.ftz")
            if (!target.isValid()) {
                val partial = File(directory, "telegram-content-classifier-v3.ftz.tmp")
                // A temporary file left over from an interrupted copy is removed before the asset
                // is written again.
                if (partial.exists()) partial.delete()
                context.assets.open("telegram-content-classifier-v3.ftz").use { input -> partial.outputStream().use(input::copyTo) }
                if (!partial.isValid()) error("galvoto model integrity mismatch")
                // Renaming within one directory replaces the target in one step, so the target
                // path never holds a half-written model.
                Os.rename(partial.absolutePath, target.absolutePath)
                if (!target.isValid()) error("galvoto installed model integrity mismatch")
            }
            target
        }
    }
    /**
     * The digest is computed only for a regular file of the expected length.
     */
    private fun File.isValid(): Boolean = isFile && length() == 1848322L && sha256() == "39059474dc4dba72faa4e8a20a29d851db4e761541c82a5d45616dce9e11c155"
    private fun File.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) { val count = input.read(buffer); if (count < 0) break; digest.update(buffer, 0, count) }
        }
        return digest.digest().joinToString("") { byte->"%02x".format(byte) }
    }
}
