/*
 * Gson model with an enable flag plus limitCount and remainCount numbers, each with a plain getter
 * and setter, and @Keep against code shrinking. equals treats two instances as equal when all
 * three fields match, and treats anything that is not a MsgSummaryInfo, including null, as
 * unequal.
 */
package com.lanmerex.config.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class MsgSummaryInfo {
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MsgSummaryInfo){
            MsgSummaryInfo msgSummaryInfo = (MsgSummaryInfo) obj;
            return msgSummaryInfo.remainCount == remainCount
                    && msgSummaryInfo.limitCount == limitCount
                    && msgSummaryInfo.enable == enable;
        }
        return false;
    }

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("limitCount")
    private int limitCount;

    @SerializedName("remainCount")
    private int remainCount;


    public final boolean getEnable() {
        return enable;
    }

    public final int getLimitCount() {
        return limitCount;
    }

    public final int getRemainCount() {
        return remainCount;
    }

    public final void setEnable(boolean b) {
        this.enable = b;
    }

    public final void setLimitCount(int i) {
        this.limitCount = i;
    }

    public final void setRemainCount(int i) {
        this.remainCount = i;
    }
}
