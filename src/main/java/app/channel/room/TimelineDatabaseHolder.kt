/*
 * Keeps one Room TimelineDatabase per database name, creating it on first request and caching it
 * in a map. Names are built from a user id, so each account gets its own file. Every access to the
 * map goes through a single write lock.
 */
package app.channel.room

import androidx.room.Room
import com.lanmerex.channel.TimelineDatabase
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.UserConfig

object TimelineDatabaseHolder {
    /**
     * Entries are never removed, so a database stays open once created.
     */
    private val databases = mutableMapOf<String, TimelineDatabase>()
    /**
     * Only the write side of the read/write lock is used, so all lookups run one at a time. It is
     * reentrant, which lets createDatabase take it again while getOrCreateDatabase already holds
     * it.
     */
    private val writeLock = ReentrantReadWriteLock().writeLock()

    fun getCurrentDatabase(): TimelineDatabase = getOrCreateDatabase(currentDatabaseName())

    fun getDatabaseById(id: Long): TimelineDatabase =
        getOrCreateDatabase(databaseNameFor(id))

    private fun getOrCreateDatabase(name: String): TimelineDatabase =
        writeLock.withLock { databases[name] ?: createDatabase(name) }

    private fun createDatabase(name: String): TimelineDatabase = writeLock.withLock {
        Room.databaseBuilder(
            ApplicationLoader.applicationContext,
            TimelineDatabase::class.java,
            name
        ).build().also { databases[name] = it }
    }

    /**
     * Example: id 42 gives "timeline_data_42".
     */
    fun databaseNameFor(id: Long): String = "timeline_data_$id"

    /**
     * Follows the selected account's clientUserId, so the current database changes when the
     * account changes.
     */
    fun currentDatabaseName(): String =
        "timeline_data_${UserConfig.getInstance(UserConfig.selectedAccount).clientUserId}"
}
