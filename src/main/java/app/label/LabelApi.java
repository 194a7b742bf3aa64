/*
 * Declares the label-management HTTP calls as a Retrofit service interface. Each method posts its
 * request object as the serialized body to a fixed path and returns an unexecuted Call, which the
 * caller must enqueue or execute. Most calls answer with a typed response or CommonResponse, while
 * the two ban calls answer with UserConfig.BannedInfoSt.
 */
package app.label;

import com.lanmerex.config.UserConfig;
import com.lanmerex.label_manage.AddUserLabelRequest;
import com.lanmerex.label_manage.AddUserLabelResponse;
import com.lanmerex.label_manage.CloseBanUserRequest;
import com.lanmerex.label_manage.CreateLabelRequest;
import com.lanmerex.label_manage.CreateLabelResponse;
import com.lanmerex.label_manage.GetLabelDataRequest;
import com.lanmerex.label_manage.GetLabelDataResponse;
import com.lanmerex.label_manage.GetUserLabelInfoRequest;
import com.lanmerex.label_manage.GetUserLabelInfoResponse;
import com.lanmerex.label_manage.ModifyLabelDataRequest;
import com.lanmerex.label_manage.ModifyLabelDataResponse;
import com.lanmerex.label_manage.SetBanUserRequest;
import com.lanmerex.label_manage.SetUnitRemarkRequest;
import com.lanmerex.label_manage.UnitRemoveRequest;
import com.lanmerex.label_manage.UnitUpdateRequest;
import com.lanmerex.mydisk.CommonResponse;

import retrofit2.Call;

import retrofit2.http.Body;

import retrofit2.http.POST;

public interface LabelApi {

    /**
     * There is no leading slash here, so Retrofit resolves this path relative to the base URL's
     * path. The slash-prefixed paths resolve from the host root instead.
     */
    @POST("common/unit_info")
    Call<GetUserLabelInfoResponse> getUnitLabelInfo(@Body GetUserLabelInfoRequest request);

    @POST("/user/set_unit_remark")
    Call<CommonResponse> setUnitRemark(@Body SetUnitRemarkRequest request);

    @POST("/bundle/units_remove")
    Call<CommonResponse> removeUnits(@Body UnitRemoveRequest request);

    @POST("/bundle/units_update")
    Call<CommonResponse> updateUnits(@Body UnitUpdateRequest request);

    @POST("/bundle/get")
    Call<GetLabelDataResponse> getLabelData(@Body GetLabelDataRequest request);

    @POST("/bundle/create")
    Call<CreateLabelResponse> createLabel(@Body CreateLabelRequest request);

    @POST("/bundle/modify")
    Call<ModifyLabelDataResponse> modifyLabelData(@Body ModifyLabelDataRequest request);

    /**
     * This path is also relative to the base URL's path, unlike the neighbouring slash-prefixed
     * /bundle/ paths.
     */
    @POST("bundle/unit_add")
    Call<AddUserLabelResponse> addUnitLabel(@Body AddUserLabelRequest request);

    @POST("/user/set_ban_unit")
    Call<UserConfig.BannedInfoSt> setBanUnit(@Body SetBanUserRequest request);

    @POST("/user/unset_ban_unit")
    Call<UserConfig.BannedInfoSt> unsetBanUnit(@Body CloseBanUserRequest request);

}
