/*
 * Gson-mapped page of shield rules: the list comes from the JSON key "upgradeList", while nextId
 * and hasMore carry the paging state for the next request.
 */
package com.lanmerex.shield.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RulesResult {

    /**
     * 总开关是否开启
     * */
    @SerializedName("enable")
    private int enable;

    /**
     * 是否有下一页
     * */
    @SerializedName("hasMore")
    private boolean hasMore = true;

    @SerializedName("maskType")
    private int maskType;

    /**
     * http下一页请求游标
     * */
    @SerializedName("nextId")
    private Long nextId;

    /**
     * 屏蔽规则列表
     * */

    @SerializedName("upgradeList")
    private List<ShieldPlan> list;

    public final int getEnable() {
        return enable;
    }

    /**
     * Yields true when the JSON omits hasMore, because Gson builds this class through its implicit
     * no-arg constructor, which runs the field initializer.
     */
    public final boolean getHasMore() {
        return hasMore;
    }

    public final List<ShieldPlan> getList() {
        return list;
    }

    public final int getMaskType() {
        return maskType;
    }

    /**
     * Boxed, so it is null when the response has no cursor; check it before unboxing.
     */
    public final Long getNextId() {
        return nextId;
    }

    public final void setEnable(int value) {
        enable = value;
    }

    public final void setHasMore(boolean value) {
        hasMore = value;
    }

    public final void setList(List<ShieldPlan> list) {
        this.list = list;
    }

    public final void setMaskType(int value) {
        maskType = value;
    }

    public final void setNextId(Long value) {
        nextId = value;
    }
}
