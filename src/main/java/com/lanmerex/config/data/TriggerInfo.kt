package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

/**
 * When a startup popup shows: a new campaign has a higher id (a negative id turns it off); it shows
 * on at most triggerDayCount days from its first showing and at most dailyTriggerCount times a day
 * (0: no limit).
 */
class TriggerInfo {
    @SerializedName("id")
    var id: Int = -1

    @SerializedName("triggerDayCount")
    var triggerDayCount: Int = 0

    @SerializedName("dailyTriggerCount")
    var dailyTriggerCount: Int = 0

    override fun toString(): String =
        "TriggerInfo(id=$id, triggerDayCount=$triggerDayCount, dailyTriggerCount=$dailyTriggerCount)"
}
