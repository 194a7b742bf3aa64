/*
 * Uploads photos to Alibaba Cloud OSS and reports each finished upload back to the server.
 * uploadPhoto runs on the IO dispatcher and fetches upload settings from UploadRepository. It then
 * computes an md5 with FileHasher and calls uploadToOss for a blocking put. Afterwards it sends
 * the endpoint, bucket and object key to the repository and hands the reply to the UploadCallback.
 * The put signs its requests through one shared companion signer, which asks the same repository
 * for a signature over each string to sign.
 */
package app.upload.oss

import android.net.Uri
import android.util.Log
import app.core2.AppUtils
import app.storage.PathManager
import app.util2.FileHasher
import app.util2.SystemUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lanmerex.TmExtApp.api.upload.OSSToken
import com.lanmerex.TmExtApp.api.upload.UploadRepository
import com.lanmerex.TmExtApp.app.ContextProvider
import com.lanmerex.json.JsonListUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class OssUploader {
    /**
     * Sent as user metadata on every upload; its single entry is added in init.
     */
    private val clientHeaders: MutableMap<String, String?> = HashMap<String, String?>()

    private val recordDir: File // 文件记录的目录

    init {
        clientHeaders.put("client-refer", "za")

        val cacheDirPath: String? = getCacheDirPath()
        if (cacheDirPath != null) {
            // cacheDirPath already ends in a slash, so this yields <filesDir>/data/ossrecord/.
            recordDir = File(cacheDirPath + "ossrecord/")
        } else {
            val uploadDir: File? = PathManager.getInstance()
                .getFile("upload")
            recordDir = File(uploadDir, "ossrecord/")
        }
        PathManager.ensureDirectory(recordDir)
    }

    private fun getCacheDirPath(): String? {
        val cacheDir: File = ContextProvider.get().getFilesDir()
        // The path is returned whether or not mkdirs succeeds.
        val directory: String = cacheDir.getPath() + "/data/"
        val dir: File = File(directory)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return directory
    }

    fun uploadToOss(
        file: File, uri: Uri?, mime: String, md5: String
        , ossUploadToken: OSSUploadToken, listener: UploadCallback?
    ): JSONObject {
        val upDir: String = ossUploadToken.dir
        val bucket: String = ossUploadToken.bucket
        val endpoint: String = ossUploadToken.endpoint
        // A new client is built on each call. Values are in milliseconds, so a put may wait 10 s
        // to connect and 30 s on a socket read, and it is retried up to 3 times on error.
        val conf: ClientConfiguration = ClientConfiguration()
        conf.setConnectionTimeout(10000)
        conf.setSocketTimeout(30000)
        conf.setMaxConcurrentRequest(10)
        conf.setMaxErrorRetry(3)
        val oss: OSSClient = OSSClient(ContextProvider.get(), endpoint, signer, conf)

        // This key, built under upDir, is echoed back as objectKey so that the caller can report
        // where the object went.
        val key: String =
            ObjectKeyFactory.randomCachePath(upDir)

        val request: PutObjectRequest
        // On Android 11 and later, a valid uri is uploaded directly; otherwise the absolute file
        // path is used, so file must be readable in that branch.
        if (SystemUtils.isAndroid11OrLater() && SystemUtils.isValidUri(uri)) {
            Log.d(TAG, "upload use uri : " + uri)
            request = PutObjectRequest(bucket, key, uri)
        } else {
            Log.d(TAG, "upload use file : " + file.path)
            request = PutObjectRequest(bucket, key, file.getAbsolutePath())
        }

        val metaData: ObjectMetadata = ObjectMetadata()
        metaData.setContentType(mime)
        metaData.setHeader("x-oss-meta-all-md5", md5)
        metaData.setUserMetadata(this.clientHeaders)
        request.setMetadata(metaData)

        val putObjectResult: PutObjectResult
        val result: JSONObject = JSONObject()
        try {
            // 同步上传
            putObjectResult = oss.putObject(request)

            result.put("request_id", putObjectResult.getRequestId())
            val headersJson: JSONObject =
                JsonListUtils.toJsonObject(putObjectResult.getResponseHeader())
            result.put("request_headers", headersJson)
            result.put("status_code", putObjectResult.getStatusCode())
            // Only added when the server returned a CRC, so an absent serverCRC key means none was
            // reported.
            if (putObjectResult.getServerCRC() != null) {
                val serverCode: Long = putObjectResult.getServerCRC()
                result.put("serverCRC", serverCode)
            }
            result.put("objectKey", key)
            result.put("eTag", putObjectResult.getETag())
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * 上传照片
     */
    suspend fun uploadPhoto(
        photo: Photo,
        listener: UploadCallback
    ) = withContext(Dispatchers.IO) {
        try {
            // A token entity is requested before anything else on every upload; if this throws,
            // nothing is uploaded and the error goes to the catch below.
            val tokenEntity = uploadRepository.initOssToken()

            val file = File(photo.path)
            val md5 = FileHasher.hashFile(file)
            var mime = ObjectKeyFactory.getMimeType(file, photo.type)

            // Only the image fields are read, so photos always go to the image bucket, directory
            // and endpoint.
            val token = OSSUploadToken(
                tokenEntity.imageBucket,
                tokenEntity.imageDir,
                tokenEntity.imageEp
            )

            val json = uploadToOss(file, photo.uri, mime, md5!!, token, listener)

            // 处理回调参数
            val paramsJson = JSONObject()
            paramsJson.put("endpoint", tokenEntity.imageEp)
            paramsJson.put("bucket", tokenEntity.imageBucket)
            // json.get throws JSONException when objectKey is absent, as after a failed put, so
            // the report is skipped and the catch logs it.
            paramsJson.put("object_key", json.get("objectKey"))
            // 上报回调
            val reportJson = uploadRepository.generateUpload(paramsJson)

            // Called on an IO thread, not the main thread; an implementation that touches views
            // must switch threads itself.
            listener.onUploaded(reportJson)
        } catch (e: Exception) {
            e.printStackTrace()
            // withContext waits for its children, so uploadPhoto returns only after this throwable
            // has been logged on the main thread.
            launch(Dispatchers.Main) {
                with(AppUtils) { logThrowable(e) }
            }
        }
    }

    /**
     * If onUploaded throws JSONException from uploadPhoto, the surrounding catch prints and logs
     * it.
     */
    interface UploadCallback {
        @Throws(JSONException::class)
        fun onUploaded(json: JSONObject?)
    }

    companion object {
        private const val TAG = "OSS-Uploader"
        private val uploadRepository = UploadRepository()

        // 静态只初始化一次
        private val signer: OSSCustomSignerCredentialProvider =
            object : OSSCustomSignerCredentialProvider() {
                @Override
                override fun signContent(content: String): String {
                    try {
                        val jsonObject: JSONObject = JSONObject()
                        jsonObject.put("cont", content)
                        // Content containing nexus-audio01 requests an audio signature; anything
                        // else is signed as img.
                        val key: String = if (content.contains("nexus-audio01"))
                            "audio" else "img"
                        jsonObject.put("typ", key)
                        val response: Response<OSSToken> =
                            uploadRepository.parseResponse(jsonObject).execute()
                        if (response.isSuccessful) {
                            val token: OSSToken? = response.body()
                            if (token != null) {
                                Log.d(TAG, "update some key is received")
                                return token.appsig
                            }
                        }
                    } catch (e: JSONException) {
                        Log.d(TAG, "update some key is " + e.message)
                        e.printStackTrace()
                    } catch (e1: IOException) {
                        Log.d(TAG, "update some key is " + e1.message)
                        e1.printStackTrace()
                    }
                    Log.d(TAG, "update some key is empty")
                    // Reached after an unsuccessful response, a null body, or a caught JSON or IO
                    // error; other exception types propagate to the SDK.
                    return ""
                }
            }
    }
}
