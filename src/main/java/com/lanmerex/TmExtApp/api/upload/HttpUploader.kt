/*
 * Uploads a local file in two steps. First it asks UploadRepository for a pre-signed URL and a new
 * object name, then it POSTs the file bytes to that URL with OkHttp, timed by Firebase
 * Performance. uploadFile runs this flow and returns the object name, or an empty string when the
 * URL is blank, the POST fails or an exception is thrown. Cancellation is rethrown instead. Every
 * HttpUploader instance shares the repository held in the companion object.
 */
package com.lanmerex.TmExtApp.api.upload

import app.util2.ResultCallback2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanmerex.tlog.TLog
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class HttpUploader {
    companion object {
        /**
         * One repository serves all instances, so any state it keeps is shared across uploads.
         */
        private val repository = UploadRepository()
    }

    /**
     * 上传文件到指定 URL。
     *
     * @param filePath 本地文件路径
     * @return 上传成功返回 true，失败返回 false
     */
    private suspend fun uploadFileByHttp(
        fileType: String,
        url: String,
        filePath: String
    ): Boolean {
        // A new client is built on each call, so connection pools are not reused between uploads.
        val client = OkHttpClient.Builder().build()

        val file = File(filePath)
        // Branch order matters: "Audio_Log" lowercases to "audio_log", which matches "log" first
        // and is sent as application/zip.
        val type = when{
            fileType.lowercase().contains("log") -> "application/zip"
            fileType.lowercase().contains("audio") -> "audio/mpeg"
            fileType.lowercase().contains("image") -> "image/jpeg"
            fileType.lowercase().contains("video") -> "video/mp4"
            else -> "application/octet-stream"
        }.toMediaType()
        val requestBody = file.asRequestBody(type)

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // The blocking execute call runs on the IO dispatcher so it does not block the caller's
        // thread.
        val response = withContext(Dispatchers.IO) {
            val call = client.newCall(request)
            FirebasePerfOkHttpClient.execute(call)//监控oss上传耗时
        }

        // isSuccessful only checks the stored status code, so reading it after close still works.
        response.close()
        return if (response.isSuccessful) {
            TLog.d("HttpUploader", "uploadFileByHttp: File uploaded successfully.")
            true
        } else {
            TLog.d("HttpUploader", "uploadFile: Unexpected code ${response.code} - ${response.message}")
            false
        }
    }

    /**
     * 上传文件
     * @param appId 应用 ID，默认为空字符串
     * @param token 鉴权 token，默认为空字符串
     * @param bucket 上传目标 bucket 名称
     * @param filePath 本地文件路径
     * @param fileType 文件类型（如 mp3, png 等）
     * @param isMultipart 是否启用分块上传，默认为 false
     * @return 上传完成后的全新 objectName，如失败则返回空字符串""
     */
    suspend fun uploadFile(
        appId: String = "",
        token: String = "",
        bucket: String,
        filePath: String,
        fileType: String,
        isMultipart: Boolean? = false
    ): String? {
        try {
            // Set only by the callback's success; onError leaves it empty.
            var objectName: String? = ""// 全新的 objectName
            //获取oss鉴权
            repository.fetchUploadUrl(
                appId,
                token,
                bucket, fileType, object : ResultCallback2<String>{
                    override fun success(data: String?) {
                        objectName = data
                    }

                    override fun onError(error: String?) {
                    }
                }).let { customAuthJson ->
                    val url = customAuthJson.preSignedURL
                    TLog.d("HttpUploader", "uploadFile: upload authorization received")
                    // A null or blank URL returns "" without trying the upload.
                    if(url.isNullOrBlank()){
                        objectName = ""
                        TLog.d("HttpUploader", "upload result: upload authorization missing")
                        return objectName
                    }
                    val isUploadSuccess = uploadFileByHttp(fileType, url, filePath)
                    if(!isUploadSuccess){
                        objectName = ""
                        TLog.d("HttpUploader", "upload result: upload failed")
                    }else{
                        // This extra repository call runs only for log types after a successful
                        // upload. It is skipped when objectName is null, and its result is only
                        // logged, so it never changes the returned name.
                        if(fileType.lowercase().contains("log")){
                            //上传日志
                            val isUploadSuccess = objectName?.let { repository.fetchPreSignedUrl(it, isMultipart == true) }
                            TLog.d("HttpUploader", "upload result: isUploadSuccess--${isUploadSuccess?.success}")
                        }
                    }
                }
            return objectName
        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            TLog.d("HttpUploader", "upload result: upload failed--${e.message}")
            return ""
        }
    }
}
