/*
 * Collects log files from the app's logs directory into a zip, uploads it, and deletes old logs.
 * uploadLog reads the account's log-collection settings. On an IO coroutine it calls
 * zipUploadLogFiles, which picks files by name and modification time and zips them. It hands the
 * zip to httpUploader and resets the collection settings once a non-empty object key comes back.
 * cleanLogs works on its own and deletes any file older than DAYS_TO_KEEP days.
 */
package org.telegram.messenger

import com.lanmerex.TmExtApp.api.upload.HttpUploader
import com.lanmerex.tlog.TLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object LogHelper {

  private const val TAG = "LogUploadHelper"

  /**
   * Used both as the window for selectMode zips and as the age limit in cleanLogs.
   */
  private const val DAYS_TO_KEEP = 7
  private const val TG_LOG = "tg-log"
  private const val LANMEREX_LOG = "lanmerex-log"
  const val LANMEREX_OFFICAL = 6525143347L
  const val COLLECT_LOGS = "#collect-logs"
  /**
   * Uploads launched here run on the IO dispatcher, so zipping and network work stay off the
   * caller's thread.
   */
  val appScope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)

  /**
   * Builds the window from exactly DAYS_TO_KEEP days before now up to now, keeping the current
   * time of day at both ends.
   */
  private fun getRecentSevenDaysRange(): Pair<Date?, Date?> {
    // 获取当前日期
    val calendar = Calendar.getInstance()
    val endDate = calendar.time  // 设定结束日期为今日

    // 计算从今天起往前推 7 天的起始日期
    calendar.add(Calendar.DAY_OF_MONTH, -DAYS_TO_KEEP)
    val startDate = calendar.time  // 设定起始日期为7天前

    return Pair(startDate, endDate)  // 返回从7天前到今天的日期范围
  }

  val httpUploader: HttpUploader by lazy { HttpUploader() }

  /**
   * selectSt and selectEt are epoch seconds used only when selectMode is false; when selectMode is
   * true, the last DAYS_TO_KEEP days are used instead. Returns null if either bound is missing,
   * nothing matches, or an exception occurs.
   */
  fun zipUploadLogFiles(
    selectMode: Boolean,
    selectSt: Long,
    selectEt: Long,
    withTgLog: Boolean,
  ): File? {
    try {
      val root = AndroidUtilities.getLogsDir() ?: return null;

      val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
      val endZip = System.currentTimeMillis()

      // A zero timestamp becomes null and makes the method return null. For example, selectSt =
      // 1700000000 gives Date(1700000000000).
      val dateRange =
        if (!selectMode) Pair(
          if (selectSt != 0L) Date(
            selectSt * 1000
          ) else null, if (selectEt != 0L) Date(selectEt * 1000) else null
        )
        else getRecentSevenDaysRange()

      val startDateFmt = dateRange.component1()
      val endDateFmt = dateRange.component2()
      if (startDateFmt == null || endDateFmt == null) {
        return null
      }
      // The current millis suffix keeps each run's name distinct, even when the day range repeats.
      val zipFile = File(root, "logs-${dateFormat.format(startDateFmt)}_${dateFormat.format(endDateFmt)}_${endZip}.zip")

      TLog.d(TAG, "zipUploadLogFiles: zipFile--$zipFile")

      if (zipFile.exists()) {
        zipFile.delete()
      }

      // 收集日期范围内的日志文件
      val logFiles = mutableListOf<File>()
      val allLogFiles = root.listFiles()
      if (allLogFiles.isNullOrEmpty()) {
        return null
      }
      allLogFiles.forEach { logFile ->
        if (logFile != null && logFile.name.isNotEmpty()) {
          val lastModifiedDate = Date(logFile.lastModified())
          // 仅添加在日期范围内的日志文件
          if (logFile.name.contains(LANMEREX_LOG) || (withTgLog && logFile.name.contains(TG_LOG))) {
            // Both bounds are exclusive, so a file modified exactly at a bound is left out.
            if (lastModifiedDate.after(startDateFmt) && lastModifiedDate.before(endDateFmt)) {
              logFiles.add(logFile)
            }
          }
        }
      }

      TLog.d(TAG, "zipUploadLogFiles: files--${logFiles.size}")

      // 如果存在日志文件，将其打包为一个 ZIP 文件
      if (logFiles.isNotEmpty()) {
        ZipUtility.zip(zipFile, *logFiles.toTypedArray())
        return zipFile
      }
    } catch (e: Exception) {
      TLog.d(TAG, "zipUploadLogFiles: ${e.localizedMessage}")
    }
    return null
  }

  fun cleanLogs(){
    val logDir = AndroidUtilities.getLogsDir()
    if (!logDir.exists() || !logDir.isDirectory) return

    // The cutoff is now minus 604800000 ms. The trailing L makes the final multiplication by 1000
    // run in Long.
    val cutoffTime = Date().time - DAYS_TO_KEEP * 24 * 60 * 60 * 1000L

    logDir.listFiles()?.forEach { file ->
        if (file.isFile && file.lastModified() < cutoffTime) {
            file.delete()
        }
    }
  }

  fun uploadLog(selectMode: Boolean) {
    // Flushes buffered log output to disk first, so the latest entries land in the files that get
    // zipped.
    TLog.flush()
    TLog.d(TAG, "uploadLogNotify")
    // Without stored settings, nothing is collected.
    val uSt = com.lanmerex.config.UserConfig.getInstance(UserConfig.selectedAccount).logSt2 ?: return
    val withTgLog = uSt.withTgLog
    val collectLogSt = uSt.collectLogSt
    val collectLogEt = uSt.collectLogEt
    TLog.d(
      TAG,
      "withTgLog:${withTgLog}--collectLogSt--${collectLogSt}--collectLogEt--${collectLogEt}"
    )
    // Outside selectMode, both stored bounds must be non-zero; otherwise zipUploadLogFiles would
    // return null anyway.
    if (selectMode || (collectLogSt != 0L && collectLogEt != 0L)) {

      appScope.launch {
        // 打包日志文件并上传
        try {
          val zipFile = zipUploadLogFiles(
            selectMode,
            collectLogSt!!,
            collectLogEt!!,
            withTgLog!!
          ) ?: return@launch
          TLog.d(
            TAG,
            "uploadFile:userId--${AccountInstance.getInstance(UserConfig.selectedAccount).userConfig.clientUserId}--zipName--${zipFile.name}"
          )
          val objectKey = httpUploader.uploadFile(
            AccountInstance.getInstance(UserConfig.selectedAccount).userConfig.clientUserId.toString(),
            zipFile.name, "log", zipFile.absolutePath, "log", selectMode
          )

          // 处理上传结果
          if (!objectKey.isNullOrEmpty()) {
            TLog.d(TAG, "File uploaded successfully. Object Key: $objectKey")
            // Reset only after a non-empty key, so a failed upload keeps the settings for a later
            // retry.
            com.lanmerex.config.UserConfig.getInstance(UserConfig.selectedAccount).resetLogCollect()
          } else {
            TLog.d(TAG, "File upload failed.")
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }
}
