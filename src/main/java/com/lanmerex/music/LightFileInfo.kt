package com.lanmerex.music

import androidx.annotation.Keep

@Keep
data class LightFileInfo(
    var fid: String?,
    var groupId: Long,
    val token: Long,
    var msgId: Int
) {
    // Two entries are the same file when their fid matches; the other fields are ignored.
    override fun equals(other: Any?): Boolean {
        // Only another LightFileInfo can be equal; subclasses are compared by fid too.
        return if (other is LightFileInfo) {
            other.fid == fid
        } else {
            false
        }
    }

    /**
     * Hash follows equals by using fid alone, so a LinkedHashSet keeps one entry per fid; with a
     * null fid this falls back to identity hashing, while equals still matches any other null fid.
     */
    override fun hashCode(): Int {
        return fid?.hashCode() ?: super.hashCode()
    }

    override fun toString(): String {
        return "LightFileInfo(fid=$fid, groupId=$groupId, token=$token, msgId=$msgId)"
    }
}
