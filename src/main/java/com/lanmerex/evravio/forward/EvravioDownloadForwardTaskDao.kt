/*
 * Room data access for the task table and its item table, which share the taskKey column but
 * declare no foreign key between them. The multi-step methods each run in one transaction and
 * delete items before their parent task, so a task row and its items change together.
 */
package com.lanmerex.evravio.forward

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface EvravioDownloadForwardTaskDao {
    @Query("SELECT * FROM evravio_download_forward_task")
    fun queryAllTasks(): List<EvravioDownloadForwardTask>

    /**
     * Returns null when no task has that key.
     */
    @Query("SELECT * FROM evravio_download_forward_task WHERE taskKey = :taskKey LIMIT 1")
    fun queryTask(taskKey: String): EvravioDownloadForwardTask?

    @Query("SELECT * FROM evravio_download_forward_task_item WHERE taskKey = :taskKey ORDER BY messageOrder ASC")
    fun queryTaskItems(taskKey: String): List<EvravioDownloadForwardTaskItem>

    /**
     * Searches items across every task, so one attachment name can return items belonging to
     * several tasks.
     */
    @Query("SELECT * FROM evravio_download_forward_task_item WHERE attachFileName = :attachFileName")
    fun queryItemsByAttachFileName(attachFileName: String): List<EvravioDownloadForwardTaskItem>

    /**
     * REPLACE removes any existing row with the same taskKey and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateTask(task: EvravioDownloadForwardTask)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateItems(items: List<EvravioDownloadForwardTaskItem>)

    @Update
    fun updateTask(task: EvravioDownloadForwardTask)

    @Update
    fun updateItem(item: EvravioDownloadForwardTaskItem)

    @Query("DELETE FROM evravio_download_forward_task WHERE taskKey = :taskKey")
    fun deleteTask(taskKey: String)

    @Query("DELETE FROM evravio_download_forward_task_item WHERE taskKey = :taskKey")
    fun deleteTaskItems(taskKey: String)

    @Transaction
    fun replaceTask(task: EvravioDownloadForwardTask, items: List<EvravioDownloadForwardTaskItem>) {
        // Clearing old items first keeps items missing from the new list from surviving, since
        // REPLACE alone only overwrites items with matching itemKeys.
        deleteTaskItems(task.taskKey)
        insertOrUpdateTask(task)
        insertOrUpdateItems(items)
    }

    @Transaction
    fun deleteTaskBundle(taskKey: String) {
        deleteTaskItems(taskKey)
        deleteTask(taskKey)
    }

    @Transaction
    fun deleteAllTaskBundles() {
        deleteAllTaskItems()
        deleteAllTasks()
    }

    @Query("DELETE FROM evravio_download_forward_task_item")
    fun deleteAllTaskItems()

    @Query("DELETE FROM evravio_download_forward_task")
    fun deleteAllTasks()

    @Query("DELETE FROM evravio_download_forward_task_item WHERE itemKey IN (:itemKeys)")
    fun deleteItems(itemKeys: List<String>)
}
