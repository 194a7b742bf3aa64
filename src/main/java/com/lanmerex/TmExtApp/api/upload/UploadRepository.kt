/*
 * Prepares uploads by asking the upload service for a pre-signed URL, for the storage config that
 * holds the directories, and for custom authorization of an object key that this class builds
 * itself. fetchUploadUrl picks the key by the type string. Both key builders first call
 * initOssToken to get the directory, so each key costs an extra config request before the auth
 * request. Blocking calls run on the IO dispatcher, and an unsuccessful response or an empty body
 * throws instead of returning null.
 */
package com.lanmerex.TmExtApp.api.upload

import android.util.Log
import androidx.annotation.Keep
import app.util2.ResultCallback2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.upload.oss.ObjectKeyFactory
import app.repository.BaseRepository

class UploadRepository : BaseRepository() {

    /**
     * The lazy delegate creates the service on first use, and getApi returns that same instance on
     * every later call.
     */
    @get:JvmName("lazyApi")
    private val api by lazy { createApi() }

    private fun createApi(): UploadApi {
        return getService(UploadApi::class.java)
    }

    private fun getApi(): UploadApi {
        return api
    }

    suspend fun fetchPreSignedUrl(resource: String, triggerByClient: Boolean): CommonResponse {
        return withContext(Dispatchers.IO) {
            val json = JSONObject()
            json.put("resource", resource)
            json.put("triggerByClient", triggerByClient)

            // A non-2xx status throws with its code and message, so callers must catch rather than
            // check for null.
            val response = getApi().uploadClientLog(json).execute()
            if (response.isSuccessful.not()) {
                Log.d("OSS-Uploader", "preSignedURL:${response.message()}")
                throw Exception("can't get preSignedURL:${response.code()} msg:${response.message()}")
            }

            response.body() ?: throw Exception("can't get preSignedURL")
        }
    }

    suspend fun fetchUploadUrl(
        resource: String,
        suffix: String,
        typ: String,
        type: String,
        callback: ResultCallback2<String>,
    ): CustomAuthJson {
        // execute() blocks, so the request runs on the IO dispatcher
        return withContext(Dispatchers.IO) {
            val json = JSONObject()
            json.put("typ", typ)

            // The "log" check comes first, so a type such as "audiolog" gets a log key, not an
            // audio one.
            val objectKey: String = if (type.contains("log")) {
                generateLogKey(resource, suffix)
            } else {
                generateObjectKey(type)
            }
            json.put("objectKey", objectKey)

            // The key reaches the callback before the auth request is made, so the caller receives
            // it even if that request then throws.
            callback.success(objectKey)

            val response = getApi().getCustomAuth(json).execute()
            if (response.isSuccessful.not()) {
                Log.d("OSS-Uploader", "preSignedURL:${response.message()}")
                throw Exception("can't get preSignedURL:${response.code()} msg:${response.message()}")
            }

            response.body() ?: throw Exception("can't get preSignedURL")
        }
    }

    /**
     * Unlike the other requests, this one goes through apiCall instead of execute on the IO
     * dispatcher.
     */
    suspend fun generateUpload(json: JSONObject) = apiCall { getApi().generateUpload(json) }

    suspend fun initOssToken(): OSSTokenJson {
        return withContext(Dispatchers.IO) {
            val json = JSONObject()
            json.put("version", 1)
            val response = getApi().getOssConfig(json).execute()
            if (response.isSuccessful.not()) {
                Log.d("OSS-Uploader", "init oss upload init():${response.message()}")
                // This throws OssTokenException rather than Exception, so callers can tell a
                // config failure apart from other failures.
                throw OssTokenException("can't get oss token:${response.code()} msg:${response.message()}")
            }

            val ossTokenJson =
                response.body() ?: throw OssTokenException("can't get oss token:ossTokenJson is null ")

            ossTokenJson
        }
    }

    fun parseResponse(json: JSONObject) = getApi().getOssToken(json)

    private suspend fun generateLogKey(resource: String, suffix: String): String {
        val ossTokenJson = initOssToken()
        val objectKey = ObjectKeyFactory.buildAndroidCachePath(ossTokenJson.logDir, resource, suffix)
        Log.e("BaseRepository", "getPreSignedURLAuth: generateLogKey--$objectKey")
        return objectKey
    }

    private suspend fun generateObjectKey(type: String): String {
        val ossTokenJson = initOssToken()
        // Audio is checked before video. A type with neither word, for example "photo", falls
        // through to imageDir.
        val dir: String = if (type.contains("audio")) {
            ossTokenJson.audioDir
        } else if (type.contains("video")) {
            ossTokenJson.videoDir
        } else {
            ossTokenJson.imageDir
        }
        val objectKey = ObjectKeyFactory.randomCachePath(dir)
        Log.e("BaseRepository", "getPreSignedURLAuth: objectKey--$objectKey")
        return objectKey
    }

    @Keep
    data class CommonResponse(val success: Boolean)

    @Keep
    data class UploadClientLog(val resource: String)

}
