package app.disk;

import com.lanmerex.mydisk.AddFileRequest;
import com.lanmerex.mydisk.AddShareFolderRequest;
import com.lanmerex.mydisk.CommonResponse;
import com.lanmerex.mydisk.ShareFolderRequest;
import com.lanmerex.mydisk.ShareFolderResponse;
import com.lanmerex.mydisk.bean.SuccessResult;

import app.coroutines.Continuation2;

import app.network.ApiCall;

import app.annotations.Body;
import app.annotations.Summary;

import org.json.JSONObject;

public interface DiskApi {
    /**
     * Each summary names the server path of its endpoint.
     */
    @Summary("/disk/add_files")
    ApiCall<CommonResponse> addFiles(@Body AddFileRequest addFileRequest);

    @Summary("/disk/add_shared_folder")
    ApiCall<CommonResponse> addSharedFolder(@Body AddShareFolderRequest addShareFolderRequest);

    /**
     * Unlike the others, this call suspends through the continuation and takes a raw JSON body, so
     * its Object return follows the coroutine calling convention.
     */
    @Summary("/disk/remove_files")
    Object removeFiles(@Body JSONObject request, Continuation2<? super SuccessResult> continuation);

    @Summary("/disk/share")
    ApiCall<ShareFolderResponse> share(@Body ShareFolderRequest shareFolderRequest);
}
