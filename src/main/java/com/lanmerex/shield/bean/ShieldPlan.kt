/*
 * Models a masking rule: a local index, a rule id, status and recommend markers, mask words and an
 * EntitySt target set. equals matches localId only, and equalsFull compares every field. The
 * dialogs and types properties create the EntitySt on first write. The companion helpers treat
 * null and empty targets alike.
 */
package com.lanmerex.shield.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.telegram.messenger.MessagesController

@Keep
class ShieldPlan {
    @SerializedName("idx")
    var localId: Int? = null

    @SerializedName("ruleId")
    var id: Int? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("recommend")
    var recommend: Int? = null

    @SerializedName("maskwords")
    var maskWords: List<String>? = null

    @SerializedName("entityInfo")
    var entitySt: EntitySt? = null

    @SerializedName("removed")
    var removed: Boolean? = false

    fun copy(): ShieldPlan {
        return ShieldPlan().also {
            it.id = id
            it.localId = localId
            it.status = status
            it.recommend = recommend
            // Copies the words into a new ArrayList, so later edits to the copy's list do not
            // reach this plan.
            it.maskWords = maskWords?.let { words -> ArrayList(words) }
            // A null entitySt stays null in the copy instead of becoming an empty EntitySt.
            entitySt?.let { st->
                it.entitySt = EntitySt().also { ot->
                    ot.dialogFlag = st.dialogFlag
                    ot.dialogs = st.dialogs?.let { dialogs -> ArrayList(dialogs) }
                }
            }
            it.removed = removed
        }
    }

    fun countOfDialog(): Int {
        return entitySt?.dialogs?.size ?: 0
    }

    /**
     * Counts which of the channel and group bits are fully set, giving 0, 1 or 2. For example, a
     * flag with both bits set returns 2.
     */
    fun countOfDialogFlag(): Int {
        var i = 0
        entitySt?.dialogFlag?.let {
            if (it and MessagesController.DIALOG_FILTER_FLAG_CHANNELS == MessagesController.DIALOG_FILTER_FLAG_CHANNELS) {
                i++
            }
            if (it and MessagesController.DIALOG_FILTER_FLAG_GROUPS == MessagesController.DIALOG_FILTER_FLAG_GROUPS) {
                i++
            }
        }
        return i
    }

    fun countOfWord(): Int {
        return maskWords?.size ?: 0
    }

    // Identity is the local id only; equalsFull compares every field
    override fun equals(other: Any?): Boolean {
        return other is ShieldPlan && other.localId == localId
    }

    fun equalsFull(other: ShieldPlan): Boolean {
        // maskWords is compared element by element. entitySt uses EntitySt.equals, but a null
        // entitySt matches only another null one.
        return other.id == id && other.recommend == recommend && other.localId == localId && other.status == status && other.maskWords == maskWords && other.entitySt == entitySt && other.removed == removed
    }

    fun equalsFull(o: Any?): Boolean {
        return o is ShieldPlan && o.recommend == recommend && o.localId == localId && o.id == id && o.status == status && o.maskWords == maskWords && o.entitySt == entitySt && o.removed == removed
    }

    var dialogs: List<Long>?
        get() = entitySt?.dialogs
        set(value) {
            // The setter stores a new EntitySt first when none exists, so assigning dialogs or
            // types is never lost.
            val st = entitySt ?: EntitySt().also { entity ->
                entitySt = entity
            }
            st.dialogs = value
        }

    var types: Int?
        get() = entitySt?.dialogFlag
        set(value) {
            val st = entitySt ?: EntitySt().also { entity ->
                entitySt = entity
            }
            st.dialogFlag = value
        }

    fun isAllChannel(): Boolean {
        return entitySt?.dialogFlag?.let {
            it and MessagesController.DIALOG_FILTER_FLAG_CHANNELS == MessagesController.DIALOG_FILTER_FLAG_CHANNELS
        } ?: false
    }

    fun isAllGroup(): Boolean {
        return entitySt?.dialogFlag?.let {
            it and MessagesController.DIALOG_FILTER_FLAG_GROUPS == MessagesController.DIALOG_FILTER_FLAG_GROUPS
        } ?: false
    }

    /**
     * A null status counts as launched, just as isLaunchIntValue reports 1 for null.
     */
    fun isLaunch(): Boolean {
        return (status ?: 1) == 1
    }

    fun isLaunchIntValue(): Int {
        return status ?: 1
    }

    fun isRecommend(): Boolean {
        return (recommend ?: 0) == 1
    }

    fun isRemoved(): Boolean? {
        return removed
    }

    companion object {
        // Null and empty count as the same
        fun sameEntitySt(st: EntitySt?, st1: EntitySt?): Boolean {
            // For example, null against an EntitySt with flag 0 and an empty list gives true. Any
            // other pair falls back to EntitySt.equals.
            return (st == null || st.isEmpty) && (st1 == null || st1.isEmpty) || st == st1
        }

        // Null and empty count as the same
        fun sameDialogs(dialogs: List<Long>?, dialogs1: List<Long>?): Boolean {
            return (dialogs == null || dialogs.isEmpty()) && (dialogs1 == null || dialogs1.isEmpty()) || dialogs == dialogs1
        }
    }
}
