/*
 * Retrofit endpoint set for disk operations, each a POST with a request body sent to a fixed path.
 * Adding files, adding a shared folder and sharing return a Call that the caller must execute or
 * enqueue. Removal uses the Kotlin suspend convention: it takes a Continuation and delivers a
 * SuccessResult.
 */
package app.disk;

import com.lanmerex.mydisk.AddFileRequest;
import com.lanmerex.mydisk.AddShareFolderRequest;
import com.lanmerex.mydisk.CommonResponse;
import com.lanmerex.mydisk.ShareFolderRequest;
import com.lanmerex.mydisk.ShareFolderResponse;
import com.lanmerex.mydisk.bean.SuccessResult;

import kotlin.coroutines.Continuation;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.json.JSONObject;

public interface DiskApi {
    @POST("/disk/add_files")
    Call<CommonResponse> addFiles(@Body AddFileRequest addFileRequest);

    @POST("/disk/add_shared_folder")
    Call<CommonResponse> addSharedFolder(@Body AddShareFolderRequest addShareFolderRequest);

    @POST("/disk/remove_files")
    Object removeFiles(@Body JSONObject request, Continuation<? super SuccessResult> continuation);

    @POST("/disk/share")
    Call<ShareFolderResponse> share(@Body ShareFolderRequest shareFolderRequest);
}
