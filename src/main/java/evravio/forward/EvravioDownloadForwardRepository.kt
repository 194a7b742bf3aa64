/*
 * Wraps the download-forward DAO of the current timeline database and runs every read and write on
 * Dispatchers.IO, so callers can suspend from any thread. A task and its items are addressed by
 * task key, and loads pair each task with its items as a TaskBundle. The DAO is fetched lazily on
 * first use. From then on it stays tied to whichever database was current at that moment.
 */
package evravio.forward

import app.channel.room.TimelineDatabaseHolder
import com.lanmerex.evravio.forward.EvravioDownloadForwardTask
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskDao
import com.lanmerex.evravio.forward.EvravioDownloadForwardTaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EvravioDownloadForwardRepository {
    /**
     * Resolved once, then reused even if TimelineDatabaseHolder later returns another database.
     */
    private val dao: EvravioDownloadForwardTaskDao by lazy {
        createDao()
    }

    suspend fun deleteTaskBundle(taskKey: String) {
        withContext(Dispatchers.IO) {
            dao.deleteTaskBundle(taskKey)
        }
    }

    suspend fun deleteItems(items: List<EvravioDownloadForwardTaskItem>) {
        // An empty list returns before switching dispatcher or touching the DAO.
        if (items.isEmpty()) {
            return
        }
        withContext(Dispatchers.IO) {
            // Items are deleted by their itemKey only.
            dao.deleteItems(items.map { it.itemKey })
        }
    }

    suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            dao.deleteAllTaskBundles()
        }
    }

    suspend fun updateTask(task: EvravioDownloadForwardTask) {
        withContext(Dispatchers.IO) {
            dao.updateTask(task)
        }
    }

    suspend fun updateTaskItem(item: EvravioDownloadForwardTaskItem) {
        withContext(Dispatchers.IO) {
            dao.updateItem(item)
        }
    }

    data class TaskBundle(
        val task: EvravioDownloadForwardTask,
        val items: List<EvravioDownloadForwardTaskItem>,
    )

    suspend fun loadAllTaskBundles(): List<TaskBundle> {
        return withContext(Dispatchers.IO) {
            // One items query runs per task, so three stored tasks cost four DAO queries.
            dao.queryAllTasks().map { task ->
                TaskBundle(
                    task = task,
                    items = dao.queryTaskItems(task.taskKey),
                )
            }
        }
    }

    suspend fun loadTaskBundle(taskKey: String): TaskBundle? {
        return withContext(Dispatchers.IO) {
            // A missing task returns null without querying its items.
            val task = dao.queryTask(taskKey) ?: return@withContext null
            TaskBundle(
                task = task,
                items = dao.queryTaskItems(taskKey),
            )
        }
    }

    suspend fun replaceTask(
        task: EvravioDownloadForwardTask,
        items: List<EvravioDownloadForwardTaskItem>,
    ) {
        withContext(Dispatchers.IO) {
            // The task and its items go to the DAO in a single call.
            dao.replaceTask(
                task,
                items,
            )
        }
    }

    private fun createDao(): EvravioDownloadForwardTaskDao {
        return TimelineDatabaseHolder.getCurrentDatabase().evravioDownloadForwardTaskDao()
    }
}
