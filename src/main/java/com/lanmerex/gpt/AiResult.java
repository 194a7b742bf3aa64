/*
 * Gson-mapped AI response carrying a success flag and an infoList of CustomAiInfo entries. @Keep
 * stops shrinking from stripping or renaming the class, so reflection-based JSON mapping still
 * finds its fields.
 */
package com.lanmerex.gpt;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanmerex.shield.bean.CustomAiInfo;

import java.util.List;

@Keep
public final class AiResult {

    /**
     * Starts as FALSE, so a response without a success key reads as unsuccessful, because Gson
     * runs the no-argument constructor first.
     */
    @SerializedName("success")
    private Boolean isSuccess = Boolean.FALSE;

	@SerializedName("infoList")
	private List<CustomAiInfo> aiInfoList;

	public final List<CustomAiInfo> getAiInfoList() {
		return aiInfoList;
	}


    public final Boolean isSuccess() {
        return isSuccess;
    }

	public final void setAiInfoList(List<CustomAiInfo> list) {
		aiInfoList = list;
	}

	public final void setSuccess(Boolean bool) {
		isSuccess = bool;
	}
}
