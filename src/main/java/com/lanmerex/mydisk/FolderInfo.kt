/*
 * Describes one folder as Gson maps it from JSON by the serialized names, with its files and
 * nested subfolders, so a whole folder tree can be read as one object.
 */
package com.lanmerex.mydisk

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be built empty and then filled field by field.
 */
data class FolderInfo(
    @SerializedName("fid")
    var fid: String? = null,
    
    @SerializedName("uid")
    var uid: Long? = null,
    
    @SerializedName("superFid")
    var superFid: String? = null,
    
    @SerializedName("name")
    var name: String? = null,
    
    @SerializedName("files")
    var files: List<FileInfo>? = null,
    
    @SerializedName("folders")
    var folders: List<FolderInfo>? = null,
    
    @SerializedName("shared")
    var shared: Int? = null,
    
    @SerializedName("originUsername")
    var originUsername: String? = null,
    
    @SerializedName("originUid")
    var originUid: Long? = null,
    
    @SerializedName("msgType")
    var msgType: Int = 0,
    
    @SerializedName("stat")
    var stat: Int = 0,
    
    @SerializedName("fileCount")
    var fileCount: Int = 0
) {
    /**
     * Only the value 1 counts as shared; null, 0 or any other number gives false.
     */
    fun isShared(): Boolean = shared == 1
}
