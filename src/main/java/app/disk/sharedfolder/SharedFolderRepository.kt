/*
 * Wraps a Retrofit interface for a disk service's shared-folder endpoints. The repository gets one
 * API instance from the base class when it is built, and each public suspend method sends one POST
 * request. Removal builds its JSON body from the folders' ids and reduces the nullable reply to a
 * boolean.
 */
package app.disk.sharedfolder

import app.repository.BaseRepository
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.bean.GetDiskRequest
import com.lanmerex.mydisk.bean.GetDiskResult
import com.lanmerex.mydisk.bean.GetFolderRequest
import com.lanmerex.mydisk.bean.GetFolderResult
import com.lanmerex.mydisk.bean.SuccessResult
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

class SharedFolderRepository : BaseRepository() {
    interface SharedFolderApi {
        @POST("/disk/get_shared_folders")
        suspend fun getSharedFolders(@Body body: GetDiskRequest): GetDiskResult

        @POST("/disk/remove_shared_folders")
        suspend fun removeSharedFolders(@Body body: JSONObject): SuccessResult?

        @POST("/disk/get_folder_info")
        suspend fun getFolderInfo(@Body body: GetFolderRequest): GetFolderResult
    }

    private val api: SharedFolderApi = getService(SharedFolderApi::class.java)

    suspend fun removeSharedFolders(folders: List<FolderInfo>): Boolean {
        val body = JSONObject()
        // Sends only the fid of each folder; an empty list still makes a request, with an empty id
        // list.
        body.put("folderIds", folders.map { it.fid })
        val result = api.removeSharedFolders(body)
        // A null response body counts as failure, so callers get false instead of null.
        return result?.success ?: false
    }

    suspend fun getFolderInfo(body: GetFolderRequest): GetFolderResult {
        return api.getFolderInfo(body)
    }

    suspend fun getSharedFolders(body: GetDiskRequest): GetDiskResult {
        return api.getSharedFolders(body)
    }
}
