/*
 * Describes which dialogs a rule targets: a flag bitmask plus explicit dialog ids, serialized
 * under "entityIds".
 */
package com.lanmerex.shield.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EntitySt {

    @SerializedName("dialogFlag")
    var dialogFlag: Int? = null
    @SerializedName("entityIds")
    var dialogs: List<Long>? = null
    override fun equals(other: Any?): Boolean {
        // Dialog lists are compared through sameDialogs, so a null list equals an empty one.
        return other is EntitySt && dialogFlag == other.dialogFlag && ShieldPlan.Companion.sameDialogs(
            dialogs, other.dialogs
        )
    }

    val isEmpty: Boolean
        get() {
            return (dialogFlag == null || dialogFlag!! == 0) && (dialogs == null || dialogs!!.isEmpty())
        }
}
