/*
 * Gson-mapped, immutable holder for the updated plan list read from "ruleList"; the getter returns
 * the stored list reference itself.
 */
package com.lanmerex.shield.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RemoveRuleResult {

    /**
     * 更新后的屏蔽规则列表
     * */
    @SerializedName("ruleList")
    private final List<ShieldPlan> shieldPlanList;

    public RemoveRuleResult(List<ShieldPlan> shieldPlanList) {
        this.shieldPlanList = shieldPlanList;
    }
    public final List<ShieldPlan> getShieldPlanList() {
        return shieldPlanList;
    }
}
