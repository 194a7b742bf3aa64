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

import app.network.ApiCall;

import app.annotations.Body;

import app.annotations.Summary;

/**
 * Network calls for labels, units and bans. Each path in Summary is sent as given, so the
 * differing leading slashes are kept exactly as they are.
 */
public interface LabelApi {

    /**
     * This path and bundle/unit_add have no leading slash, unlike the rest.
     */
    @Summary("common/unit_info")
    ApiCall<GetUserLabelInfoResponse> getUnitLabelInfo(@Body GetUserLabelInfoRequest request);

    @Summary("/user/set_unit_remark")
    ApiCall<CommonResponse> setUnitRemark(@Body SetUnitRemarkRequest request);

    @Summary("/bundle/units_remove")
    ApiCall<CommonResponse> removeUnits(@Body UnitRemoveRequest request);

    @Summary("/bundle/units_update")
    ApiCall<CommonResponse> updateUnits(@Body UnitUpdateRequest request);

    @Summary("/bundle/get")
    ApiCall<GetLabelDataResponse> getLabelData(@Body GetLabelDataRequest request);

    @Summary("/bundle/create")
    ApiCall<CreateLabelResponse> createLabel(@Body CreateLabelRequest request);

    @Summary("/bundle/modify")
    ApiCall<ModifyLabelDataResponse> modifyLabelData(@Body ModifyLabelDataRequest request);

    @Summary("bundle/unit_add")
    ApiCall<AddUserLabelResponse> addUnitLabel(@Body AddUserLabelRequest request);

    /**
     * Setting and clearing a ban both answer with the resulting ban state, not a CommonResponse.
     */
    @Summary("/user/set_ban_unit")
    ApiCall<UserConfig.BannedInfoSt> setBanUnit(@Body SetBanUserRequest request);

    @Summary("/user/unset_ban_unit")
    ApiCall<UserConfig.BannedInfoSt> unsetBanUnit(@Body CloseBanUserRequest request);

}
