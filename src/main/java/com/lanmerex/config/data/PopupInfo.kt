/*
 * Holds the dialog texts, button labels, target url and trigger details for one popup. toString
 * prints every field, but equality looks at the trigger alone.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class PopupInfo {
    @SerializedName("dialogTitle")
    var dialogTitle: String? = null

    @SerializedName("dialogDesc")
    var dialogDesc: String? = null

    @SerializedName("dialogContent")
    var dialogContent: String? = null

    @SerializedName("buttonCancel")
    var buttonCancel: String? = null

    @SerializedName("buttonTarget")
    var buttonTarget: String? = null

    @SerializedName("targetUrl")
    var targetUrl: String? = null

    @SerializedName("triggerInfo")
    var triggerInfo: TriggerInfo? = null

    override fun equals(other: Any?): Boolean {
        // Popups with different texts or urls are still equal when their triggerInfo ids match,
        // and two popups that both lack triggerInfo also compare equal.
        return (other is PopupInfo) && triggerInfo?.id == other.triggerInfo?.id
    }

    override fun toString(): String {
        return "PopupInfo(dialogTitle=$dialogTitle, dialogDesc=$dialogDesc, dialogContent=$dialogContent, buttonCancel=$buttonCancel, buttonTarget=$buttonTarget, targetUrl=$targetUrl, triggerInfo=$triggerInfo)"
    }
}
