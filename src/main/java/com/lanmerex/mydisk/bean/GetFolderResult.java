/*
 * Immutable Gson response for one page of a folder: the files list, the folder id and its
 * FolderInfo, plus hasMore and nextId.
 */
package com.lanmerex.mydisk.bean;

import com.google.gson.annotations.SerializedName;
import com.lanmerex.mydisk.FileInfo;
import com.lanmerex.mydisk.FolderInfo;

import java.util.List;

public final class GetFolderResult {
    @SerializedName("files")
    private final List<FileInfo> files;
    @SerializedName("folderId")
    private final String folderId;
    @SerializedName("folderInfo")
    private final FolderInfo folderInfo;
    @SerializedName("hasMore")
    private final boolean hasMore;
    @SerializedName("nextId")
    private final String nextId;

    /**
     * Takes folderInfo first and hasMore last. Because folderId and nextId are both Strings,
     * swapped positional arguments would still compile unnoticed.
     */
    public GetFolderResult(FolderInfo folderInfo, String folderId, List<FileInfo> files, String nextId, boolean hasMore) {
        this.folderInfo = folderInfo;
        this.folderId = folderId;
        this.files = files;
        this.nextId = nextId;
        this.hasMore = hasMore;
    }

    public final List<FileInfo> getFiles() {
        return this.files;
    }

    public final String getFolderId() {
        return this.folderId;
    }

    public final FolderInfo getFolderInfo() {
        return this.folderInfo;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getNextId() {
        return this.nextId;
    }
}
