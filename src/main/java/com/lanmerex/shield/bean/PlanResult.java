/*
 * Gson-mapped, immutable holder for a single shield plan read from the JSON key "rule".
 */
package com.lanmerex.shield.bean;

import com.google.gson.annotations.SerializedName;

public final class PlanResult {

    /**
     * 当前屏蔽规则数据
     * */
    @SerializedName("rule")
    private final ShieldPlan shieldPlan;

    public PlanResult(ShieldPlan shieldPlan) {
        this.shieldPlan = shieldPlan;
    }

    public final ShieldPlan getShieldPlan() {
        return shieldPlan;
    }
}
